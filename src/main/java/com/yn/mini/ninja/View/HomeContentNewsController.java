/*
 * Drives the news half of the home screen: it binds the header weather views, two navigation
 * grids, a tab strip and a pager of news lists inside the content view it is given, and links them
 * to the scrolling root view. The constructor binds views, sets up layouts and then sets up data,
 * in that order, because the later steps use fields that ButterKnife fills in. Callers then feed
 * it navigation data through bindData and weather through initHeaderWeatherData or the preference
 * cache. It receives clicks back through the two listener setters. It registers itself on the
 * event bus for tab-switch events and posts news-mode and return-to-top events; destroyBusProvider
 * undoes that registration.
 */
package com.yn.mini.ninja.View;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.pelvelio.www.utillibrary.StringUtil;
import com.pelvelio.www.viewlibrary.MFSStaticGridView;
import com.socks.library.KLog;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.adapter.FirstNavigationAdapter;
import com.yn.mini.adapter.NewsPageAdapter;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.base.BaseLayout;
import com.yn.mini.base.OnClickListener;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.event.NewsModelChangeEvent;
import com.yn.mini.event.ReturnTopEvent;
import com.yn.mini.event.SwitchNewsTabEvent;
import com.yn.mini.model.constant.WeatherImage;
import com.yn.mini.model.home.Navigation;
import com.yn.mini.model.home.NavigationGroup;
import com.yn.mini.model.news.NewsChannel;
import com.yn.mini.model.weather.Weather;
import com.yn.mini.mvp.presenters.StatisticsManager;
import com.yn.mini.ninja.Browser.MultiWindowManager;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.BusProvider;
import com.yn.mini.util.ComUtils;
import com.yn.mini.util.IntentUtils;
import com.yn.mini.util.LogUtils;
import com.yn.mini.view.NewsChannelActivity;
import com.yn.mini.view.fragment.BaseFragment;
import com.yn.mini.view.fragment.NewsListFragment;
import com.yn.mini.widget.layout.BezierLayout;
import com.yn.mini.widget.layout.UCHeadLayout;
import com.yn.mini.widget.layout.UCNewsLayout;
import com.yn.mini.widget.root.UCRootView;
import com.zibuyuqing.common.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description :新闻页的控制类
 */
public class HomeContentNewsController {
    /**
     * Container looked up inside the view passed to the constructor; every bound view and the
     * website navigation controller are searched within it, and hide and show toggle only this
     * view.
     */
    private ViewGroup mContent;

    /**
     * ButterKnife fills these fields from mContent in initElement; they stay null until then.
     */
    @BindView(R.id.tvTemperature)
    TextView temperature;
    /**
     * Bound to the PM number id but used to show the location name, from fresh weather and from
     * the cached CITY preference.
     */
    @BindView(R.id.tvPmNumber)
    TextView name;
    @BindView(R.id.tvPmDescription)
    TextView tvWeather;
    @BindView(R.id.tv_air_quality)
    TextView tvPM;
    @BindView(R.id.weatherImage)
    ImageView weatherImage;
    @BindView(R.id.llUCHeadLayout)
    UCHeadLayout mUCHeadLayout;//天气页面
    @BindView(R.id.llUCNewsListLayout)
    UCNewsLayout mUCNewsLayout;//新闻/网址导航栏
    @BindView(R.id.llTopSearchBar)
    BaseLayout mTopSearchBar;//顶部的加号、搜索栏
    @BindView(R.id.ucRootView)
    UCRootView mUCRootView;//根布局
    @BindView(R.id.llBezierLayout)
    BezierLayout mBezierLayout;//日历布局
    @BindView(R.id.gv_navigation)
    MFSStaticGridView gv_first_navigation;//第一个网格导航
    @BindView(R.id.vpUCNewsPager)
    ViewPager mNewsPager;//使用viewpager切换新闻列表
    @BindView(R.id.tlUCNewsTab)
    TabLayout mNewsTab;//新闻列表的tab
    @BindView(R.id.more_channels)
    ImageView more_channels;//更多新闻频道

    /**
     * Also supplies resources, the fragment manager, the background bitmap and the status bar
     * color changes.
     */
    private BaseActivity mContext;
    private HomeWebsiteNavigationController mHomeWebsiteNavigationController;//第二个网格导航


