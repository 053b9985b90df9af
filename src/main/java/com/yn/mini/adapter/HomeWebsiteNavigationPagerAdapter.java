/*
 * Supplies a two-page ViewPager for website navigation: page 0 lists the websites passed to
 * setWebsiteData, any other position lists saved bookmarks. Page views are inflated lazily, cached
 * per position in mItemViewMap and reused after destroyItem removes them from the container.
 * getItemPosition returns POSITION_NONE, so each notifyDataSetChanged from setWebsiteData makes
 * the pager destroy and re-instantiate the pages, and instantiateItem rebuilds the grid adapter
 * each time. Clicks on either grid go to the single listener set through setOnItemClickListener.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.pelvelio.www.utillibrary.BaseCustomAdapter;
import com.pelvelio.www.utillibrary.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.yn.mini.R;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.model.home.Navigation;
import com.yn.mini.mvp.presenters.StatisticsManager;
import com.yn.mini.util.ComUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:首页：分类导航-网站：ViewPager适配器
 * 第1页：网站导航；第2页：收藏
 */

public class HomeWebsiteNavigationPagerAdapter extends PagerAdapter {

    /**
     * 页面数
     */
    private static int ITEM_COUNT = 2;

    /**
     * 网站导航数据
     */
    private List mWebsiteList;

    private Context mContext;

    private Map<Integer, View> mItemViewMap = new HashMap<>();

    public HomeWebsiteNavigationPagerAdapter(Context context) {
        this.mContext = context;

        // This one list instance is handed to the page-0 adapter; setWebsiteData refills it in
        // place rather than replacing it.
        mWebsiteList = new ArrayList();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return ITEM_COUNT;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cached view stays in the map after removal, so the next instantiateItem for this
        // position reuses it.
        container.removeView(mItemViewMap.get(position));
    }

    @Override
    public int getItemPosition(Object object) { return POSITION_NONE; }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogUtil.i(getClass().getSimpleName(), "instantiateItem:" + position);

        ItemViewHolder itemViewHolder;

        View contentView = mItemViewMap.get(position);
        if (null == contentView) {
            contentView = View.inflate(mContext, R.layout.item_home_head_website, null);
            itemViewHolder = new ItemViewHolder(contentView, position);
            contentView.setTag(itemViewHolder);
            mItemViewMap.put(position, contentView);
        }
        // On first creation the holder constructor has already run initData, and assign runs it
        // again, so a new page builds its grid adapter twice.
        itemViewHolder = (ItemViewHolder) contentView.getTag();

        itemViewHolder.assign();

        // Relies on destroyItem having removed a cached view from the container before it is added
        // again.
        container.addView(itemViewHolder.mView);
        return itemViewHolder.mView;
    }

    /**
     * 页面：位置0为网站导航，其余为收藏
     */
    public class ItemViewHolder {

        private View mView;
        private int mPosition;

        private GridView gv_content;
        private BaseCustomAdapter mCustomAdapter;

        public ItemViewHolder(View contentView, int position) {
            this.mView = contentView;
            this.mPosition = position;

            initElement();
            initData();
        }

        private void initData() {

            // Position 0 gets the website grid with its show-more option on and reports "3-" plus
            // the clicked position with the MenuHead event; any other position gets the bookmark
            // grid.
            if (mPosition == 0) {
                mCustomAdapter = new SecondNavigationAdapter(mContext, mWebsiteList, ComUtils.dip2px(8)).setOnItemClickListener(new OnItemClickListener1() {
                    @Override
                    public void click(Object item, int position) {
                        StatisticsManager.getInstance().clickStatistics("3" + "-" + position);//3-?
                        MobclickAgent.onEvent(mContext, "MenuHead");

                        //实现外部设置的点击监听器
                        if (null != mOnItemClickListener1) mOnItemClickListener1.click(item, position);
                    }
                }).setShowMore(true);
            } else {
                mCustomAdapter = new WebsiteHomeBookMarkAdapter(mContext).setOnItemClickListener(new OnItemClickListener1() {
                    @Override
                    public void click(Object item, int position) {
                        //实现外部设置的点击监听器
                        if (null != mOnItemClickListener1) mOnItemClickListener1.click(item, position);
                    }
                });
            }
            gv_content.setAdapter(mCustomAdapter);
        }

        private void initElement() {
            gv_content = mView.findViewById(R.id.gv_content);
        }

        public void assign() {
            LogUtil.i(getClass().getSimpleName(), "assign:" + mPosition);

            initData();
        }
    }

    /**
     * 设置数据
     */
    public void setWebsiteData(List<Navigation> websiteList) {
        mWebsiteList.clear();
        mWebsiteList.addAll(websiteList);

        notifyDataSetChanged();
    }

    /**
     * 外界设置监听器
     */
    private OnItemClickListener1 mOnItemClickListener1;
    public HomeWebsiteNavigationPagerAdapter setOnItemClickListener(OnItemClickListener1 listener) {
        this.mOnItemClickListener1 = listener;
        return this;
    }
}
