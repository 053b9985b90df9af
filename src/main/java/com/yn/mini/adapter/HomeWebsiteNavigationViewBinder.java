/*
 * Provides the RecyclerView item binder that shows a website navigation group through a
 * HomeWebsiteNavigationController. onCreateViewHolder inflates the layout and wraps it in a new
 * controller whose clicks go to the binder's listener; onBindViewHolder then hands the group's
 * data to that controller.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvelio.www.utillibrary.LogUtil;
import com.yn.mini.R;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.model.home.WebsiteNavigationGroup;
import com.yn.mini.ninja.View.HomeWebsiteNavigationController;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Description:首页：分类导航-网站：RecyclerView的Item视图绑定器
 */

public class HomeWebsiteNavigationViewBinder extends ItemViewBinder<WebsiteNavigationGroup, HomeWebsiteNavigationController> {

    private Context mContext;

    private HomeWebsiteNavigationController mHomeWebsiteNavigationController;

    public HomeWebsiteNavigationViewBinder(Context context) {
        this.mContext = context;
    }

    /**
     * 触发点击操作：传递到外部类
     */
    private OnItemClickListener1 mOnItemClickListener1;
    public HomeWebsiteNavigationViewBinder setOnItemClickListener1(OnItemClickListener1 listener) {
        this.mOnItemClickListener1 = listener;
        return this;
    }

    @NonNull
    @Override
    protected HomeWebsiteNavigationController onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        // Each request gets a new controller, since the list may ask for another holder while
        // the first one is still attached.
        View view = inflater.inflate(R.layout.layout_home_head_website, parent, false);
        // The field is overwritten on every creation, so it refers only to the most recently
        // created controller.
        mHomeWebsiteNavigationController = new HomeWebsiteNavigationController(view);

        mHomeWebsiteNavigationController.setOnItemClickListener(new OnItemClickListener1() {
            @Override
            public void click(Object item, int position) {
                // The listener is read when a click happens, so setOnItemClickListener1 still
                // takes effect for controllers created before it was called; with none set the
                // click is dropped.
                if (null != mOnItemClickListener1) mOnItemClickListener1.click(item, position);//监听器
            }
        });

        return mHomeWebsiteNavigationController;
    }

    @Override
    protected void onBindViewHolder(@NonNull HomeWebsiteNavigationController controller, @NonNull WebsiteNavigationGroup websiteNavigationGroup) {
        LogUtil.i(getClass().getSimpleName(), "onBindViewHolder:" + websiteNavigationGroup.toString());

        // Each bind reinitialises the controller with the group's data.
        controller.init(websiteNavigationGroup.getData());
    }
}