    /**
     * Channels whose tab is shown, kept in step with mFragments, so position i of the pager and
     * the tab strip refers to the same channel.
     */
    private List<NewsChannel> mChannels;
    /**
     * Backing list shared with mFirstNavigationAdapter; it is cleared and refilled in place so the
     * adapter sees the new items after notifyDataSetChanged.
     */
    private List<Navigation> mFirstNavigations;
    private List<BaseFragment> mFragments;


    private FirstNavigationAdapter mFirstNavigationAdapter;

    private NewsPageAdapter mNewsPageAdapter;
    /**
     * Receives item clicks from both navigation grids and taps on the weather views; if it is null
     * those clicks go no further than the statistics calls.
     */
    private OnItemClickListener1 mOnItemClickListener1;
    /**
     * Receives search and scan clicks as HomeContentController click marks; if it is null they are
     * ignored.
     */
    private OnClickListener mOnClickListener;

    public void setOnItemClickListener1(OnItemClickListener1 onItemClickListener1) {
        this.mOnItemClickListener1 = onItemClickListener1;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * contentView must contain view_content_news. The init steps run in this order because
     * initViews and initData use the bound fields.
     */
    public HomeContentNewsController(BaseActivity context, View contentView) {
        mContext = context;
        mContent = contentView.findViewById(R.id.view_content_news);
        initElement();
        initViews();
        initData();

    }

    //绑定view
    private void initElement(){
        // Binds against mContent rather than the activity, so ids are resolved only inside the
        // news container.
        ButterKnife.bind(this,mContent);
    }

    private void initData() {
        mFirstNavigations=new ArrayList<Navigation>();
        // The adapter shares mFirstNavigations, which stays empty until bindData supplies items;
        // the last argument is 4dp converted to pixels.
        mFirstNavigationAdapter=new FirstNavigationAdapter(mContext,mFirstNavigations, ComUtils.dip2px(4.0F));
        mFirstNavigationAdapter.setOnItemClickListener(new OnItemClickListener1() {
            @Override
            public void click( Object data, int position) {
                // Records the click as "2-" plus the position, e.g. position 3 sends "2-3", then
                // forwards it to the outside listener.
                StatisticsManager.getInstance().clickStatistics("2-" + position);
                MobclickAgent.onEvent(mContext,"FirstRight");
                if (mOnItemClickListener1 != null) {
                    mOnItemClickListener1.click( data, position);
                }
            }
        });
        gv_first_navigation.setAdapter(mFirstNavigationAdapter);

        //初始化网址导航控制器
        mHomeWebsiteNavigationController = new HomeWebsiteNavigationController(mContent);
        // Second grid clicks are tagged "3-" plus the position, e.g. "3-0" for the first item, and
        // go to the same outside listener as the first grid.
        mHomeWebsiteNavigationController.setOnItemClickListener(new OnItemClickListener1() {
            @Override
            public void click(Object data,int pos) {
                StatisticsManager.getInstance().clickStatistics("3-" + pos);
                MobclickAgent.onEvent(mContext,"MenuHead");
                if (mOnItemClickListener1 != null) {
                    mOnItemClickListener1.click(data,pos);
                }
            }
        });

        //打开新闻频道管理activity
        more_channels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startActivity(mContext, NewsChannelActivity.class);
            }
        });
        // Both lists start empty and only bindNewsPage fills them, so the pager has no adapter
        // before the first bindData call.
        mFragments = new ArrayList<>();
        mChannels = new ArrayList<>();
        // Registration lets onNewsTabChanged receive SwitchNewsTabEvent posts until
        // destroyBusProvider unregisters this controller.
        BusProvider.getInstance().register(this);

        changeTheme();
    }

    //销毁事件的订阅者
    public void destroyBusProvider() {
        BusProvider.getInstance().unregister(this);
    }

    public void changeTheme() {
        // Any exception while reading colors or drawables is printed and swallowed, so only part
        // of the theme may have been applied.
        try {
            mUCNewsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.clear));
            mTopSearchBar.setBackgroundColor(mContext.getResources().getColor(R.color.clear));

            mNewsTab.setTabTextColors(ThemeUtils.getColorById(mContext, R.color.theme_color_primary_light), mContext.getResources().getColor(R.color.colorAccent));
            mNewsTab.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.colorAccent));
            // With no background bitmap the calendar area shows the default banner drawable;
            // otherwise it gets the clear color.
            if (mContext.getBitmapBg() == null) {
                mBezierLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ic_news_navigation_top_banner));
            } else {
                mBezierLayout.setBackgroundColor(mContext.getResources().getColor(R.color.clear));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * @name :hide
     * @description :隐藏页面
     */
    public void hide(){
        mContent.setVisibility(View.GONE);
    }
    /**
     * @name :show
     * @description :显示页面，统计
     */
    public void show(){
        // Each call starts Umeng page timing for the home page and resets the status bar to the
        // banner color.
        mContent.setVisibility(View.VISIBLE);
        MobclickAgent.onPageStart("首页");//友盟统计开始
        LogUtils.log("MobclickAgent 首页开始");//我们自己的log
        mContext.setStatusBarColor2TopBannerColor();


    }


    /**
     * Called each time navigation data arrives. Every call adds another page change listener, tab
     * listener and scroll setup, because bindNewsPage and initTranslationsAfterLayout do not remove
     * the ones already added.
     */
    void bindData(NavigationGroup navigationGroup) {//绑定数据
        // The grids are filled first, then the news pages are rebuilt from the database, and the
        // layout-dependent translations are measured again after the next layout pass.
        initFirstNavigation(navigationGroup);
        initSecondNavigation(navigationGroup);
        bindNewsPage();
        initTranslationsAfterLayout();
    }

    //设置第一个网格导航内容
    private void initFirstNavigation(NavigationGroup navigationGroup ){
        mFirstNavigations.clear();
        // navigationGroup and its data must be non-null and banner_top must be a list; the first
        // grid's items are replaced by that list.
        mFirstNavigations.addAll(navigationGroup.getData().getBanner_top());
        mFirstNavigationAdapter.notifyDataSetChanged();
    }

    //设置第二个网格导航内容
    private void initSecondNavigation(NavigationGroup navigationGroup) {
        // Hands the group's title list to the second grid controller created in initData.
        mHomeWebsiteNavigationController.init(navigationGroup.getData().getTitle());
    }

    private void initViews(){
        // The head layout gets a vertical range of 0 to -100 and a horizontal range of one screen
        // width, e.g. 0 to -1080 on a 1080-pixel-wide screen. The news layout gets the same
        // horizontal range, so both slide together.
        mUCHeadLayout.setTransYEnable(true);
        mUCHeadLayout.setTransXEnable(true);
        mUCHeadLayout.initTranslationY(0, -100);
        mUCHeadLayout.initTranslationX(0, -ViewUtil.getScreenSize(mContext).x);
        mTopSearchBar.setTransYEnable(true);
        mUCNewsLayout.setTransYEnable(true);
        mUCNewsLayout.setTransXEnable(true);
        //初始化底部viewpager的x轴距离
        mUCNewsLayout.initTranslationX(0, -ViewUtil.getScreenSize(mContext).x);
        //放入滚动侦听集合中，改变Y轴距离
        mUCRootView.attachScrollStateListener(mTopSearchBar);
        // Each attached layout is told of the root view's scroll state; their ranges come from
        // here and from initTranslationsAfterLayout.
        mUCRootView.attachScrollStateListener(mUCHeadLayout);
        mUCRootView.attachScrollStateListener(mUCNewsLayout);
        mUCRootView.attachScrollStateListener(mBezierLayout);

        //页面切换时调用
        mUCRootView.setUcRootViewPageScrolledListener(new UCRootView.OnUCRootViewPageScrolledListener() {
            @Override
            public void onPageChanged(int moveToPage) {
                // Page 3 turns news mode on and sets a white status bar. Any other page turns news
                // mode off only while the current home content's web controller is not shown;
                // otherwise nothing is posted.
                if (moveToPage == 3) {
                    BusProvider.getInstance().post(new NewsModelChangeEvent(true));
                    mContext.setStatusBarColor2White();
                } else if (!MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().isShown()) {
                    BusProvider.getInstance().post(new NewsModelChangeEvent(false));
                    mContext.setStatusBarColor2TopBannerColor();
                }
            }
        });
        // Each new controller announces non-news mode before any page change has been reported.
        BusProvider.getInstance().post(new NewsModelChangeEvent(false));
        initTranslationsAfterLayout();
    }

    private void initTranslationsAfterLayout() {
        //设置切换到新闻页，搜索的初始Y轴距离
        mTopSearchBar.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call so the range is set once, after the bar has its real
                // height; before layout the height is 0. For example, a 150-pixel bar gets the
                // range -150 to 0.
                mTopSearchBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mTopSearchBar.initTranslationY(-mTopSearchBar.getHeight(), 0);
            }
        });
        //设置新闻列表的初始Y轴距离
        mUCNewsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mUCNewsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The list's end translation lines the head's bottom up with the search
                        // bar, e.g. a head of 600 and a bar of 150 give an end value of -450.
                        mUCNewsLayout.initTranslationY(0, -mUCHeadLayout.getHeight() + mTopSearchBar.getHeight());
                    }
                });
        //当拉动向上拉的时候，天气背景逐渐消失
        mUCNewsLayout.setScrollStateListener(new UCRootView.ScrollStateListener() {
                    @Override
                    public void onScroll(float percent) {
                        // The head fades as the square root of the scroll progress, so it fades
                        // fastest at the start: percent 0.25 gives alpha 0.5, 0 gives 1, and 1 or
                        // -1 gives 0.
                        mUCHeadLayout.setAlpha((float) (1 - Math.sqrt(Math.abs(percent))));
                    }

                    @Override
                    public void onStartScroll(int direction) {

                    }

                    @Override
                    public void move(float deltaX, float deltaY) {

                    }

                    @Override
                    public void onEndScroll() {
                        // When a scroll ends without the list expanded, the list background is
                        // reset to clear.
                        if (!isNewsListExpand()) {
                            mUCNewsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.clear));
                        }
                    }
                });

        mUCRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mUCNewsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Screen width and the measured head height are read after layout, so
                        // neither is zero.
                        mUCRootView.setFinalDistance(ViewUtil.getScreenSize(mContext).x, mUCHeadLayout.getMeasuredHeight());
                    }
                });
    }
    //绑定新闻频道

    void bindNewsPage() {
        // Channels come from the local database; when none are stored, the pager and tabs keep
        // what they had and only a log line is written.
        List<NewsChannel> newsChannels = MiniApp.getInstance().getDaoSession().getNewsChannelDao().loadAll();
        if (newsChannels != null && !newsChannels.isEmpty()) {

            //默认是展示的新闻放进容器里
            mChannels.clear();
            for (NewsChannel newsChannel : newsChannels) {
                // Only channels flagged to show a tab are kept; with none flagged, the pager still
                // gets an adapter with zero pages.
                if (newsChannel.getIsShowTab()) {
                    mChannels.add(newsChannel);
                }
            }

            //创建子Fragment
            mFragments.clear();
            for (NewsChannel newsChannel : mChannels) {
                // One fragment per kept channel, built from its name and channel key, in the same
                // order as mChannels.
                mFragments.add(NewsListFragment.getInstance(newsChannel.getName(), newsChannel.getChannel()));
            }

            // A new adapter is built on each call and replaces the previous one on the pager.
            mNewsPageAdapter = new NewsPageAdapter(mContext.getFragmentManager(), mFragments, mChannels);
            mNewsPager.setAdapter(mNewsPageAdapter);
            mNewsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Each page selection, by swipe or by tab, records the same fixed statistic
                    // id.
                    StatisticsManager.getInstance().clickStatistics("1004-1");
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Links the tab titles to the pager so selecting a tab and swiping a page stay in
            // step.
            mNewsTab.setupWithViewPager(mNewsPager);
            mNewsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {//若再次点击就回到顶部
                    // Tapping the tab that is already selected posts a ReturnTopEvent for
                    // subscribers.
                    BusProvider.getInstance().post(new ReturnTopEvent());
                }
            });
            // Shown only after channels were loaded.
            mUCNewsLayout.findViewById(R.id.flUCNewsFlag).setVisibility(View.VISIBLE);
        } else {
            LogUtils.log("newschannel empty");
        }
    }
    //收到切换新闻tab的事件时，切换到对应的新闻页


    @Subscribe
    public void onNewsTabChanged(SwitchNewsTabEvent event) {
        // Indexes at or beyond the page count are ignored, e.g. index 5 with 4 pages does nothing.
        if (event.getIndex() < mNewsPageAdapter.getCount()) {
            mNewsPager.setCurrentItem(event.getIndex());
        }
    }

    //判断底部是否在顶部
    public boolean isNewsListExpand() {
        // True only when the root view reports mode 3; the end-of-scroll handler also uses it to
        // decide the list background.
        return mUCRootView.getMode() == 3;
    }

    //新闻列表回到顶部，并恢复到正常状态
    public void back2Normal() {
        // The return-to-top event is posted before the root view is reset.
        BusProvider.getInstance().post(new ReturnTopEvent());
        mUCRootView.back2Normal();
    }
    //设置头部的天气数据

    void initHeaderWeatherData(final Weather weather) {
        // One listener is shared by all five weather views; it passes the Weather object with
        // position -1 to the outside item listener.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener1 != null) {
                    mOnItemClickListener1.click(weather, -1);
                }
            }
        };
        temperature.setOnClickListener(onClickListener);
        name.setOnClickListener(onClickListener);
        tvWeather.setOnClickListener(onClickListener);
        tvPM.setOnClickListener(onClickListener);
        weatherImage.setOnClickListener(onClickListener);
        if (weather.getResults()!=null) {
            Weather.ResultsBean.NowBean nowBean=weather.getResults().getNow();
            if (nowBean!=null){
                // The condition code must be a numeric string, or Integer.valueOf throws
                // NumberFormatException; the number picks the weather icon.
                int code =  Integer.valueOf(nowBean.getCode());
                KLog.d(code);
                // An empty temperature is shown as an empty string.
                temperature.setText(StringUtil.isEmpty(nowBean.getTemperature())?"":nowBean.getTemperature());
                name.setText(weather.getResults().getLocation().getName());
                tvWeather.setText(nowBean.getText());
                // Humidity goes into the air-quality view and is cached under the PM preference.
                tvPM.setText(nowBean.getHumidity());
                weatherImage.setImageDrawable(WeatherImage.getDrawable(code));
                // Caching happens only when current data exists, so initHeaderWeatherFromCache
                // shows the last reading that had it.
                cacheWeatherInfo(nowBean);
            }
        }

    }
    //缓存天气信息
    private void cacheWeatherInfo(Weather.ResultsBean.NowBean nowBean) {
        // Stores temperature, text, code and humidity; the city is not written here, although the
        // cache reader reads it from the CITY key.
        AppPreference.getInstance(mContext).setTemperature(nowBean.getTemperature());
        AppPreference.getInstance(mContext).setWeather(nowBean.getText());
        AppPreference.getInstance(mContext).setWeatherCode(nowBean.getCode());
        AppPreference.getInstance(mContext).setWeatherPM(nowBean.getHumidity());

    }
    /**
     * Bound to the same two ids as search; the binding calls it before search on each tap.
     */
    @OnClick({R.id.search_bar, R.id.top_search_bar})
    void searchWeather(){

    }

    /**
     * @name :search
     * @description :点击搜索栏和顶部搜索栏时回调
     */
    @OnClick({R.id.search_bar,R.id.top_search_bar})
    public void search() {
        // Forwards the search click mark to the outside listener.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(HomeContentController.CLICK_MARK_SEARCH);
        }
    }
    /**
     * @name :scan
     * @description :扫描
     */
    @OnClick({R.id.ivScan,R.id.top_ivScan})
    public void scan() {
        // Forwards the scan click mark to the outside listener; with no listener the tap is
        // ignored.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(HomeContentController.CLICK_MARK_SCAN_QR);
        }
    }

    //显示缓存的天气信息

    public void initHeaderWeatherFromCache() {
        // Only the four text views are filled from preferences; the weather icon and the click
        // listeners are left as they are.
        temperature.setText(AppPreference.getInstance(mContext).getTemperature());
        name.setText(AppPreference.getInstance(mContext).getString("CITY"));
        tvWeather.setText(AppPreference.getInstance(mContext).getWeather());
        tvPM.setText(AppPreference.getInstance(mContext).getWeatherPM());
    }

}
