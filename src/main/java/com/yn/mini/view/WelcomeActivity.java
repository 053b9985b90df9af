/*
 * Shows a full-screen introduction made of swipeable pages with a row of dot tabs, and on the last
 * page reveals an enter button that opens the browser. onCreate sets the window flag and layout,
 * binds the annotated views, then calls initData. initData links the pager and the tabs in both
 * directions: a page change selects the matching tab and toggles the button, and a tab selection
 * moves the pager.
 */
package com.yn.mini.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yn.mini.R;
import com.yn.mini.adapter.WelcomePagerAdapter;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.util.IntentUtils;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.vp_pages)
    ViewPager vp_pages;

    @BindView(R.id.tv_enter)
    TextView btn_enter;

    @BindView(R.id.tb_num)
    TabLayout tb_num;

    private WelcomePagerAdapter mWelcomePagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be inflated before ButterKnife.bind runs, because binding looks the
        // views up by ID in it.
        setContentView(R.layout.activity_welcome);
        //依赖注入
        ButterKnife.bind(this);
        //页面初始状态的特殊处理
        initData();
    }

    private void initData() {
        //为ViewPager设置适配器(pager、WelcomePagerAdapter)
        mWelcomePagerAdapter = new WelcomePagerAdapter(this);
        vp_pages.setAdapter(mWelcomePagerAdapter);

        //pager监听器设置
        vp_pages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tb_num.getTabAt(i).select();
                // The last index is count minus one. For example, with three pages only page 2
                // shows the button, and swiping back from it hides the button again.
                if (i == mWelcomePagerAdapter.getCount() - 1) {
                    //最后一页显示按钮
                    btn_enter.setVisibility(View.VISIBLE);
                } else {
                    //其余页隐藏按钮
                    btn_enter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //初始化tableLayout
        for (int i = 0; i < 3; i++) {
            // One dot tab is made for each page, each from the item_point layout. The fixed count
            // of three has to match the adapter's page count, because onPageSelected looks tabs up
            // by page index.
            TabLayout.Tab tab = tb_num.newTab();
            tab.setCustomView(View.inflate(this, R.layout.item_point, null));
            tb_num.addTab(tab);
        }
        //设置tableLayout监听事件,与pager联动
        tb_num.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving the pager calls onPageSelected, which selects this same tab again. That
                // call lands in the empty onTabReselected, so the two listeners stop there.
                vp_pages.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.tv_enter})
    public void enter() {
        // finish removes the welcome screen, so pressing back from the browser does not return
        // here.
        IntentUtils.startActivity(this, BrowserActivity.class);
        finish();
    }
}
