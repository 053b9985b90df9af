/*
 * Shows the navigation list screen; picking an entry posts a MoreNavigationEvent carrying that
 * Navigation on the shared bus and closes the screen.
 */
package com.yn.mini.ninja.Activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.event.MoreNavigationEvent;
import com.yn.mini.model.home.Navigation;
import com.yn.mini.ninja.View.MoreNavigationController;
import com.yn.mini.util.BusProvider;

public class MoreNavigationActivity extends BaseActivity{

    @BindView(R.id.ll_content_main)
    View ll_content_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_navigations);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.net_navigation);
        initData();
    }

    /**
     * The controller is built on the bound content view, so ButterKnife.bind must run before this.
     * The click's type argument is unused, and the object is cast to Navigation without a check.
     */
    private void initData(){
        new MoreNavigationController(ll_content_main).setOnItemClickListener(new OnItemClickListener1() {
            @Override
            public void click(Object o, int type) {
                Navigation navigation = (Navigation) o;
                BusProvider.getInstance().post(new MoreNavigationEvent(navigation));
                finish();
            }
        });
    }

}
