/*
 * Drives the simplified home screen shown inside BrowserActivity. It binds the header and pager
 * views, forwards navigation and search clicks to listeners set by the caller, and lets the user
 * switch the default search engine from a drop-down list. The constructor binds views and then
 * wires the handlers; each handler reads its listener field at click time, so
 * setOnItemClickListener1 and setOnClickListener can be called afterwards. bindData fills the
 * header from AppPreference and the pager from a NavigationGroup. Picking an engine in the popup
 * writes it to AppPreference, and onResume re-reads those preferences to refresh the header.
 */
package com.yn.mini.ninja.View;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.www.utillibrary.BaseRecyclerAdapter;
import com.pelvelio.www.utillibrary.StringUtil;
import com.pelvelio.www.viewlibrary.MFSStaticRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.yn.mini.R;
import com.yn.mini.adapter.HomeSimpleNavigationPagerAdapter;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.base.OnClickListener;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.base.OnItemClickListener3;
import com.yn.mini.model.home.NavigationGroup;
import com.yn.mini.model.search.SearchEngine;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.GlideImageLoader;
import com.yn.mini.view.StyleActivity;
import com.yn.mini.widget.JianYueGuideDialog;

import java.util.List;

public class HomeContentSimpleController {
    /**
     * Held as BrowserActivity because the constructor casts the given BaseActivity, so passing any
     * other activity type throws ClassCastException.
     */
    private BrowserActivity mContext;
    /**
     * Container found by resId inside the passed view; hide and show toggle its visibility, and
     * all bound views are looked up within it.
     */
    private ViewGroup mContent;
    @BindView(R.id.iv_more_engine)        ImageView     iv_more_engine;
    @BindView(R.id.iv_chosen_engine_middle)        ImageView     iv_chosen_engine_middle;
    @BindView(R.id.tv_chosen_engine)
    TextView        tv_chosen_engine;
    @BindView(R.id.ll_choose_engine)
    LinearLayout    ll_choose_engine;
    @BindView(R.id.tv_search)       TextView tv_search;
    @BindView(R.id.ivScan)       ImageView ivScan;
    @BindView(R.id.view_pager)      ViewPager view_pager;
    HomeSimpleNavigationPagerAdapter mHomeSimpleNavigationPagerAdapter;

    private OnItemClickListener1 mOnItemClickListener1;
    private OnClickListener mOnClickListener;
    public void setOnItemClickListener1(OnItemClickListener1 onItemClickListener1) {
        mOnItemClickListener1 = onItemClickListener1;
    }
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
    public HomeContentSimpleController(BaseActivity activity, View view, int resId) {
        mContext = (BrowserActivity) activity;
        mContent = view.findViewById(resId);
        // Binding must run first because initData dereferences the bound views.
        this.initElement();
        this.initData();
    }


    private void initElement() {
        ButterKnife.bind(this, mContent);

    }

