/*
 * A RecyclerView item that shows website navigation pages in a ViewPager, with a TabLayout of grey
 * dots as the page indicator. The constructor binds the views, creates the pager adapter, builds
 * one dot per adapter page, and keeps pager and dots in step in both directions. Each page change
 * is also stored in StyleActivity.CURRENT_POSITION. Item clicks from the adapter go to a listener
 * checked at click time, and init hands the navigation list to the adapter.
 */
package com.yn.mini.ninja.View;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.www.utillibrary.LogUtil;
import com.yn.mini.R;
import com.yn.mini.adapter.HomeWebsiteNavigationPagerAdapter;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.model.home.Navigation;
import com.yn.mini.view.StyleActivity;

import java.util.List;

public class HomeWebsiteNavigationController extends RecyclerView.ViewHolder {
    private Context mContext;
    private View mContent;

    @BindView(R.id.tb_num)
    TabLayout tb_num;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    HomeWebsiteNavigationPagerAdapter mHomeWebsiteNavigationPagerAdapter;

    private OnItemClickListener1 mOnItemClickListener;


    public HomeWebsiteNavigationController(View itemLayoutView) {
        super(itemLayoutView);
        mContext = itemLayoutView.getContext();
        mContent = itemLayoutView;

        ButterKnife.bind(this, mContent);

        initData();
    }

    private void initData() {

        mHomeWebsiteNavigationPagerAdapter = new HomeWebsiteNavigationPagerAdapter(mContext);
        mHomeWebsiteNavigationPagerAdapter.setOnItemClickListener(new OnItemClickListener1() {
            @Override
            public void click(Object object, int pos) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.click(object,pos);
                }
            }
        });


        view_pager.setAdapter(mHomeWebsiteNavigationPagerAdapter);

        // The dot count comes from getCount() here, in the constructor. init does not rebuild the
        // dots.
        tb_num.removeAllTabs();
        for(int i =0;i<mHomeWebsiteNavigationPagerAdapter.getCount();i++){
            TabLayout.Tab newTab = tb_num.newTab();
            newTab.setCustomView(View.inflate(mContext, R.layout.item_point_gray,null));
            tb_num.addTab(newTab);
            // Only the dot matching the pager's current page is selected; for a fresh pager that
            // is page 0.
            if(i == view_pager.getCurrentItem()){
                newTab.select();
            }
        }

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tb_num.getTabAt(position).select();
                /**
                 * 保存这个网址导航pager位置
                 */
                StyleActivity.CURRENT_POSITION = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tb_num.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager, and the pager selects that same tab again. The
                // second select lands on the already-selected tab, which only fires the empty
                // onTabReselected, so the round trip stops.
                view_pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    public void init(List<Navigation> list) {
        // list must not be null, because its size is read for the log.
        LogUtil.i(getClass().getSimpleName(), "init:" + list.size());

        mHomeWebsiteNavigationPagerAdapter.setWebsiteData(list);
    }

    public View getContent() {
        return mContent;
    }

    public void setOnItemClickListener(OnItemClickListener1 onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
