/*
 * Builds the home screen view from home_content and switches it between three layouts, each run by
 * its own sub-controller: a simple view, a navigation view with an app bar header over a
 * multi-type RecyclerView, and a news view. Data arrives through bindData, which routes a
 * NavigationGroup by the current mode. News items are appended later by bindHotNewsData onto the
 * same item list. Clicks from the header, the sub-controllers and the list binders are relayed
 * through the two listeners held here, which are read at click time, so they may be set after
 * construction. The app bar's collapse state is kept in a field and decides the status bar colour.
 */
package com.yn.mini.ninja.View;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.VisibleForTesting;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelvelio.www.utillibrary.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.yn.mini.R;
import com.yn.mini.adapter.CategoryItemViewBinder;
import com.yn.mini.adapter.DividerItemViewBinder;
import com.yn.mini.adapter.DividerLineViewBinder;
import com.yn.mini.adapter.HomeHotSearchViewBinder;
import com.yn.mini.adapter.HomeLivingNavigationViewBinder;
import com.yn.mini.adapter.HomeNewsViewBinder;
import com.yn.mini.adapter.HomeQuickNavigationViewBinder;
import com.yn.mini.adapter.HomeWebsiteNavigationViewBinder;
import com.yn.mini.adapter.MoreItemViewBinder;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.base.OnClickListener;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.base.OnItemClickListener2;
import com.yn.mini.model.home.BottomNavigationGroup;
import com.yn.mini.model.home.Category;
import com.yn.mini.model.home.Divider;
import com.yn.mini.model.home.DividerLine;
import com.yn.mini.model.home.HotNews;
import com.yn.mini.model.home.HotSearchGroup;
import com.yn.mini.model.home.LivingNavigation;
import com.yn.mini.model.home.MoreItem;
import com.yn.mini.model.home.NavigationGroup;
import com.yn.mini.model.home.QuickNavigationGroup;
import com.yn.mini.model.home.WebsiteNavigationGroup;
import com.yn.mini.model.news.News;
import com.yn.mini.model.news.NewsResponse;
import com.yn.mini.model.weather.Weather;
import com.yn.mini.mvp.presenters.StatisticsManager;
import com.yn.mini.mvp.views.HomeContentView;
import com.yn.mini.ninja.Unit.ViewUnit;
import com.yn.mini.util.AppBarStateChangeListener;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.ComUtils;
import com.yn.mini.util.LogUtils;
import com.yn.mini.view.fragment.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomeContentController implements HomeContentView {
    /**
     * Set by every getInstance call, so it refers to the most recently built controller. It is
     * null until the first call.
     */
    private static HomeContentController mLastInstance;
    /**
     * Click type codes passed to OnClickListener.onClick. In this file only CLICK_MARK_MORE_NEWS
     * is sent directly, by the category header binder and the trailing more item binder.
     */
    public static final int CLICK_MARK_SEARCH = 0;
    public static final int CLICK_MARK_CHOOSE_BROWSER_CORE = 1;
    public static final int CLICK_MARK_SCAN_QR = 2;
    public static final int CLICK_MARK_MORE_NEWS = 3;//查看更多新闻
    public static final int CLICK_MARK_TRY_TO_CHANGE_HOT_SEARCH = 4;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.cl_mode_navigation)
    CoordinatorLayout cl_mode_navigation;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private BaseActivity mContext;
    private ViewGroup mContent;
    private OnClickListener mOnClickListener;
    private HomeHeaderController mHomeHeaderController;
    private HomeContentSimpleController mHomeContentSimpleController;
    private HomeContentNewsController mHomeContentNewsController;
    private HomeWebController mHomeWebController;

    /**
     * Current layout, 0, 1 or 2 as listed on setMode. It starts at 1, but the navigation
     * container's visibility is only applied when setMode or show is called.
     */
    private int mode = 1;
    private HomeWebController.OnScrollListener mOnScrollListener;
    /**
     * Last app bar state reported by the offset listener. Because it starts at COLLAPSED, a call
     * to show() before any scroll event sets a white status bar.
     */
    private AppBarStateChangeListener.State appBarLayoutState = AppBarStateChangeListener.State.COLLAPSED;
    private OnItemClickListener1 mOnItemClickListener1;

    private Bitmap mBitmapCacheBg;
    private HomeWebController.OnPageStateChangedCallBack mOnPageStateChangedCallBack;

    public static HomeContentController getLastInstance() {
        return mLastInstance;
    }

    /**
     * The order matters. The layout is inflated first. initElement then binds the views that
     * initData and initAdapter use. initData builds the sub-controllers that setMode and bindData
     * call into.
     */
    private HomeContentController(BaseActivity context) {
        mContext = context;
        mContent = (ViewGroup) View.inflate(mContext, R.layout.home_content, null);
        initElement();
        initData();
    }

    public HomeHeaderController getHomeHeaderController() {
        return mHomeHeaderController;
    }

    /**
     * Each call builds a fresh controller with its own inflated view and replaces mLastInstance.
     * Callers holding an earlier instance keep that one.
     */
    public static HomeContentController getInstance(BaseActivity context) {
        mLastInstance = new HomeContentController(context);
        return mLastInstance;
    }

    public HomeContentController setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
        return this;
    }

    /**
     * 模式：0简洁，1导航，2新闻
     */
    public void setMode(int mode) {
        this.mode = mode;
        // Any value other than 0, 1 or 2 is stored but leaves every container's visibility
        // unchanged.
        switch (this.mode) {
            case 0:
                hide();
                mHomeContentNewsController.hide();
                mHomeContentSimpleController.show();
                break;
            case 1:
                show();
                mHomeContentSimpleController.hide();
                mHomeContentNewsController.hide();
                break;
            case 2:// 新闻样式
                hide();
                mHomeContentSimpleController.hide();
                mHomeContentNewsController.show();
                break;
        }
    }

    private void hide() {
        mContent.findViewById(R.id.cl_mode_navigation).setVisibility(View.GONE);
    }

    /**
     * Unlike hide, this also recolours the status bar from the stored app bar state and starts
     * Umeng page timing for the home page.
     */
    public void show() {
        mContent.findViewById(R.id.cl_mode_navigation).setVisibility(View.VISIBLE);
        setStatusBarColorBelongState(appBarLayoutState);
        MobclickAgent.onPageStart("首页");
        LogUtils.log("MobclickAgent 首页开始");
    }

    public int getMode() {
        return mode;
    }

    private void initElement() {
        // ButterKnife.bind fills appBarLayout, cl_mode_navigation and recycler from mContent. It
        // must run before the listener below, or appBarLayout would still be null.
        ButterKnife.bind(this, mContent);
        mHomeHeaderController = new HomeHeaderController(mContent, R.id.appBarLayout);
        // On each reported state change the state is stored first, so that show() can reuse it
        // later, and then the status bar is recoloured.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, float verticalOffset) {
                appBarLayoutState = state;
                LogUtils.log("STATE=" + state.name());
                setStatusBarColorBelongState(state);
            }
        });
    }

    private void initData() {
        // Each relay below reads mOnItemClickListener1 or mOnClickListener at the moment of the
        // click. A listener set after construction still receives the click, and a missing
        // listener turns the click into a no-op.
        mHomeHeaderController.setOnItemClickListener1(new OnItemClickListener1() {
            @Override
            public void click(Object o, int adapterPosition) {
                if (mOnItemClickListener1 != null) {
                    mOnItemClickListener1.click(o, adapterPosition);
                }
            }
        });
        // This offset listener is empty; collapse state is tracked instead by the
        // AppBarStateChangeListener added in initElement.
        mHomeHeaderController.setOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            }
        });
        mHomeHeaderController.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(int type) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(type);
                }
            }
        });

        mHomeContentSimpleController = new HomeContentSimpleController(mContext, mContent, R.id.view_content_simple);
        mHomeContentSimpleController.setOnItemClickListener1(new OnItemClickListener1() {
            @Override
            public void click(Object o, int adapterPosition) {
                if (mOnItemClickListener1 != null) {
                    mOnItemClickListener1.click(o, adapterPosition);
                }
            }
        });

        mHomeContentSimpleController.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int type) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(type);
                }
            }
        });
        // Must run after initElement, because it attaches the adapter to the bound recycler.
        initAdapter();

        mHomeContentNewsController = new HomeContentNewsController(mContext, mContent);
        mHomeContentNewsController.setOnItemClickListener1(new OnItemClickListener1() {
            @Override
            public void click(Object o, int adapterPosition) {
                if (mOnItemClickListener1 != null) {
                    mOnItemClickListener1.click(o, adapterPosition);
                }
            }
        });

        mHomeContentNewsController.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int type) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(type);
                }
            }
        });
        initWebController();
    }

    private void initWebController() {
        mHomeWebController = new HomeWebController(mContext, mContent);
        mHomeWebController.setOnScrollListener(new HomeWebController.OnScrollListener() {
            @Override
            public void scroll(int status) {
                mOnScrollListener.scroll(status);
            }
        });
        mHomeWebController.setOnPageStateChangedCallBack(new HomeWebController.OnPageStateChangedCallBack() {
            @Override
            public void pageStateChanged(boolean canGoBack, boolean canGoForward) {
                if (mOnPageStateChangedCallBack != null) {
                    mOnPageStateChangedCallBack.pageStateChanged(canGoBack, canGoForward);
                }
            }
        });
    }

    @VisibleForTesting
    MultiTypeAdapter adapter;
    @VisibleForTesting
    List<Object> items = new ArrayList<>();

    private void initAdapter() {
        adapter = new MultiTypeAdapter();
        // The divider binder receives the screen width in pixels, read from the content view's
        // display metrics.
        adapter.register(Divider.class, new DividerItemViewBinder(mContent.getResources().getDisplayMetrics().widthPixels));
        adapter.register(Category.class, new CategoryItemViewBinder(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(HomeContentController.CLICK_MARK_MORE_NEWS);
                }
            }
        }));
        // Quick navigation clicks are relayed with position -1, because this binder reports an
        // English title instead of a position. The title is recorded in statistics as "7-"
        // followed by the title, so a title of "news" gives "7-news".
        adapter.register(QuickNavigationGroup.class, new HomeQuickNavigationViewBinder().setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void click(Object o, String titleEN) {
                if (mOnItemClickListener1 != null) {
                    mOnItemClickListener1.click(o, -1);
                }
                StatisticsManager.getInstance().clickStatistics("7-" + titleEN);
                MobclickAgent.onEvent(mContext, "Trader");
            }
        }));
        // Living navigation clicks are relayed with their adapter position and recorded as "8-"
        // followed by that position, so position 3 gives "8-3".
        adapter.register(LivingNavigation.class, new HomeLivingNavigationViewBinder().setOnItemClickListener(new OnItemClickListener1() {
            @Override
            public void click(Object o, int adapterPosition) {
                if (mOnItemClickListener1 != null) {
                    mOnItemClickListener1.click(o, adapterPosition);
                }
                StatisticsManager.getInstance().clickStatistics("8-" + adapterPosition);
                MobclickAgent.onEvent(mContext, "ClassifyBottom");
            }
        }));
        adapter.register(HotSearchGroup.class, new HomeHotSearchViewBinder(mContext, new OnItemClickListener1() {
            @Override
            public void click(Object o, int adapterPosition) {
                if (mOnItemClickListener1 != null) {
                    mOnItemClickListener1.click(o, adapterPosition);
                }
            }
        }));
        adapter.register(DividerLine.class, new DividerLineViewBinder(mContext));
        adapter.register(WebsiteNavigationGroup.class, new HomeWebsiteNavigationViewBinder(mContext).setOnItemClickListener1(new OnItemClickListener1() {
            @Override
            public void click(Object o, int adapterPosition) {
                if (mOnItemClickListener1 != null) {
                    mOnItemClickListener1.click(o, adapterPosition);
                }
            }
        }));
        // The activity passed to the constructor must implement
        // NewsListFragment.OnNewsListItemClickedListener, or this cast throws ClassCastException
        // while the controller is being built.
        adapter.register(News.class, new HomeNewsViewBinder(mContext, (NewsListFragment.OnNewsListItemClickedListener) mContext));
        adapter.register(MoreItem.class, new MoreItemViewBinder(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(HomeContentController.CLICK_MARK_MORE_NEWS);
                }
            }
        }));
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setAdapter(adapter);
    }

    @Override
    public Activity getContext() {
        return mContext;
    }

    /**
     * Does nothing when bean.getData() is null. Otherwise it rebuilds items from scratch in a
     * fixed order: website group, divider, hot search group, divider, an optional quick navigation
     * block, the bottom section and a closing divider. With every part present the list holds 10
     * items. With neither quick navigation content nor banner_bottom it holds 5.
     */
    public void bindModeNavigationData(NavigationGroup bean) throws Exception {
        if (bean.getData() != null) {
            // Made visible here because bindModeNewsData hides the same recycler.
            recycler.setVisibility(View.VISIBLE);
            items.clear();
            items.add(new WebsiteNavigationGroup().setData(bean.getData().getTitle()));
            items.add(new Divider());
            HotSearchGroup hotSearchGroup = new HotSearchGroup();
            hotSearchGroup.setHotSearches(bean.getData().getHotkeyword());
            items.add(hotSearchGroup);
            items.add(new Divider());
            QuickNavigationGroup quickNavigationGroup = bean.getData().getNavigation();
            // The quick navigation block needs both the group and its content list. If either is
            // null, its header, the group and its divider are all left out.
            if (quickNavigationGroup != null && quickNavigationGroup.getContent() != null) {
                items.add(new Category(quickNavigationGroup.getTitle(), quickNavigationGroup.getIcon(),false));
                items.add(quickNavigationGroup);
                items.add(new Divider());
            }
            BottomNavigationGroup banner_bottom = bean.getData().getBanner_bottom();
            if (banner_bottom != null && !TextUtils.isEmpty(banner_bottom.getTitle()) && !TextUtils.isEmpty(banner_bottom.getIcon())) {
                items.add(new Category(banner_bottom.getTitle(), banner_bottom.getIcon(),false));
            }
            // The living navigation is added whenever banner_bottom is present, even when its
            // header above is left out.
            if (banner_bottom != null) items.add(new LivingNavigation().setData(banner_bottom.getContent()));
            items.add(new Divider());
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            // The header is filled after the list, from the same bean.
            mHomeHeaderController.initNavigationData(bean);
        }
    }

    /**
     * Hides the navigation list and hands the whole bean to the news sub-controller.
     */
    private void bindModeNewsData(NavigationGroup bean) throws Exception {
        recycler.setVisibility(View.GONE);
        mHomeContentNewsController.bindData(bean);
    }

    public void bindNewsPage() {
        mHomeContentNewsController.bindNewsPage();
    }

    /**
     * Appends a hot news block to the navigation list: an optional category header, every news
     * item, then a MoreItem. It changes the same items list that bindModeNavigationData gave the
     * adapter and then only calls notifyDataSetChanged. For example, 10 navigation items plus a
     * header and 3 news items give 10 + 1 + 3 + 1 = 15 rows.
     */
    public void bindHotNewsData(NavigationGroup bean, NewsResponse newsResponse) {
        LogUtil.i(getClass().getSimpleName(), "bindHotNewsData1");
        // A trailing MoreItem means a news block was already appended, so a second call returns
        // early instead of adding it twice. A null response or a null data list also returns early
        // and leaves bean unchanged.
        if (newsResponse == null || newsResponse.getData() == null || (items.size() > 0 && items.get(items.size() - 1) instanceof MoreItem)) {
            return;
        }
        bean.setNewsResponse(newsResponse);
        LogUtil.i(getClass().getSimpleName(), "bindHotNewsData2/" + newsResponse.getData().size());
        // bean.getData() must be non-null here, since its result is used without a check.
        HotNews hotNews = bean.getData().getHotnews();
        if (hotNews != null && !TextUtils.isEmpty(hotNews.getTitle()) && !TextUtils.isEmpty(hotNews.getIcon())) {
            items.add(new Category(hotNews.getTitle(), hotNews.getIcon(),true));
        }
        items.addAll(newsResponse.getData());
        items.add(new MoreItem());
        adapter.notifyDataSetChanged();
    }

    public void bindData(NavigationGroup bean) {
        LogUtil.e(getClass().getSimpleName(), "bindData:" + mode);
        if (mContent.getParent() == null) {
            return;// 未添加到窗口时不加载数据
        }
        // A mode outside 0 to 2 binds nothing. Exceptions from the navigation and news paths are
        // printed and not rethrown.
        switch (mode) {
            case 0:
                mHomeContentSimpleController.bindData(bean);
                break;
            case 1:
                try {
                    bindModeNavigationData(bean);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                break;
            case 2:
                try {
                    bindModeNewsData(bean);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                break;
        }
    }

    public View getContent() {
        return mContent;
    }

    /**
     * 新闻页面
     */
    public HomeContentNewsController getHomeContentNewsController() {
        return mHomeContentNewsController;
    }

    /**
     * 初始化首页头部天气数据
     */
    public void initHeaderWeatherData(Weather weather) {
        // The target is chosen by the stored style mode preference, not by the mode field. Style 1
        // goes to the app bar header and any other value goes to the news sub-controller. A null
        // weather is ignored.
        if (weather == null)
            return;
        if (AppPreference.getInstance(mContext).getStyleMode() == 1) {
            mHomeHeaderController.initHeaderWeatherData(weather);
        } else {
            mHomeContentNewsController.initHeaderWeatherData(weather);
        }
    }

    /**
     * 从缓存初始化首页头部天气数据
     */
    public void initHeaderWeatherFromCache() {
        // Uses the same style mode routing as initHeaderWeatherData, with header data taken from
        // cache.
        if (AppPreference.getInstance(mContext).getStyleMode() == 1) {
            mHomeHeaderController.initHeaderWeatherFromCache();
        } else {
            mHomeContentNewsController.initHeaderWeatherFromCache();
        }
    }


    public HomeWebController getHomeWebController() {
        // initData already builds the web controller during construction, so this only creates one
        // when the field is null.
        if (mHomeWebController == null) {
            initWebController();
        }
        return mHomeWebController;
    }

    public Bitmap getBitmap() {
        // Captures the content view into a bitmap of 244 by 400 dp, converted to pixels by
        // ComUtils.dip2px. ARGB_4444 stores two bytes per pixel, half the memory of ARGB_8888.
        int w = ComUtils.dip2px(244);
        int h = ComUtils.dip2px(400);
        return ViewUnit.capture(mContent, w, h, false, Bitmap.Config.ARGB_4444);
    }

    /**
     * Only stored here, for callers to read back through getBitmapCacheBg; nothing else in this
     * class reads it.
     */
    public void setBitmapCacheBg(Bitmap bitmapCacheBg) {
        mBitmapCacheBg = bitmapCacheBg;
    }

    public Bitmap getBitmapCacheBg() {
        return this.mBitmapCacheBg;
    }


    public HomeContentController setOnScrollListener(HomeWebController.OnScrollListener listener) {
        mOnScrollListener = listener;
        return this;
    }

    public void returnTop() {
        // Scrolls the navigation list back to the top and expands the app bar header.
        ComUtils.returnTop(recycler);
        appBarLayout.setExpanded(true);
    }

    public HomeContentController setOnItemClickListener1(OnItemClickListener1 listener) {
        mOnItemClickListener1 = listener;
        return this;
    }

    private NewsController mNewsController = null;

    /**
     * Built lazily with whatever click listener is set at that moment. A later setOnClickListener
     * does not reach an existing NewsController. The instance lives until
     * removeOrRetractMoreNewsContent clears it.
     */
    public NewsController getNewsController() {
        if (mNewsController == null) {
            mNewsController = new NewsController(mContext).setOnClickListener(mOnClickListener);
        }
        LogUtil.i(getClass().getSimpleName(), "getNewsController");
        return mNewsController;
    }

    /**
     * Releases the event bus registrations of the news controllers that exist. The fields
     * themselves are kept.
     */
    public void destroyBroadCast() {
        if (mNewsController != null)
            mNewsController.destroyBusProvider();
        if (mHomeContentNewsController != null)
            mHomeContentNewsController.destroyBusProvider();
    }

    /**
     * 主题发生改变
     */
    public void changeTheme() {
        // Each part is null-checked. mNewsController in particular exists only between a
        // getNewsController call and the next removeOrRetractMoreNewsContent.
        if (mHomeHeaderController != null) {
            mHomeHeaderController.changeTheme();
        }
        if (mHomeContentNewsController != null) {
            mHomeContentNewsController.changeTheme();
        }
        if (mHomeWebController != null) {
            mHomeWebController.changeTheme();
        }
        if (mNewsController != null) {
            mNewsController.changeTheme();
        }
    }

    /**
     * True from the first getNewsController call until removeOrRetractMoreNewsContent clears the
     * field.
     */
    public boolean isShowMoreNewsContent() {
        return mNewsController != null;
    }

    /**
     * First collapses an expanded news list. It then detaches the more-news view from its parent,
     * releases that controller's bus registrations and drops it, so the next getNewsController
     * builds a new one. When no NewsController exists, only the collapse step runs.
     */
    public void removeOrRetractMoreNewsContent() {
        if (mHomeContentNewsController.isNewsListExpand()) {
            mHomeContentNewsController.back2Normal();
        }
        if (mNewsController == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mNewsController.getContentView().getParent();
        if (parent != null) {
            parent.removeView(mNewsController.getContentView());
        }
        mNewsController.destroyBusProvider();
        mNewsController = null;
    }

    /**
     * The first test reads the stored field and the second reads the argument. From onStateChanged
     * both hold the same value, and show() passes the field itself. As a result, EXPANDED gives
     * the banner colour, COLLAPSED gives white, and any other state gives the banner colour.
     */
    private void setStatusBarColorBelongState(AppBarStateChangeListener.State state) {
        if (appBarLayoutState == AppBarStateChangeListener.State.EXPANDED) {
            mContext.setStatusBarColor2TopBannerColor();
        } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
            mContext.setStatusBarColor2White();
        } else {
            mContext.setStatusBarColor2TopBannerColor();
        }
    }

    public void onResume() {
        // Only style mode 0, the simple layout, passes resume on to its sub-controller; other
        // styles ignore it.
        if (AppPreference.getInstance(mContext).getStyleMode() == 0)
            mHomeContentSimpleController.onResume();
    }

    public void setOnPageStateChangedCallBack(HomeWebController.OnPageStateChangedCallBack onPageStateChangedCallBack) {
        mOnPageStateChangedCallBack = onPageStateChangedCallBack;
    }

    public String getTitle() {
        return "测试";
    }
}
