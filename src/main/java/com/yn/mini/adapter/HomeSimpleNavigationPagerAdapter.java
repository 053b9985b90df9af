/*
 * Supplies a two-page ViewPager for the simplified home navigation: page 0 shows a grid of
 * category shortcuts, page 1 a grid of saved bookmarks. Both page views are built once in the
 * constructor through holder objects and are reused, so instantiateItem only reattaches an
 * existing view. The caller fills page 0 and refreshes page 1 with initNavigation, and registers
 * one outer click listener that both grids forward to. Holders are reached by fixed index, so the
 * constructor's order must match the casts in initNavigation.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.www.utillibrary.BaseCustomAdapter;
import com.pelvelio.www.utillibrary.LogUtil;
import com.pelvelio.www.viewlibrary.MFSStaticGridView;
import com.umeng.analytics.MobclickAgent;
import com.yn.mini.R;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.model.home.Navigation;
import com.yn.mini.model.home.NavigationGroup;
import com.yn.mini.mvp.presenters.StatisticsManager;
import com.yn.mini.util.ComUtils;
import com.yn.mini.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:首页：简版导航：ViewPager适配器
 * 第1页：分类导航；第2页：收藏
 */

public class HomeSimpleNavigationPagerAdapter extends PagerAdapter {

    /**
     * 页面数
     */
    private static int ITEM_COUNT = 2;

    private Context mContext;
    private ItemViewHolder[] mItemViewHolders;