    private void initData() {

        mHomeSimpleNavigationPagerAdapter = new HomeSimpleNavigationPagerAdapter(mContext);
        // The pager adapter gets its own forwarding listener, so a listener set later through
        // setOnItemClickListener1 still receives item clicks; clicks that arrive while it is null
        // are dropped.
        mHomeSimpleNavigationPagerAdapter.setOnItemClickListener(new OnItemClickListener1() {
            @Override
            public void click(Object bean, int flag) {
                if(mOnItemClickListener1!=null) mOnItemClickListener1.click(bean,flag);
            }
        });
        view_pager.setAdapter(mHomeSimpleNavigationPagerAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the page index in a static field of StyleActivity, shared state that code
                // outside this controller can read.
                StyleActivity.CURRENT_POSITION = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The selected state doubles as "popup open": it starts false, and the popup's dismiss
        // listener resets it.
        ll_choose_engine.setSelected(false);
        ll_choose_engine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the state: going to selected opens the list, going back to
                // unselected opens nothing. If NavigationGroup has no instance yet, the row stays
                // selected with no popup until it is clicked again.
                ll_choose_engine.setSelected(!ll_choose_engine.isSelected());
                if (ll_choose_engine.isSelected()) {
                    NavigationGroup searchEngineGroup = NavigationGroup.getInstance();
                    if (searchEngineGroup != null) showEngineOptions();
                }
            }
        });

        // click codes: 0 = search box, 2 = scan
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null)
                    mOnClickListener.onClick(HomeContentController.CLICK_MARK_SEARCH);
            }
        });
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null)
                    mOnClickListener.onClick(HomeContentController.CLICK_MARK_SCAN_QR);
            }
        });
    }

    public void hide() {
        mContent.setVisibility(View.GONE);
    }

    public void show() {
        mContent.setVisibility(View.VISIBLE);

        // The guide dialog appears while the preference still reports false; writing true right
        // after means the next show() call sees true and skips it.
        if(!AppPreference.getInstance(mContext).isFirstJianYueStyle()) {
            JianYueGuideDialog jianYueGuideDialog = new JianYueGuideDialog(mContext);
            jianYueGuideDialog.show();
        }
        AppPreference.getInstance(mContext).setFirstJianYueStyle(true);

        // Reports a page start to MobclickAgent on each call to show().
        MobclickAgent.onPageStart("首页");

    }

    public void bindData(NavigationGroup searchEngineGroup) {

        // A null group returns before anything changes, so the header and pager keep whatever they
        // showed before.
        if (searchEngineGroup == null) return;
        initSearchEngineData();
        initNavigation(searchEngineGroup);

    }

    private void initSearchEngineData() {
        // The header text and large icon come from the stored default engine, not from the group
        // passed to bindData; onResume reuses this to pick up changes made elsewhere.
        tv_chosen_engine.setText(AppPreference.getInstance(mContext).getDefaultEngineName());
        GlideImageLoader.load(AppPreference.getInstance(mContext).getDefaultEngineBigIcon(),iv_chosen_engine_middle);
    }


    private void initNavigation(NavigationGroup searchEngineGroup) {

        mHomeSimpleNavigationPagerAdapter.initNavigation(searchEngineGroup);
    }

    private void showEngineOptions() {
        // A new popup and adapter are built on every open, listing the searchbar engines from the
        // NavigationGroup singleton.
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_choose_search_engine_simple, null);
        // The final true makes the popup focusable, so it takes touches and key events ahead of
        // the screen behind it.
        PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,true);
        MFSStaticRecyclerView recyclerView = contentView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SearchEngineAdapter searchEngineAdapter = new SearchEngineAdapter(mContext, NavigationGroup.getInstance().getData().getSearchbar());
        searchEngineAdapter.setOnItemClickListener(new OnItemClickListener3() {
            @Override
            public void click(Object bean) {
                SearchEngine item = (SearchEngine) bean;
                if (item == null) return;
                // Persists the choice first, then updates the header directly from the item,
                // because initSearchEngineData is not called here; an empty name shows as blank
                // text.
                AppPreference.getInstance(mContext).updateSearchEngine(mContext, item);

                tv_chosen_engine.setText(StringUtil.isEmpty(item.getName())?"":item.getName());
                GlideImageLoader.load(item.getBigicon(),iv_chosen_engine_middle);

                // Dismissing fires the dismiss listener below, which clears the selected state of
                // the choose row.
                popupWindow.dismiss();
            }
        });
        recyclerView.setAdapter(searchEngineAdapter);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ll_choose_engine.setSelected(false);
            }
        });
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchable(true);
        // A non-null background lets the focusable popup close when the user touches outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        popupWindow.setAnimationStyle(R.style.popWindow_animation_top);
        // Anchored directly under the choose row with no offset.
        popupWindow.showAsDropDown(ll_choose_engine, 0, 0);
    }

    public class SearchEngineAdapter extends BaseRecyclerAdapter {

        private OnItemClickListener3 mOnItemClickListener;

        public SearchEngineAdapter(Context context, List data) {
            super(context, data);
        }

        public void setOnItemClickListener(OnItemClickListener3 onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_search_engine_simple;
        }

        @Override
        public ItemViewHolder getItemViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        public class ViewHolder extends ItemViewHolder {
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.iv_tag_choose)         ImageView     iv_tag_choose;
            @BindView(R.id.iv_icon)
            ImageView iv_icon;


            public ViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void initComponent() {
                ButterKnife.bind(this, mView);
            }

            @Override
            public void assign(Object bean, int position) {

                // The list holds SearchEngine objects, so each bean is cast; rows show the small
                // icon while the header shows the big one.
                final SearchEngine item = (SearchEngine) bean;

                GlideImageLoader.load(item.getIcon(),iv_icon);
                tv_name.setText(StringUtil.isEmpty(item.getName())?"":item.getName());

                // mark the currently selected engine
                if (AppPreference.getInstance(mContext).getDefaultEngineUrl().equals(item.getUrl())) {
                    iv_tag_choose.setVisibility(View.VISIBLE);
                } else {
                    // Hiding explicitly matters because a recycled row may still show the
                    // checkmark from its previous engine.
                    iv_tag_choose.setVisibility(View.GONE);
                }

                // The item is stored as the row's tag on each assign, so a recycled row's click
                // handler reads the engine it currently shows rather than the one it was first
                // bound to.
                mView.setTag(item);
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SearchEngine item = (SearchEngine) view.getTag();
                        if (item == null) return;

                        if (mOnItemClickListener != null)
                            mOnItemClickListener.click(item);

                    }
                });

            }
        }
    }

    public void onResume() {
        // Refreshes only the header from stored preferences; the pager content stays as last
        // bound.
        initSearchEngineData();
    }

}