    public HomeSimpleNavigationPagerAdapter(Context context) {
        this.mContext = context;

        mItemViewHolders = new ItemViewHolder[ITEM_COUNT];
        mItemViewHolders[0] = new NavigationViewHolder();
        mItemViewHolders[1] = new HomeBookMarkViewHolder();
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
        // Assumes the container's child order matches page positions; the view is removed only
        // when it is not visible on screen, so a page still showing keeps its view.
        ViewGroup viewHolderLayout = (ViewGroup) container.getChildAt(position);

        if (viewHolderLayout != null && !viewHolderLayout.isShown()){
            container.removeView(viewHolderLayout);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The modulo keeps any position inside the holder array, e.g. position 3 with two pages
        // maps to holder 1.
        View contentView = mItemViewHolders[position % ITEM_COUNT].mItemView;

        ViewParent parent = contentView.getParent();
        // A view may have only one parent, so a view left in an earlier container is detached
        // first; otherwise addView would throw.
        if (parent != null) {
            ((ViewGroup)parent).removeView(contentView);
        }

        try {
            // Any failure while adding is logged and swallowed, and the view is still returned as
            // the page key that isViewFromObject compares by identity.
            container.addView(contentView);
        } catch (Exception e) {
            LogUtil.i(getClass().getSimpleName(), e.getMessage() + "/" + e.getCause());
        }

        return contentView;
    }

    /**
     * 抽象ViewHolder：将多个ViewHolder视为一个
     */
    public abstract class ItemViewHolder {

        /**
         * ViewHolder的根布局视图
         */
        protected View mItemView;

        /**
         * Inflates without a parent, then runs initElement before initData so views are bound
         * before use. These abstract calls run inside the superclass constructor, before subclass
         * field initializers, so a subclass field given an initializer would overwrite what
         * initData set.
         */
        public ItemViewHolder() {
            mItemView = View.inflate(mContext, setLayoutResId(), null);

            initElement();
            initData();
        }

        abstract int setLayoutResId();
        abstract void initElement();
        abstract void initData();
    }

    /**
     * 第1页：分类导航
     */
    public class NavigationViewHolder extends ItemViewHolder {

        public final static int MAX_COLUMN_COUNT = 6;//网格的最大列数

        @BindView(R.id.gv_navigation)
        MFSStaticGridView gv_navigation;

        SimpleNavigationAdapter mSimpleNavigationAdapter;//适配器
        private List<Navigation> mNavigations;//分类导航的集合

        public NavigationViewHolder() {
            super();
        }

        @Override
        int setLayoutResId() {
            return R.layout.item_home_simple_navigation;
        }

        @Override
        void initElement() {
            ButterKnife.bind(this, mItemView);
        }

        @Override
        void initData() {

            mNavigations = new ArrayList<>();
            // The adapter receives the same list object that initNavigation later clears and
            // refills, so notifyDataSetChanged is all the grid needs to show new items.
            mSimpleNavigationAdapter = new SimpleNavigationAdapter(mContext, mNavigations, ComUtils.dip2px(8));
            mSimpleNavigationAdapter.setOnItemClickListener(new OnItemClickListener1() {
                @Override
                public void click(Object item, int position) {

                    // Items marked first (the hot-news entry and banner_top entries) report "2-"
                    // plus the grid position and the FirstRight event; all others report "3-" plus
                    // position and MenuHead, e.g. a title item at position 4 sends "3-4".
                    if (((Navigation)item).isFirstNavigation()) {
                        StatisticsManager.getInstance().clickStatistics("2" + "-" + position);//2-?
                        MobclickAgent.onEvent(mContext, "FirstRight");
                    } else {
                        StatisticsManager.getInstance().clickStatistics("3" + "-" + position);//3-?
                        MobclickAgent.onEvent(mContext, "MenuHead");
                    }

                    //实现外部设置的点击监听器
                    if (null != mOnItemClickListener1) mOnItemClickListener1.click(item, position);
                }
            });

            gv_navigation.setAdapter(mSimpleNavigationAdapter);
        }

        /**
         * 设置navigation数据
         *
         * @param navigationGroup 导航数据
         */
        private void initNavigation(NavigationGroup navigationGroup) {
            // Builds the grid list in a fixed order: a local hot-news entry, then every banner_top
            // entry, then at most MAX_COLUMN_COUNT title entries. For example, 2 banner entries
            // and 9 titles give 1 + 2 + 6 = 9 items.
            mNavigations.clear();

            Navigation newNavigation = new Navigation();
            newNavigation.setName(mContext.getString(R.string.news));
            newNavigation.setIconX2(ResourceUtil.getResUriPath(R.mipmap.ic_tag_hot_news));
            newNavigation.setFirstNavigation(true);
            mNavigations.add(newNavigation);//新增热点新闻

            for (Navigation navigation : navigationGroup.getData().getBanner_top()) {
                // The flag is set on the group's own Navigation objects, so the passed data is
                // changed too.
                navigation.setFirstNavigation(true);
            }
            mNavigations.addAll(navigationGroup.getData().getBanner_top());//banner_top原数据
            if (navigationGroup.getData().getTitle().size() > MAX_COLUMN_COUNT) {
                //截取部分数据
                mNavigations.addAll(navigationGroup.getData().getTitle().subList(0, MAX_COLUMN_COUNT));
            } else {
                mNavigations.addAll(navigationGroup.getData().getTitle());//title原数据
            }

            mSimpleNavigationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 第2页：书签
     */
    public class HomeBookMarkViewHolder extends ItemViewHolder {
        private GridView gv_content;
        private BaseCustomAdapter mCustomAdapter;

        public HomeBookMarkViewHolder() {
            super();
        }

        @Override
        int setLayoutResId() {
            return R.layout.item_home_head_website;
        }

        @Override
        void initElement() {
            gv_content = mItemView.findViewById(R.id.gv_content);
        }

        @Override
        void initData() {
            mCustomAdapter = new WebsiteHomeBookMarkAdapter(mContext).setOnItemClickListener(new OnItemClickListener1() {
                @Override
                public void click(Object item, int position) {
                    //实现外部设置的点击监听器
                    if (null != mOnItemClickListener1) mOnItemClickListener1.click(item, position);
                }
            });
            gv_content.setAdapter(mCustomAdapter);
        }

        /**
         * 接口<刷新>
         */
        public void refreshHomeBookMarkData() {
            ((WebsiteHomeBookMarkAdapter)mCustomAdapter).initData();//更新收藏数据
            // The bookmark adapter reloads its saved entries first; invalidation then makes the
            // grid rebuild its item views from that data.
            mCustomAdapter.notifyDataSetInvalidated();
        }
    }

    /**
     * 首次设置适配器数据
     */
    public void initNavigation(NavigationGroup navigationGroup) {
        ((NavigationViewHolder)mItemViewHolders[0]).initNavigation(navigationGroup);
        ((HomeBookMarkViewHolder)mItemViewHolders[1]).refreshHomeBookMarkData();//刷新已收藏
    }

    /**
     * 外界设置监听器
     */
    private OnItemClickListener1 mOnItemClickListener1;
    /**
     * The listener field is read at click time by both page holders, so it may be set before or
     * after data arrives; when it is null the forwarding is skipped.
     */
    public HomeSimpleNavigationPagerAdapter setOnItemClickListener(OnItemClickListener1 listener) {
        this.mOnItemClickListener1 = listener;
        return this;
    }
}
