/*
 * Runs the browser's main screen. It keeps one or more home-content windows in MultiWindowManager
 * and shows the current one inside totalContentContainer. Addresses from news taps, search
 * results, bookmarks, QR scans, push messages, ads and bus events go to addNewWebView, which loads
 * them in the current window's web controller. Three presenters fetch navigation, news channels,
 * hot news, weather and point status; their callbacks bind the results to the controller from
 * HomeContentController.getLastInstance and store them in the database or AppPreference.
 * onKeyCodeBack unwinds state in a fixed order: fullscreen video, web history, the home page, the
 * news overlay and finally a double-press exit. The bottom bar is shifted by an offset built from
 * scroll deltas, and onCreate must run initElement before initData, because initData ends in
 * handleIntent, which builds a window from the listeners and bar controller that initElement
 * creates.
 */
package com.yn.mini.ninja.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bilibili.magicasakura.utils.ThemeUtils;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
import com.pelvelio.www.utillibrary.KeyboardUtil;
import com.pelvelio.www.utillibrary.LogUtil;
import com.pelvelio.www.utillibrary.StringUtil;
import com.pelvelio.www.utillibrary.ToastUtil;
import com.rey.material.app.BottomSheetDialog;
import com.socks.library.KLog;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.base.BaseMvpActivity;
import com.yn.mini.base.OnClickListener;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.db.NewsChannelDao;
import com.yn.mini.db.SearchHistoryDao;
import com.yn.mini.db.UserInfoDao;
import com.yn.mini.event.ClearCacheEvent;
import com.yn.mini.event.EditTabIteratorEvent;
import com.yn.mini.event.FullScreenModelChangedEvent;
import com.yn.mini.event.MoreNavigationEvent;
import com.yn.mini.event.OpenUrl;
import com.yn.mini.event.ThemeSwitchEvent;
import com.yn.mini.model.comment.Comment;
import com.yn.mini.model.comment.NewsComment;
import com.yn.mini.model.home.HomeBookMark;
import com.yn.mini.model.home.HotSearch;
import com.yn.mini.model.home.Navigation;
import com.yn.mini.model.home.NavigationGroup;
import com.yn.mini.model.home.NavigationGroupManager;
import com.yn.mini.model.jpush.JPushCustomMsg;
import com.yn.mini.model.mecenter.AddPointBean;
import com.yn.mini.model.mecenter.PointSiginBean;
import com.yn.mini.model.mecenter.PointStatusBean;
import com.yn.mini.model.mecenter.PointTaskResponse;
import com.yn.mini.model.news.News;
import com.yn.mini.model.news.NewsChannel;
import com.yn.mini.model.news.NewsResponse;
import com.yn.mini.model.search.SearchAssociation;
import com.yn.mini.model.search.SearchEngine;
import com.yn.mini.model.search.SearchHistory;
import com.yn.mini.model.suggest.SearchAdvertisementBrother;
import com.yn.mini.model.theme.ThemeManager;
import com.yn.mini.model.userInfo.UserInfo;
import com.yn.mini.model.weather.Weather;
import com.yn.mini.mvp.presenters.BasePresenter;
import com.yn.mini.mvp.presenters.HomePresenter;
import com.yn.mini.mvp.presenters.PointStatusPresenter;
import com.yn.mini.mvp.presenters.StatisticsManager;
import com.yn.mini.mvp.presenters.TaskPresenter;
import com.yn.mini.mvp.views.HomeView;
import com.yn.mini.mvp.views.PointView;
import com.yn.mini.mvp.views.TaskView;
import com.yn.mini.network.api.SubscriberCallBack;
import com.yn.mini.ninja.Browser.AdBlock;
import com.yn.mini.ninja.Browser.MultiWindowManager;
import com.yn.mini.ninja.Service.ClearService;
import com.yn.mini.ninja.Service.HolderService;
import com.yn.mini.ninja.Unit.IntentUnit;
import com.yn.mini.ninja.View.FullscreenHolder;
import com.yn.mini.ninja.View.HomeBottomNavigationBarController;
import com.yn.mini.ninja.View.HomeContentController;
import com.yn.mini.ninja.View.HomeMultiWindowController;
import com.yn.mini.ninja.View.HomeWebController;
import com.yn.mini.ninja.View.SearchController;
import com.yn.mini.receiver.DownloadCompleteReceiver;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.BusProvider;
import com.yn.mini.util.ComUtils;
import com.yn.mini.util.Constant;
import com.yn.mini.util.GlideImageLoader;
import com.yn.mini.util.IntentUtils;
import com.yn.mini.util.LogUtils;
import com.yn.mini.util.NetworkUtil;
import com.yn.mini.util.ShareUtils;
import com.yn.mini.util.ThemeHelper;
import com.yn.mini.util.UrlUtils;
import com.yn.mini.util.UserInfoUtil;
import com.yn.mini.view.BookMarkActivity;
import com.yn.mini.view.CheckVersionService;
import com.yn.mini.view.CustomVersionDialogActivity;
import com.yn.mini.view.LoginActivity;
import com.yn.mini.view.MeCenterActivity;
import com.yn.mini.view.action.ActionComment;
import com.yn.mini.view.MultiWindowManagerActivity;
import com.yn.mini.view.NewsChannelActivity;
import com.yn.mini.view.SettingActivity;
import com.yn.mini.view.StyleActivity;
import com.yn.mini.view.ThemeSwitchActivity1;
import com.yn.mini.view.ZXingActivity;
import com.yn.mini.view.fragment.NewsListFragment;
import com.yn.mini.widget.GlideImageView;
import com.yn.mini.widget.SiginSuccessDialog;
import com.yn.mini.widget.TaskSuccessDialog;
import com.yn.mini.widget.scrollable.ObservableScrollViewCallbacks;
import com.yn.mini.widget.scrollable.ScrollState;
import com.yn.mini.widget.stackview.UCPagerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import paopao.yn.com.advertisementplatform.OnClickAdvertisementListener;
import paopao.yn.com.advertisementplatform.model.Advertisement;
import paopao.yn.com.advertisementplatform.model.AdvertisementManager;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class BrowserActivity extends BaseMvpActivity implements View.OnClickListener,UCPagerView.CallBack,HomeView
        ,PointView,TaskView,NewsListFragment.OnNewsListItemClickedListener,ObservableScrollViewCallbacks{
    private static final String TAG = "MainActivity";
    /**
     * Request codes for startActivityForResult. onActivityResult checks REQUEST_MORE_PAGE_MANAGER
     * by that screen's own result codes, and handles every other code only when the result is
     * RESULT_OK.
     */
    public static final int REQUEST_ZXING = 1;
    public static final int REQUEST_BOOK_MARK = 2;
    public static final int REQUEST_MORE_PAGE_MANAGER = 3;
    public static final int REQUEST_MODE_STYLE = 4;
    public static final int REQUEST_SEARCH = 5;
    public static final int REQUEST_NEWS_CHANNEL = 6;
    public static final int REQUEST_FILE_CHOOSER = 7;
    /**
     * Also returned by getPresenter. It is created in initData, so it stays null until onCreate
     * has run that far.
     */
    private HomePresenter homePresenter;
    /**
     * Time of the last back press on the home page that showed the quit toast. Starting at -1
     * makes the first such press always land in the toast branch, since the gap to the current
     * time is far above 2500 ms.
     */
    private long lastBackPressedTimestamp = -1;

    /**
     * Last weather from onLoadedWeather, null until it arrives. It is kept so each new window and
     * each style change can show it again in the header.
     */
    private Weather weather;
    private SpinKitView loadingSpinner;
    private FrameLayout totalContentContainer;
    /**
     * Registered in registerNetworkChange and unregistered in onDestroy.
     */
    private NetWorkStateReceiver netWorkStateReceiver;
    private View newsDetailLoadingView;
    /**
     * These four listeners are built once in initElement and attached to each window that
     * addNewContentView creates, so all windows share them and the scroll state further down.
     */
    private OnClickListener mHomeContentControllerItemClickListener;
    private HomeWebController.OnScrollListener mOnScrollListener;
    private HomeWebController.OnPageStateChangedCallBack mOnPageStateChangedCallBack;
    private OnItemClickListener1 mOnItemClickListener1;
    /**
     * Created in initElement over the view with id llUCBottomBar; back, forward, menu, window and
     * home taps arrive through its click listener.
     */
    private HomeBottomNavigationBarController mHomeBottomNavigationBarController;
    private DownloadCompleteReceiver downloadCompleteReceiver;
    private PointStatusPresenter pointPresenter;
    /**
     * Last sign-in status from onPointStatus. It is null until the first status request returns,
     * and getPointInfo only requests it while a user is logged in.
     */
    private PointStatusBean mPointStatusBean;
    /**
     * Reloaded in onResume from the first row of the user table; null means no user is logged in,
     * and the point and task calls check it first.
     */
    private UserInfo userInfo;
    private TaskPresenter taskPresenter;

    /**
     * Picks the status bar colour from the stored style mode. Modes 1 and 2 get their coloured
     * banner only while no background bitmap is set; with a bitmap, and for mode 0 or any other
     * value, the colour is clear. Example: mode 2 with no bitmap returns top_news_banner_color,
     * and mode 2 with a bitmap returns clear.
     */
    @Override
    protected int getStatusBarColor() {
        switch (AppPreference.getInstance(BrowserActivity.this).getStyleMode()) {
            case 0:
                return R.color.clear;
            case 1:
                if (MiniApp.getInstance().getBitmapBg() == null) {
                    return R.color.top_banner_color;
                } else {
                    return R.color.clear;
                }
            case 2 :
                if (MiniApp.getInstance().getBitmapBg() == null) {
                    return R.color.top_news_banner_color;
                } else {
                    return R.color.clear;
                }
            default:
                return R.color.clear;
        }
    }


    /**
     * Opens a tapped news item in the current window and reports it through analytics page events,
     * two presenter statistics calls and, for a logged-in user, a point task. It always returns
     * true.
     */
    @Override
    public boolean OnNewsListItemClicked(News news) {
        LogUtil.i(getClass().getSimpleName(),"OnNewsListItemClicked");
        //MobClick
        MobclickAgent.onPageStart("资讯详情页");
        LogUtils.log("MobclickAgent 资讯详情页开始");
        homePresenter.newsDetailStatistics(news.getMessageid());
        homePresenter.newsItemClick(news.getMessageid());
        // The full news list is added on top of the window inside totalContentContainer; it is
        // taken out first so the page loaded next is not covered by it.
        if(MultiWindowManager.getSingleInstance().currentHomeContentController().isShowMoreNewsContent()){
            totalContentContainer.removeView(MultiWindowManager.getSingleInstance().currentHomeContentController().getNewsController().getContentView());
        }
        addNewWebView(news.getLink());
        MobclickAgent.onEvent(this,"NEWS");
        MobclickAgent.onPageEnd("首页");
        LogUtils.log("MobclickAgent 首页结束");
        if(userInfo!=null){
            //阅读资讯
            taskPresenter.addPoint(String.valueOf(userInfo.getUserid()), "4",
                    "com.yn.mini", ComUtils.getVersionName(MiniApp.getInstance()), ComUtils.getzzToken());
        }
        return true;
    }

    /**
     * Bar height in pixels, set once in initData from 48 dp.
     */
    private int ucBottomBarHeight;
    /**
     * lastScrollY, dy and mToolbarOffset are shared by onScrollChanged and the web scroll listener
     * built in initElement; the offset is how far the bottom bar is pushed down.
     */
    private int lastScrollY;
    private int dy;
    private int mToolbarOffset = 0;
    /**
     * Hides the bottom bar gradually as content scrolls down and brings it back as it scrolls up.
     * Example with a 144 px bar (48 dp at three pixels per dp): scrolling 0 to 50 gives dy 50, the
     * bar stays at 0 and the offset becomes 50; scrolling on to 200 moves the bar to 50 and the
     * offset to 200; at 210 the offset is clamped to 144 and the bar hides fully; scrolling back
     * to 180 keeps the bar at 144 this time and lowers the offset to 114.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        LogUtils.log("scrollY="+scrollY);
        dy = scrollY-lastScrollY;
        clipToolbarOffset();
        LogUtils.log("mToolbarOffset="+mToolbarOffset);
        // The bar moves by the clamped offset, which always lies in 0..ucBottomBarHeight. The
        // offset changed below only takes effect on the next scroll event.
        mHomeBottomNavigationBarController.translationY(mToolbarOffset);
        // The offset only grows while the bar is not fully hidden and only shrinks while it is not
        // fully shown; any overshoot is trimmed on the next event.
        if((mToolbarOffset<ucBottomBarHeight&&dy>0)||(mToolbarOffset>0&&dy<0)){
            mToolbarOffset += dy;
        }
        lastScrollY = scrollY;
    }

    /**
     * Keeps mToolbarOffset within 0..ucBottomBarHeight, so the bar never moves past fully hidden
     * or back past its resting place.
     */
    private void clipToolbarOffset() {
        if (mToolbarOffset > ucBottomBarHeight) {
            mToolbarOffset = ucBottomBarHeight;
        } else if (mToolbarOffset < 0) {
            mToolbarOffset = 0;
        }
    }

    /**
     * Touch start and end carry no action; only scroll positions move the bar.
     */
    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    /**
     * The stack view's close and select callbacks carry no action here; windows are switched
     * through MultiWindowManagerActivity and its result in onActivityResult.
     */
    @Override
    public void onClose(int currentIndex) {
    }


    @Override
    public void onSelect(int currentIndex) {
    }

    /**
     * Dispatches the results of the screens this activity starts. Most branches end in
     * addNewWebView or a rebind of the current window, so they work on the window that
     * currentHomeContentController returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The window manager screen answers with its own result codes, so this branch is checked
        // before the RESULT_OK filter: take-back shows the chosen window again, and add opens a
        // fresh home window.
        if(requestCode==REQUEST_MORE_PAGE_MANAGER){
            switch (resultCode){
                case HomeMultiWindowController.RESULT_CODE_MULTIWINDOW_TAKE_BACK:
                    handleMultiWindowTakeBack();
                    break;
                case HomeMultiWindowController.RESULT_CODE_ADD:
                    addNewContentView();
                    break;
            }
        }else{
            // Other screens count only when they finish with RESULT_OK; a cancelled result does
            // nothing here.
            if(resultCode==Activity.RESULT_OK){
                switch (requestCode){
                    // The scanner and the bookmark screen both return the address under the same
                    // extra key.
                    case REQUEST_ZXING:
                        addNewWebView(data.getStringExtra("zxUrl"));
                        break;
                    case REQUEST_BOOK_MARK:
                        addNewWebView(data.getStringExtra("zxUrl"));
                        break;
                    case REQUEST_MODE_STYLE:
                        LogUtil.i(getClass().getSimpleName(),"REQUEST_MODE_STYLE");
                        // A missing extra falls back to mode 1.
                        int mode = data.getIntExtra(Constant.TRANSITION_POSITION_TAG,1);
                        // styleEvent runs before the new mode is saved because it returns early
                        // when the given mode equals the stored one; saving first would drop the
                        // analytics event for every switch.
                        styleEvent(mode);
                        AppPreference.getInstance(BrowserActivity.this).setStyleMode(mode);
                        setStatusBarColor2TopBannerColor();
                        MultiWindowManager.getSingleInstance().currentHomeContentController().setMode(mode);
                        // Without navigation data nothing is rebound. Otherwise the window is
                        // rebound for the new mode, with hot news taken from the cached response
                        // or requested on its own.
                        if(NavigationGroup.getInstance()!=null){
                            MultiWindowManager.getSingleInstance().currentHomeContentController().bindData(NavigationGroup.getInstance());
                            HomeContentController.getLastInstance().initHeaderWeatherData(weather);
                            if(NavigationGroup.getInstance().getNewsResponse()!=null){
                                MultiWindowManager.getSingleInstance().currentHomeContentController().bindHotNewsData(NavigationGroup.getInstance(), NavigationGroup.getInstance().getNewsResponse());
                            }else{
                                loadHotNewsAlone(NavigationGroup.getInstance());
                            }
                        }
                        // The theme and home state are refreshed last, after the mode is stored,
                        // because changeTheme reads the stored mode.
                        changeTheme();
                        backHome();
                        break;
                    // The type of the returned object chooses the action: an ad suggestion opens
                    // its link and records a statistic, an association keyword runs a search and
                    // earns a point for a logged-in user, a history entry opens its stored
                    // address, and a hot search runs a search on its title. Any other type opens
                    // nothing.
                    case REQUEST_SEARCH:
                        Parcelable returnObject = data.getParcelableExtra(SearchActivity.SEARCH_RETURN);
                        if(MultiWindowManager.getSingleInstance().currentHomeContentController().isShowMoreNewsContent()){
                            totalContentContainer.removeView(MultiWindowManager.getSingleInstance().currentHomeContentController().getNewsController().getContentView());
                        }
                        if(returnObject instanceof SearchAdvertisementBrother){
                            SearchAdvertisementBrother searchAdvertisementBrother = (SearchAdvertisementBrother) returnObject;
                            addNewWebView(searchAdvertisementBrother.getLink());
                            homePresenter.searchAdvertisementStatistic(searchAdvertisementBrother);
                        }else if (returnObject instanceof SearchAssociation) {
                            SearchAssociation searchAssociation = (SearchAssociation) returnObject;
                            beginSearch(searchAssociation.getKeyword());
                            if(userInfo!=null){
                                //搜索
                                taskPresenter.addPoint(String.valueOf(userInfo.getUserid()), "7",
                                        "com.yn.mini", ComUtils.getVersionName(MiniApp.getInstance()), ComUtils.getzzToken());
                            }
                        }else if(returnObject instanceof SearchHistory){
                            addNewWebView(((SearchHistory)returnObject).getUrl());
                        }else if(returnObject instanceof HotSearch){
                            beginSearch(((HotSearch)returnObject).getTitle());
                        }
                        break;
                    // The channel editor changed the tabs, so the news list reloads.
                    case REQUEST_NEWS_CHANNEL:
                        MultiWindowManager.getSingleInstance().currentHomeContentController().getNewsController().refreshData();
                        break;
                    default:
                        // Every request code not listed above is treated as a web file-chooser
                        // result (REQUEST_FILE_CHOOSER): showFileChooser keeps the page's callback
                        // in filePathCallback.
                        if (Build.VERSION.SDK_INT >= 21) {
                            filePathCallback.onReceiveValue(
                                    WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                        }
                    break;

                }
            }
        }
    }

    /**
     * Shows the window chosen in the window manager. Its content view is removed from any old
     * parent first, because Android refuses to add a view that still has a parent. The stored
     * style mode is then set from that window's own mode, so the theme that changeTheme applies
     * matches the window.
     */
    private void handleMultiWindowTakeBack() {
        HomeContentController homeContentController =  MultiWindowManager.getSingleInstance().currentHomeContentController();
        ViewGroup parent = (ViewGroup) homeContentController.getContent().getParent();
        if(parent!=null){
            parent.removeView(homeContentController.getContent());
        }
        totalContentContainer.removeAllViews();
        totalContentContainer.addView(homeContentController.getContent());
        AppPreference.getInstance(BrowserActivity.this).setStyleMode(homeContentController.getMode());
        changeTheme();
    }

    /**
     * Set by showFileChooser and answered in onActivityResult when a file-chooser result comes
     * back.
     */
    private ValueCallback<Uri[]> filePathCallback = null;

    /**
     * A page's file input: starts the page's chooser, whose result reaches the page through
     * filePathCallback in onActivityResult.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean showFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        filePathCallback = callback;
        startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
        // Returning true tells the WebView that the app shows the chooser and will answer through
        // the callback.
        return true;
    }

    /**
     * Starts true; initData sets it false when the app starts offline. NetWorkStateReceiver calls
     * onNetworkReConnected only on a change from false to true, so a reload follows only a
     * disconnection it has seen.
     */
    private boolean isNetworkConnected = true;
    /**
     * Order matters here: initElement builds the listeners, the container and the bar controller,
     * and initData, which ends in handleIntent and addNewContentView, uses them. The ad click
     * listener set on the shared AdvertisementManager records a click statistic and then loads the
     * ad link in the current window.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);
        initElement();
        initData();
        registerDownloadReceive();
        BusProvider.getInstance().register(this);
        AdvertisementManager.getInstance(this).setOnClickAdvertisementListener(new OnClickAdvertisementListener() {
            @Override
            public void click(View view, Advertisement advertisement) {
                //广告点击
                StatisticsManager.getInstance().advertisementClickStatistics(1,advertisement);
                addNewWebView(advertisement.getLink());
            }
        });
    }

    /**
     * A navigation entry whose display name equals the localized news string opens the news list
     * instead of a link; any other entry loads its link.
     */
    @Subscribe
    public void handleMoreNavigation(MoreNavigationEvent moreNavigationEvent) {
        Navigation navigation = moreNavigationEvent.getNavigation();
        if(navigation.getName().equals(getString(R.string.news))){
            showMoreNews();
        }else{
            addNewWebView(navigation.getLink());
        }
    }

    /**
     * Sets up presenters and the start-up work. The NavigationGroupManager hook lets that manager
     * start fetchDataWhenEnter when it decides to load, and the launch intent is handled last so
     * the presenters already exist when windows and pages are created.
     */
    @RequiresApi(api = 21)
    private void initData() {
        LogUtil.i(getClass().getSimpleName(),"initData:");
        // 48 dp in pixels; the bar offset is clamped to this.
        ucBottomBarHeight = ComUtils.dip2px(48);
        homePresenter = new HomePresenter(this);
        pointPresenter = new PointStatusPresenter(this);
        taskPresenter = new TaskPresenter(this);
        NavigationGroupManager.getInstance().setOnGotoLoadNavigationGroup(new NavigationGroupManager.OnGotoLoadNavigationGroup() {
            @Override
            public void gotoLoad() {
                fetchDataWhenEnter();
            }
        });
        initBaiduLocation();
        new AdBlock(this);
        checkUpdate();
        registerNetworkChange();
        // Starting offline sets the flag to false, so the first connected broadcast triggers a
        // full reload.
        if(!NetworkUtil.isNetworkConnected()){
            isNetworkConnected = false;
            Toast.makeText(this, R.string.network_fail, Toast.LENGTH_LONG).show();
        }
        // Mode 0 shows no spinner; other modes keep it until navigation data is bound in
        // onLoadedNavigation or addNewContentView.
        if(AppPreference.getInstance(this).getStyleMode()!=0){
            loadingSpinner.setVisibility(View.VISIBLE);
        }
        handleIntent(getIntent());
        // Weather cached from an earlier run is shown before location and network answer.
        showWeatherFromCache();
    }

    /**
     * Fills the header of the controller returned by getLastInstance with the cached weather.
     */
    private void showWeatherFromCache() {
        HomeContentController.getLastInstance().initHeaderWeatherFromCache();
    }

    /**
     * Finds the container views and builds the shared listeners and the bottom bar controller;
     * none of these touch a window yet.
     */
    private void initElement() {
        loadingSpinner = findViewById(R.id.shimmer_tv);
        totalContentContainer = findViewById(R.id.main_content);
        netWorkStateReceiver = new NetWorkStateReceiver();
        newsDetailLoadingView = LayoutInflater.from(this).inflate(R.layout.layout_news_detail_loading_view, null);
        mHomeContentControllerItemClickListener  = new OnClickListener() {
            @Override
            public void onClick(int index) {
                switch (index){
                    case HomeContentController.CLICK_MARK_SEARCH:
                        gotoSearch();
                        break;
                    case HomeContentController.CLICK_MARK_SCAN_QR:
                        BrowserActivityPermissionsDispatcher.requestCameraPermissionsWithPermissionCheck(BrowserActivity.this);
                        break;
                    case HomeContentController.CLICK_MARK_MORE_NEWS:
                        showMoreNews();
                        break;
                }
            }
        };
        // Same offset logic as onScrollChanged, but only while the fullscreen preference is on.
        // The preference is read on every scroll, so toggling it in the toolbox takes effect at
        // once; with it off the bar stays where it is.
        mOnScrollListener = new HomeWebController.OnScrollListener() {
            @Override
            public void scroll(int scrollY) {
                if(AppPreference.getInstance(MiniApp.getInstance()).getBoolean(Constant.IS_FULLSCREEN)){
                    LogUtils.log("scrollY="+scrollY);
                    dy = scrollY-lastScrollY;
                    clipToolbarOffset();
                    LogUtils.log("mToolbarOffset="+mToolbarOffset);
                    mHomeBottomNavigationBarController.translationY(mToolbarOffset);
                    if((mToolbarOffset<ucBottomBarHeight&&dy>0)||(mToolbarOffset>0&&dy<0)){
                        mToolbarOffset += dy;
                    }
                    lastScrollY = scrollY;
                }
            }
        };
        // Only the forward button follows the page here; the back button is set by addNewWebView,
        // onKeyCodeBack, addNewContentView and backHome.
        mOnPageStateChangedCallBack = new HomeWebController.OnPageStateChangedCallBack() {
            @Override
            public void pageStateChanged(boolean canGoBack, boolean canGoForward) {
                mHomeBottomNavigationBarController.setForwardState(canGoForward);
            }
        };
        // The checks are separate ifs rather than else-ifs. A hot search title is appended as-is
        // to the default engine address: an engine prefix ending in a query parameter plus the
        // title rain gives that prefix followed by rain.
        mOnItemClickListener1 = new OnItemClickListener1() {
            @Override
            public void click(Object o,int position) {
                String defaultEnginUrl = AppPreference.getInstance(BrowserActivity.this).getDefaultEngineUrl();
                if(o instanceof HotSearch){
                    HotSearch hotSearch = (HotSearch) o;
                    addNewWebView(defaultEnginUrl+hotSearch.getTitle());
                }
                if(o instanceof Navigation){
                    Navigation navigation = (Navigation) o;
                    if(navigation.getName().equals(getString(R.string.news))){
                        showMoreNews();
                    }else{
                        addNewWebView(navigation.getLink());
                    }
                }
                if(o instanceof Weather){
                    IntentUtils.startActivity(getContext(), WeatherActivity.class);
                    StatisticsManager.getInstance().clickStatistics("1-0");
                }
                if(o instanceof HomeBookMark){
                    HomeBookMark homeBookMark = (HomeBookMark) o;
                    addNewWebView(homeBookMark.getUrl());
                }
            }

        };
        mHomeBottomNavigationBarController = new HomeBottomNavigationBarController(this,R.id.llUCBottomBar);
        mHomeBottomNavigationBarController.setOnBottomNavigationBarItemClick(new OnClickListener() {
            @Override
            public void onClick(int position) {
                switch (position){
                    case HomeBottomNavigationBarController.ITEM_MARK_BACK:
                        onKeyCodeBack();
                        break;
                    case HomeBottomNavigationBarController.ITEM_MARK_FORWARD:
                        goForward();
                        break;
                    case HomeBottomNavigationBarController.ITEM_MARK_MORE_FUNCTION:
                        StatisticsManager.getInstance().clickStatistics("1003-0");
                        showMenuDialog();
                        break;
                    case HomeBottomNavigationBarController.ITEM_MARK_MULTI_WINDOW:
                        showMultiWindowManager();
                        break;
                    case HomeBottomNavigationBarController.ITEM_MARK_HOME:
                        backHome();
                        break;
                }
            }
        });
        // Opens the WebView favicon store in the app's private icons directory.
        WebIconDatabase.getInstance().open(getDir("icons", MODE_PRIVATE).getPath());
    }

    /**
     * Adds the full news list over the current window. Adding a view that already has a parent
     * throws, so a repeat call while the list is shown is caught and only logged.
     */
    private void showMoreNews() {
        LogUtil.i(getClass().getSimpleName(),"showMoreNews");
        try {
            totalContentContainer.addView(MultiWindowManager.getSingleInstance().currentHomeContentController().getNewsController().getContentView());
        }catch (Exception e){
            LogUtil.i(getClass().getSimpleName(),e.getMessage()+"/"+e.getCause());
        }
    }

    /**
     * Listens for the system connectivity broadcast; NetWorkStateReceiver compares each broadcast
     * with isNetworkConnected.
     */
    private void registerNetworkChange() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netWorkStateReceiver, intentFilter);
    }

    /**
     * Requests home page info, news channels, an active record and the script to inject; the
     * answers come back through this activity's view callbacks. It is called on the manager's load
     * request and after a reconnect.
     */
    private void fetchDataWhenEnter() {
        homePresenter.getHomePageInfo();
        homePresenter.getNewsChannel();
        homePresenter.activeRecord();
        homePresenter.getInjectJs();
        LogUtils.log("fetchDataWhenEnter");
    }

    /**
     * Waits 2 seconds on an io timer, then on the main thread starts the version check with the
     * custom dialog activity, a notification and CheckVersionService. The one-item delayed
     * Observable serves only as a timer; its value is ignored, and failure or completion do
     * nothing.
     */
    @SuppressWarnings("unchecked")
    private void checkUpdate() {
        addSubscription(Observable.just(1).delay(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SubscriberCallBack(new com.yn.mini.network.api.Callback() {
            @Override
            public void onSuccess(Object model) {
                VersionParams.Builder builder = new VersionParams.Builder()
                        .setRequestUrl("http://browser.example/ddz/systemconfig?version=1.5.1&package=com.yn.mini")
                        .setCustomDownloadActivityClass(CustomVersionDialogActivity.class)
                        .setShowNotification(true)
                        .setService(CheckVersionService.class);
                AllenChecker.startVersionCheck(getApplication(),builder.build());
            }

            @Override
            public void onFailure(int status, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        })));
    }

    /**
     * Search needs the navigation data, so the tap is ignored until NavigationGroup has an
     * instance.
     */
    private void gotoSearch() {
        if(NavigationGroup.getInstance()==null){
            return;
        }
        IntentUtils.startActivityForResult(this,SearchActivity.class,REQUEST_SEARCH);
    }

    /**
     * An intent delivered to the running activity takes the same path as the launch intent, so a
     * push or link tap while running can open a new window.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onNewIntent(Intent intent) {
        LogUtil.i(getClass().getSimpleName(),"onNewIntent");
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Exactly one branch runs. A share-element transition, a go-search action or a go-news action
     * reuses the current window. Anything else, including a push message or a data URI, first
     * creates a new home content view and then loads the page in it.
     */
    @RequiresApi(api = 21)
    private void handleIntent(Intent intent) {
        LogUtil.i(getClass().getSimpleName(),"handleIntent");
        if(intent!=null){
            if(!StringUtil.isEmpty(intent.getAction())&&intent.getAction().equals(Constant.ACTION_NAME_SHARE_ELEMENT)){
                handleIntentShareElement(intent);
            }else if(!StringUtil.isEmpty(intent.getStringExtra("action"))&&intent.getStringExtra("action").equals(Constant.GO_SEARCH)){
                // With no window yet, one is created first, because gotoSearch and showMoreNews
                // work on the current window.
                if(MultiWindowManager.getSingleInstance().size()==0) addNewContentView();
                gotoSearch();
            }else if(!StringUtil.isEmpty(intent.getStringExtra("action"))&&intent.getStringExtra("action").equals(Constant.GO_NEWS)){
                if(MultiWindowManager.getSingleInstance().size()==0) addNewContentView();
                showMoreNews();
            }else{
                addNewContentView();
                JPushCustomMsg jPushCustomMsg = intent.getParcelableExtra("key_jpush_msg");
                // A push message is recorded with its type and id before its link loads.
                if(jPushCustomMsg!=null){
                    homePresenter.pushRecord(jPushCustomMsg.getType(),jPushCustomMsg.getMessageid());
                    addNewWebView(jPushCustomMsg.getLink());
                }else{
                    if(intent.getData()!=null){
                        // The data URI (an http or https address) is opened as it is.
                        addNewWebView(intent.getData().toString());
                    }
                }
            }
        }else{
            // A null intent gets just a plain home window.
            addNewContentView();
        }
    }

    /**
     * Creates a home window, attaches the shared listeners, shows it alone in the container and
     * registers it with MultiWindowManager. It is synchronized on the activity, as addNewWebView
     * is.
     */
    private synchronized void addNewContentView() {
        HomeContentController.getInstance(this).setOnClickListener(mHomeContentControllerItemClickListener)
                .setOnScrollListener(mOnScrollListener)
                .setOnItemClickListener1(mOnItemClickListener1)
                .setOnPageStateChangedCallBack(mOnPageStateChangedCallBack);
        // The window takes the stored style mode and the cached weather before it is shown.
        HomeContentController.getLastInstance().setMode(AppPreference.getInstance(BrowserActivity.this).getStyleMode());
        HomeContentController.getLastInstance().initHeaderWeatherData(weather);
        // Only one window is attached at a time; the others stay in MultiWindowManager.
        totalContentContainer.removeAllViews();
        totalContentContainer.addView(HomeContentController.getLastInstance().getContent());
        // When navigation data is already loaded, binding is posted 400 ms later on the main
        // thread. The runnable looks up getLastInstance and the current controller when it runs,
        // not when it was posted. Without loaded data, binding waits for onLoadedNavigation.
        if(NavigationGroup.getInstance()!=null){
            loadingSpinner.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    HomeContentController.getLastInstance().bindData(NavigationGroup.getInstance());
                    HomeContentController.getLastInstance().initHeaderWeatherData(weather);
                    if(NavigationGroup.getInstance().getNewsResponse()!=null){
                        MultiWindowManager.getSingleInstance().currentHomeContentController()
                                .bindHotNewsData(NavigationGroup.getInstance(),NavigationGroup.getInstance().getNewsResponse());
                    }else{
                        loadHotNewsAlone(NavigationGroup.getInstance());
                    }
                }
            },400);
        }
        MultiWindowManager.getSingleInstance().add(HomeContentController.getLastInstance());
        // A fresh window has no history, so back and forward are disabled.
        mHomeBottomNavigationBarController.setBackForwardState(false);
    }

    /**
     * Runs the shared-element entry from another screen. The share_element_image view is shown
     * during the transition and hidden 30 ms after it ends.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void handleIntentShareElement(Intent intent) {
        GlideImageView shareElementImageView = findViewById(R.id.share_element_image);
        String transitionViewName = intent.getStringExtra(Constant.TRANSITION_VIEW_NAME);
        // Without a transition name it returns before postponing, so no transition is left
        // waiting.
        if (StringUtil.isEmpty(transitionViewName)) {
            return;
        }
        ViewCompat.setTransitionName(shareElementImageView, transitionViewName);
        // The enter transition is postponed here; scheduleStartPostponedTransition at the end of
        // this method restarts it on the first pre-draw.
        ActivityCompat.postponeEnterTransition(this);
        String comeActivityName = intent.getStringExtra(Constant.SHARE_ELEMENT_COME_ACTIVITY_NAME);
        findViewById(R.id.share_element_image).setVisibility(View.VISIBLE);
        // Coming from StyleActivity, the chosen mode is counted, stored and applied, and with
        // navigation data the current window's content is moved into the container and rebound.
        // styleEvent runs before setStyleMode for the same reason as in onActivityResult.
        if (comeActivityName.equals(StyleActivity.class.getSimpleName())) {
            int mode = intent.getIntExtra(Constant.TRANSITION_POSITION_TAG,1);
            styleEvent(mode);
            AppPreference.getInstance(BrowserActivity.this).setStyleMode(mode);
            MultiWindowManager.getSingleInstance().currentHomeContentController().setMode(AppPreference.getInstance(BrowserActivity.this).getStyleMode());
            if(NavigationGroup.getInstance()!=null) {
                loadingSpinner.setVisibility(View.GONE);
                ViewGroup parentView = (ViewGroup) MultiWindowManager.getSingleInstance().currentHomeContentController().getContent().getParent();
                parentView.removeView(MultiWindowManager.getSingleInstance().currentHomeContentController().getContent());
                totalContentContainer.addView(MultiWindowManager.getSingleInstance().currentHomeContentController().getContent());
                MultiWindowManager.getSingleInstance().currentHomeContentController().bindData(NavigationGroup.getInstance());
                HomeContentController.getLastInstance().initHeaderWeatherData(weather);
            }
            changeTheme();
        } else if (comeActivityName.equals(MultiWindowManagerActivity.class.getSimpleName())){
        }
        setStatusBarColor2TopBannerColor();
        Transition transition = getWindow().getSharedElementEnterTransition();
        // A 400 ms accelerate-decelerate enter transition; apart from hiding the image after the
        // end, the listener only logs.
        transition.setDuration(400);
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                LogUtil.i(getClass().getSimpleName(), "onTransitionStart");
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                LogUtil.i(getClass().getSimpleName(), "onTransitionEnd");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.share_element_image).setVisibility(View.GONE);
                    }
                }, 30);
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                LogUtil.i(getClass().getSimpleName(), "onTransitionCancel");
            }

            @Override
            public void onTransitionPause(Transition transition) {
                LogUtil.i(getClass().getSimpleName(), "onTransitionPause");
            }

            @Override
            public void onTransitionResume(Transition transition) {
                LogUtil.i(getClass().getSimpleName(), "onTransitionResume");
            }
        });
        getWindow().setSharedElementEnterTransition(transition);
        scheduleStartPostponedTransition(shareElementImageView);
    }

    /**
     * 统计首页模式切换
     * @param type 0:搜索为先，1:导航为先，2:资讯为先
     */
    private void styleEvent(int type){
        // Returns when the mode is unchanged, so only real switches are counted; callers therefore
        // call this before saving the new mode.
        if(type==AppPreference.getInstance(BrowserActivity.this).getStyleMode()){
            return;
        }
        switch (type){
            case 0:
                MobclickAgent.onEvent(this,"HomePage_Switch_SearchHome");
                break;
            case 1:
                MobclickAgent.onEvent(this,"HomePage_Switch_WebGuide");
                break;
            case 2:
                MobclickAgent.onEvent(this,"HomePage_Switch_News");
                break;
        }
    }

    /**
     * Above LOLLIPOP, restarts the postponed enter transition on the shared view's first pre-draw;
     * on LOLLIPOP and lower it returns without registering anything. The listener removes itself
     * so it fires once, and returning true lets that frame draw.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void scheduleStartPostponedTransition(final View sharedElement) {
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP){
            return;
        }
        sharedElement.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        sharedElement.getViewTreeObserver().removeOnPreDrawListener(this);
                        startPostponedEnterTransition();
                        return true;
                    }
                });
    }

    @Override
    public BasePresenter getPresenter() {
        return homePresenter;
    }

    /**
     * Stops HolderService and clears the open windows, receivers and bus registration, then ends
     * the process with System.exit unless the clear-on-quit preference is set. In that case
     * ClearService is started instead and quit stays false, so the process is not ended here.
     */
    @Override
    public void onDestroy() {
        Intent intent = new Intent(this, HolderService.class);
        boolean quit = true;
        IntentUnit.setClear(true);
        stopService(intent);
        final SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(this);
        if (sp.getBoolean(getString(R.string.sp_clear_quit), false)) {
            Intent in = new Intent(this, ClearService.class);
            startService(in);
            quit = false;
        }
        MultiWindowManager.getSingleInstance().clear();
        IntentUnit.setContext(null);
        // Both receivers were registered in onCreate, so each registration is paired with an
        // unregister here.
        unregisterReceiver(netWorkStateReceiver);
        unregisterReceiver(downloadCompleteReceiver);
        BusProvider.getInstance().unregister(this);
        // The shared background bitmap is recycled to free its pixel memory before the activity is
        // torn down.
        if(MiniApp.getInstance().getBitmapBg()!=null){
            MiniApp.getInstance().getBitmapBg().recycle();
            System.gc();
        }
        super.onDestroy();
        // System.exit runs after super.onDestroy, so the base class finishes its own cleanup
        // first.
        if (quit)
            System.exit(0);
    }

    /**
     * Back goes to onKeyCodeBack; any other key returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return onKeyCodeBack();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        onKeyCodeBack();
    }

    /**
     * While a fullscreen video or custom view is up, nothing is consumed. Volume key releases are
     * consumed unless the sp_volume preference holds 2; with the default "1" they are consumed.
     * Other keys return false.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (fullscreenHolder != null || customView != null || videoView != null) {
            return false;
        }
        if(keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
            return Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.sp_volume), "1")) != 2;
        }
        return false;
    }

    /**
     * Any exception, such as a missing current window, counts as not a news detail.
     */
    private boolean isNewsDetail(){
        boolean result = false;
        try {
            result = MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().isNewsDetail();
        }catch (Exception e){

        }
        return result;
    }

    /**
     * On any exception the window count badge falls back to 1.
     */
    private void updateMultiWindowCount() {
        try {
            mHomeBottomNavigationBarController.setWindowsNum(MultiWindowManager.getSingleInstance().list().size());
        }catch (Exception e){
            LogUtil.e(getClass().getSimpleName(),e.getMessage()+"/"+e.getCause());
            mHomeBottomNavigationBarController.setWindowsNum(1);
        }
    }

    private void showMultiWindowManager(){
        IntentUtils.startActivityForResult(this, MultiWindowManagerActivity.class,REQUEST_MORE_PAGE_MANAGER);
    }

    /**
     * Loads the address in the current window's web controller; no window is created. The back
     * button is enabled because a page now sits over the home page.
     */
    public synchronized void addNewWebView(String url) {
        LogUtil.i(getClass().getSimpleName(),"addNewWebView:"+url);
        MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().link(url);
        mHomeBottomNavigationBarController.setBackState(true);
    }

    /**
     * Fullscreen video state: fullscreenHolder is set while a custom view is shown, and
     * onKeyCodeBack and onKeyUp test it. originalOrientation is restored when the view is hidden.
     */
    private FullscreenHolder fullscreenHolder;
    private View customView;
    private VideoView videoView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private int originalOrientation;

    /**
     * Shows a page's fullscreen view above everything. A second request while one is shown is
     * refused at once through its callback. The view is wrapped in a FullscreenHolder added to the
     * decor view, the window content is hidden, the fullscreen flag is set, and the screen is
     * forced to landscape after the old orientation is saved.
     */
    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (view == null) {
            return ;
        }
        if (customView != null && callback != null) {
            callback.onCustomViewHidden();
            return;
        }

        customView = view;
        originalOrientation = getRequestedOrientation();
        fullscreenHolder = new FullscreenHolder(this);
        fullscreenHolder.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout frameLayout = (FrameLayout) getWindow().getDecorView() ;
        frameLayout.addView(fullscreenHolder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customView.setKeepScreenOn(true);
        MultiWindowManager.getSingleInstance().currentHomeContentController().getContent().setVisibility(View.GONE);
        setCustomFullscreen(true);

        // When the focused child is a VideoView, its completion and its errors both end fullscreen
        // through VideoCompletionListener.
        if (view instanceof FrameLayout) {
            FrameLayout frame = (FrameLayout) view;
            if (frame.getFocusedChild() instanceof VideoView) {
                videoView = (VideoView) frame.getFocusedChild();
                videoView.setOnErrorListener(new VideoCompletionListener());
                videoView.setOnCompletionListener(new VideoCompletionListener());
            }
        }
        customViewCallback = callback;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Undoes showCustomView: removes the holder, tells the page the view is hidden, shows the
     * window again, clears the fullscreen flag while customView is still set so its system UI
     * flags are reset, then clears the fields and restores the saved orientation. It returns at
     * once if no custom view or callback is held, and any exception is only logged.
     */
    public void hideCustomView() {
        LogUtil.i(getClass().getSimpleName(),"hideCustomView");
        try {
            if (customView == null || customViewCallback == null || MultiWindowManager.getSingleInstance().currentHomeContentController() == null) {
                return;
            }
            FrameLayout frameLayout = (FrameLayout) getWindow().getDecorView();
            if(frameLayout!=null){
                frameLayout.removeView(fullscreenHolder);
            }
            customViewCallback.onCustomViewHidden();
            customView.setKeepScreenOn(false);
            MultiWindowManager.getSingleInstance().currentHomeContentController().getContent().setVisibility(View.VISIBLE);
            setCustomFullscreen(false);
            fullscreenHolder = null;
            customView = null;
            if(videoView!=null){
                videoView.setOnErrorListener(null);
                videoView.setOnCompletionListener(null);
                videoView = null;
            }
            setRequestedOrientation(originalOrientation);
        }catch (Exception e){
            LogUtil.i(getClass().getSimpleName(),"hideCustomView exception:"+e.getMessage()+"==>"+e.getCause());
        }
    }

    /**
     * Returning false from onError makes MediaPlayer call onCompletion next, so a playback error
     * also leaves fullscreen.
     */
    private class VideoCompletionListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            hideCustomView();
        }
    }

    /**
     * Handles back from both the key and the bottom bar, and always returns true. Order: close
     * fullscreen video; else, if a page is shown, go back in its history or hide it and return
     * home; else collapse the news list or overlay; else exit on a second press within 2500 ms.
     */
    public boolean onKeyCodeBack() {
        if (fullscreenHolder != null) {
            hideCustomView();
            return true;
        }
        KeyboardUtil.closeKeyboard(totalContentContainer);
        HomeContentController homeContentController =  MultiWindowManager.getSingleInstance().currentHomeContentController();
        if (homeContentController.getHomeWebController().isShown()) {
            if (homeContentController.getHomeWebController().getWebView().canGoBack()) {
                // The news detail page is ended in analytics as the web view leaves it.
                if(homeContentController.getHomeWebController().isNewsDetail()){
                    //MobClick
                    MobclickAgent.onPageEnd("资讯详情页");
                    LogUtils.log("MobclickAgent 资讯详情页结束");
                }
                homeContentController.getHomeWebController().getWebView().goBack();
            } else {
                // With no history left the page is hidden and the window returns to its style
                // mode; a news list that was open before the page is put back over it.
                homeContentController.getHomeWebController().hide();
                homeContentController.setMode(AppPreference.getInstance(this).getStyleMode());
                if(homeContentController.isShowMoreNewsContent()){
                    totalContentContainer.addView(homeContentController.getNewsController().getContentView());
                }
            }
        } else {
            if (homeContentController.getHomeContentNewsController().isNewsListExpand()
                    || homeContentController.isShowMoreNewsContent()) {
                homeContentController.removeOrRetractMoreNewsContent();
            } else {
                // Example: a first press at 10000 ms shows the toast and stores 10000; a press at
                // 11200 is 1200 ms later, so the session length is reported and finish runs 300 ms
                // after. A press at 13000 instead is 3000 ms later, so the toast shows again and
                // the time is reset.
                if (System.currentTimeMillis() - lastBackPressedTimestamp < 2500) {
                    StatisticsManager.getInstance().durationStatistics(AppPreference.getInstance(getApplicationContext()).getStartTime());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 300);
                } else {
                    lastBackPressedTimestamp = System.currentTimeMillis();
                    ToastUtil.showLong(this, getString(R.string.toast_quit_app));
                }
            }
        }
        // After any branch the window count is refreshed, back and forward are disabled when the
        // home page is showing, and the bar is brought back.
        updateMultiWindowCount();
        if (!(MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().isShown())) {
            mHomeBottomNavigationBarController.setBackForwardState(false);
        }
        showBottomBar();
        return true;
    }

    /**
     * Puts the bar back at rest unless fullscreen mode is on and a page is shown, where the scroll
     * listener keeps control of it.
     */
    private void showBottomBar() {
        if(!(AppPreference.getInstance(this).getBoolean(Constant.IS_FULLSCREEN)&& MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().isShown())){
            mHomeBottomNavigationBarController.translationY(0);
        }
    }

    /**
     * Sets or clears the window's fullscreen flag. Clearing it also resets system UI visibility on
     * the custom view if one is still held, and otherwise on the container.
     */
    private void setCustomFullscreen(boolean fullscreen) {
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        if (fullscreen) {
            // FLAG_FULLSCREEN is set with OR and cleared with AND NOT, so the other window flags
            // are left as they are.
            localLayoutParams.flags = localLayoutParams.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;

        } else {
            localLayoutParams.flags = localLayoutParams.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (customView != null) {
                customView.setSystemUiVisibility(0);
            } else {
                totalContentContainer.setSystemUiVisibility(0);
            }
        }
        getWindow().setAttributes(localLayoutParams);
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.more_channels){
            startActivity(new Intent(this, NewsChannelActivity.class));
        }
    }

    /**
     * Does nothing on the home page or when the page has no forward history.
     */
    private void goForward() {
        LogUtil.i(getClass().getSimpleName(),"goForward");
        HomeWebController homeWebController = MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController();
        if(homeWebController.isShown()){
            if(homeWebController.getWebView().canGoForward()){
                homeWebController.getWebView().goForward();
            }
        }
    }

    /**
     * Returns the current window to its home state in steps: collapse an expanded news list, take
     * away the more-news overlay, hide a shown page and reapply the stored style mode, scroll to
     * the top, and disable back and forward.
     */
    private void backHome() {
        if(MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeContentNewsController().isNewsListExpand()){
            MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeContentNewsController().back2Normal();
        }
        if(MultiWindowManager.getSingleInstance().currentHomeContentController().isShowMoreNewsContent()){
            MultiWindowManager.getSingleInstance().currentHomeContentController().removeOrRetractMoreNewsContent();
        }
        if(MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().isShown()){
            MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().hide();
            MultiWindowManager.getSingleInstance().currentHomeContentController().setMode(AppPreference.getInstance(BrowserActivity.this).getStyleMode());
        }
        MultiWindowManager.getSingleInstance().currentHomeContentController().returnTop();
        mHomeBottomNavigationBarController.setBackForwardState(false);
    }

    /**
     * Called by the permissions dispatcher once the camera permission is granted; the scanner's
     * address comes back under REQUEST_ZXING.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void requestCameraPermissions(){
        startActivityForResult(new Intent(BrowserActivity.this,ZXingActivity.class),REQUEST_ZXING);
    }

    /**
     * Hands the answer to the generated dispatcher, which then calls requestCameraPermissions or
     * requestPermissionDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BrowserActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * On denial, opens this app's system settings page so the permission can be granted there.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void requestPermissionDenied() {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.parse("package:" + getPackageName()));
        startActivity(i);
    }

    /**
     * Builds the bottom-sheet menu. A tap works in two phases. The immediate part clears the style
     * red point, flips night mode or opens the toolbox. Then the dialog closes and, 400 ms later
     * on the main thread, the action for the same view id runs. Night mode therefore flips its
     * preference at once and calls changeBrightness after the delay.
     */
    private void showMenuDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.changeStyle:
                        AppPreference.getInstance(BrowserActivity.this).setFirstOpenStyleChange(false);
                        v.findViewById(R.id.v_point_red).setVisibility(View.GONE);
                        mHomeBottomNavigationBarController.updateFunctionRedPoint();
                        break;
                    case R.id.night_mode:
                        updateMenuIcon(v.findViewById(R.id.iv_night),"IS_NIGHT_MODE");
                        break;
                    case R.id.ll_tool_box:
                        StatisticsManager.getInstance().clickStatistics("1003-4");
                        showToolboxDialog();
                        break;
                }
                dialog.dismiss();
                // The top icon plays its exit animation and is hidden when the animation ends.
                final Animation exitAnim = AnimationUtils.loadAnimation(BrowserActivity.this, R.anim.popupwindow_right_exit);
                dialog.findViewById(R.id.tv_top_icon).startAnimation(exitAnim);
                exitAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        dialog.findViewById(R.id.tv_top_icon).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        dialog.findViewById(R.id.tv_top_icon).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // The one-item Observable delayed 400 ms is only a timer; the action reads the
                // clicked view's id when it fires.
                addSubscription(Observable.just(1).delay(400, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new SubscriberCallBack(new com.yn.mini.network.api.Callback() {
                    @Override
                    public void onSuccess(Object model) {
                        switch (v.getId()){
                            case R.id.addBookMake:
                                //添加书签
                                MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().addBookMark();
                                break;
                            case R.id.book_mark_and_history:
                                StatisticsManager.getInstance().clickStatistics("1003-1");
                                IntentUtils.startActivityForResult(BrowserActivity.this, BookMarkActivity.class,REQUEST_BOOK_MARK);
                                break;
                            case R.id.changeStyle:
                                StatisticsManager.getInstance().clickStatistics("1003-2");
                                IntentUtils.startActivityForResult(BrowserActivity.this, ChangeStyleActivity.class, REQUEST_MODE_STYLE);
                                break;
                            case R.id.empty_martin_view:
                                dialog.dismiss();
                                break;
                            case R.id.iv_activity:
                                StatisticsManager.getInstance().clickStatistics("1003-6");
                                if (UserInfoUtil.isLanded()) {
                                    // 判断跳转页面
                                    if(NavigationGroup.getInstance().getData()!=null){
                                        switch (NavigationGroup.getInstance().getData().getEntrance()
                                                .getAlert_top_right().getType()){
                                            case 1001:
                                                IntentUtils.startActivity(getContext(),MeCenterActivity.class);
                                                break;
                                            case 1002:
                                                addNewWebView(NavigationGroup.getInstance().getData().getEntrance()
                                                        .getAlert_top_right().getLink());
                                                break;
                                        }
                                    }

                                } else {
                                    IntentUtils.startActivity(getContext(),LoginActivity.class);
                                }
                                break;
                            case R.id.ll_change_theme://主题切换
                                StatisticsManager.getInstance().clickStatistics("1003-3");
                                IntentUtils.startActivity(BrowserActivity.this, ThemeSwitchActivity1.class);
                                break;
                            case R.id.login:
                            case R.id.tv_login:
                                StatisticsManager.getInstance().clickStatistics("1003-5");
                                if (UserInfoUtil.isLanded()) {
                                    IntentUtils.startActivity(getContext(),MeCenterActivity.class);
                                } else {
                                    IntentUtils.startActivity(getContext(),LoginActivity.class);
                                }
                                break;
                            case R.id.night_mode:
                                changeBrightness();
                                break;
                            case R.id.refresh:
                                refreshPage();
                                break;
                            case R.id.seting:
                                startActivity(new Intent(BrowserActivity.this, SettingActivity.class));
                                break;
                            case R.id.share:
                                // With no window, or with only the home page showing, the app's
                                // own share title and address are used with shareType "2". On a
                                // page, the title is cut to its first 6 characters, so "Breaking
                                // story" becomes "Breaki", while a shorter or empty title passes
                                // unchanged; the share text is the full title, or the page address
                                // when the title is empty.
                                if(MultiWindowManager.getSingleInstance().currentHomeContentController()==null||!MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().isShown()){
                                    Constant.shareType="2";
                                    new ShareUtils().showShare(BrowserActivity.this, AppPreference.getInstance(BrowserActivity.this).getShareTitle(),null ,AppPreference.getInstance(BrowserActivity.this).getShareUrl(), null);
                                } else {
                                    Constant.shareType="1";
                                    String title = MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().getWebView().getTitle();
                                    String webUrl = MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().getRealUrl();
                                    new ShareUtils().showShare(BrowserActivity.this,StringUtil.isEmpty(title)|| title.length()<6?title:title.substring(0,6),StringUtil.isEmpty(title)?webUrl:title,MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().getRealUrl(),null);
                                }
                                break;
                            case R.id.tv_top_icon:
                                StatisticsManager.getInstance().clickStatistics("1003-7");
                                // Not yet signed in today (status "0"). This branch calls
                                // userInfo.getUserid() without a check, which relies on mPointStatusBean only
                                // being set for a logged-in user.
                                if(mPointStatusBean!=null&&mPointStatusBean.getSignin_status().equals("0")){
                                    //未签到
                                    String code = ComUtils.encode2hex("com.yn.mini"+ComUtils.getVersionName(MiniApp.getInstance())+"YOUR_SIGN_SECRET");
                                    pointPresenter.clickGetPoint(userInfo.getUserid()+"","com.yn.mini",ComUtils.getVersionName(MiniApp.getInstance()),code);
                                }else{
                                    if (UserInfoUtil.isLanded()) {
                                        IntentUtils.startActivity(getContext(),MeCenterActivity.class);
                                    } else {
                                        IntentUtils.startActivity(getContext(),LoginActivity.class);
                                    }
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(int status, String msg) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }) ));
            }
        };
        // The menu view is built fresh each time it opens, so its states follow the current
        // preferences and login.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_menu, null, false);
        dialogView.findViewById(R.id.v_point_red).setVisibility(
                AppPreference.getInstance(BrowserActivity.this).isFirstOpenStyleChange() ? View.VISIBLE : View.GONE);
        final CircleImageView loginImageView = dialogView.findViewById(R.id.login);
        final ImageView nightModelImageView = dialogView.findViewById(R.id.iv_night);
        final ImageView refreshImageView = dialogView.findViewById(R.id.iv_refresh);
        final TextView loginTextView = dialogView.findViewById(R.id.tv_login);
        final TextView tvTopIcon = dialogView.findViewById(R.id.tv_top_icon);
        ImageView ivActivity = dialogView.findViewById(R.id.iv_activity);
        View emptyView = dialogView.findViewById(R.id.empty_martin_view);
        // The activity icon shows only when navigation data carries an enabled top-right entrance.
        if(NavigationGroup.getInstance()!=null&&NavigationGroup.getInstance().getData()!=null
                &&NavigationGroup.getInstance().getData().getEntrance().getAlert_top_right().getEnable()) {
            GlideImageLoader.load(NavigationGroup.getInstance().getData().getEntrance()
                    .getAlert_top_right().getIcon(), ivActivity);
            ivActivity.setVisibility(View.VISIBLE);
        }else{
            ivActivity.setVisibility(View.GONE);
        }
        loginImageView.setOnClickListener(onClickListener);
        loginTextView.setOnClickListener(onClickListener);
        tvTopIcon.setOnClickListener(onClickListener);
        ivActivity.setOnClickListener(onClickListener);
        emptyView.setOnClickListener(onClickListener);
        dialogView.findViewById(R.id.dismiss).setOnClickListener(onClickListener);
        TextView refreshTextView  = dialogView.findViewById(R.id.tv_refresh);
        TextView addBookMarkTextView = dialogView.findViewById(R.id.tv_add_book_mark);
        ImageView addBookMarkImageView = dialogView.findViewById(R.id.iv_addBookmark);
        dialogView.findViewById(R.id.share).setOnClickListener(onClickListener);
        dialogView.findViewById(R.id.night_mode).setOnClickListener(onClickListener);
        dialogView.findViewById(R.id.ll_change_theme).setOnClickListener(onClickListener);
        dialogView.findViewById(R.id.ll_tool_box).setOnClickListener(onClickListener);
        dialogView.findViewById(R.id.book_mark_and_history).setOnClickListener(onClickListener);
        dialogView.findViewById(R.id.seting).setOnClickListener(onClickListener);
        // Refresh and add-bookmark work only while a page is shown; on the home page their
        // listeners are removed and they are greyed out.
        if(MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().isShown()){
            refreshImageView.setImageResource(R.drawable.refresh_selector);
            addBookMarkImageView.setImageResource(R.drawable.add_book_mark_selector);
            refreshImageView.setImageResource(R.drawable.ic_refresh_nor);
            refreshTextView.setTextColor(getResources().getColor(R.color.common_black));
            addBookMarkTextView.setTextColor(getResources().getColor(R.color.common_black));
            dialogView.findViewById(R.id.addBookMake).setOnClickListener(onClickListener);
            dialogView.findViewById(R.id.refresh).setOnClickListener(onClickListener);
        }else {
            dialogView.findViewById(R.id.refresh).setOnClickListener(null);
            refreshImageView.setImageResource(R.drawable.ic_refresh_unenable);
            addBookMarkImageView.setImageResource(R.drawable.ic_add_book_mark_unenable);
            dialogView.findViewById(R.id.addBookMake).setOnClickListener(null);
            refreshTextView.setTextColor(getResources().getColor(R.color.common_black_unenable));
            addBookMarkTextView.setTextColor(getResources().getColor(R.color.common_black_unenable));
        }
        dialogView.findViewById(R.id.changeStyle).setOnClickListener(onClickListener);
        // The default label is the daily sign-in label; it switches to the signed-in days label
        // below only for a logged-in user whose status is "1".
        tvTopIcon.setTextColor(ContextCompat.getColor(this,R.color.white));
        tvTopIcon.setText("每日签到");
        tvTopIcon.setBackground(ContextCompat.getDrawable(this,R.drawable.tanchuang));
        // For a logged-in user the avatar loads with login_icon as the fallback, the name falls
        // back to the logged-in string, and Constant.uid is set.
        if(userInfo!=null){
            Glide.with(this).load("http://browser.example/"+userInfo.getAvatar()).error(
                    R.drawable.login_icon).into(loginImageView);
            loginTextView.setText(TextUtils.isEmpty(userInfo.getNickname())? getResources().getString(
                    R.string.log_in_ed) :userInfo.getNickname());
            Constant.uid = userInfo.getUserid();
            if(mPointStatusBean!=null&&mPointStatusBean.getSignin_status().equals("1")) {
                tvTopIcon.setTextColor(ContextCompat.getColor(this, R.color.black));
                tvTopIcon.setText(String.format("已签到%s天", mPointStatusBean.getContinue_sign_days()));
                tvTopIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.yiqiandaochenggong));
            }
        }
        // The night-mode icon mirrors the stored preference.
        nightModelImageView.setSelected(AppPreference.getInstance(this).getBoolean("IS_NIGHT_MODE"));
        dialog.contentView(dialogView).heightParam(ViewGroup.LayoutParams.WRAP_CONTENT).cancelable(true).show();
        // The enter animation makes the top icon visible as it starts.
        final Animation enterAnim = AnimationUtils.loadAnimation(this, R.anim.popupwindow_right_enter);
        tvTopIcon.startAnimation(enterAnim);
        enterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvTopIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Builds the toolbox sheet. Each switch flips its preference at once and the sheet closes. The
     * fullscreen preference is read by the scroll listener on each scroll, so it applies to the
     * next scroll.
     */
    private void showToolboxDialog(){
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = View.inflate(this, R.layout.dialog_menu_tools, null);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.no_pictrue_mode:
                        StatisticsManager.getInstance().clickStatistics("1003-4-1");
                        updateMenuIcon(v.findViewById(R.id.iv_no_pictrue), "IS_NO_PICTRUE");
                        break;
                    case R.id.trace_mode:
                        StatisticsManager.getInstance().clickStatistics("1003-4-2");
                        updateMenuIcon(v.findViewById(R.id.iv_trace), "IS_TRACE_MODE");
                        break;
                    case R.id.full_secreen_mode:
                        StatisticsManager.getInstance().clickStatistics("1003-4-3");
                        updateMenuIcon(v.findViewById(R.id.iv_full_secreen), Constant.IS_FULLSCREEN);
                        break;
                    case R.id.dismiss:
                        break;
                }
                dialog.dismiss();
                addSubscription(Observable.just(1).delay(400, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new SubscriberCallBack(new com.yn.mini.network.api.Callback() {
                    @Override
                    public void onSuccess(Object model) {
                        // Only the no-picture switch has a delayed step, which applies the new
                        // setting to the current page.
                        if (v.getId() == R.id.no_pictrue_mode) {
                            setBlockNetworkImage();
                        }
                    }

                    @Override
                    public void onFailure(int status, String msg) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }) ));
            }
        };
        final ImageView noPictureImageView = dialogView.findViewById(R.id.iv_no_pictrue);
        final ImageView traceImageView = dialogView.findViewById(R.id.iv_trace);
        final ImageView fullScreenImageView = dialogView.findViewById(R.id.iv_full_secreen);

        // Each switch icon mirrors its stored preference when the sheet opens.
        fullScreenImageView.setSelected(AppPreference.getInstance(this).getBoolean(Constant.IS_FULLSCREEN));
        noPictureImageView.setSelected(AppPreference.getInstance(this).getBoolean("IS_NO_PICTRUE"));
        traceImageView.setSelected(AppPreference.getInstance(this).getBoolean("IS_TRACE_MODE"));
        dialogView.findViewById(R.id.no_pictrue_mode).setOnClickListener(onClickListener);
        dialogView.findViewById(R.id.trace_mode).setOnClickListener(onClickListener);
        dialogView.findViewById(R.id.full_secreen_mode).setOnClickListener(onClickListener);
        dialogView.findViewById(R.id.dismiss).setOnClickListener(onClickListener);
        dialog.contentView(dialogView).heightParam(ViewGroup.LayoutParams.WRAP_CONTENT).cancelable(true).show();
    }

    private void changeFullScreenModel() {
        BusProvider.getInstance().post(new FullScreenModelChangedEvent());
        totalContentContainer.requestLayout();
    }

    /**
     * Flips a boolean preference and mirrors it on the view's selected state: a stored false
     * becomes true and the icon shows as selected.
     */
    private void updateMenuIcon(View imageView, String status) {
        boolean enabled = !AppPreference.getInstance(this).getBoolean(status);
        AppPreference.getInstance(this).setBoolean(status, enabled);
        imageView.setSelected(enabled);
    }

    /**
     * Applies the no-picture preference to the current window's WebView and reloads the page when
     * it is shown, so images load or stop loading at once. Other windows are left unchanged.
     */
    private void setBlockNetworkImage(){
        HomeWebController currHomeWebController = MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController();
        if(currHomeWebController.getWebView()!=null){
            currHomeWebController.getWebView().getSettings().setBlockNetworkImage(AppPreference.getInstance(this).getBoolean("IS_NO_PICTRUE"));
        }
        if(currHomeWebController.isShown()){
            currHomeWebController.getWebView().reload();
        }
    }

    /**
     * Accepts navigation data only when it is non-null, has data and has status 1; otherwise it
     * does nothing and the spinner stays. Accepted data is saved, bound to the last window and
     * used to set the default search engine, and in mode 1 hot news is requested separately.
     */
    @Override
    public void onLoadedNavigation(NavigationGroup navigationGroup) {
        LogUtil.i(getClass().getSimpleName(),"onLoadedNavigation");
        if(navigationGroup==null||navigationGroup.getData()==null||navigationGroup.getStatus()!=1){

        }else{
            NavigationGroupManager.getInstance().saveDataToDb(navigationGroup);
            loadingSpinner.setVisibility(View.GONE);
            HomeContentController.getLastInstance().bindData(navigationGroup);
            if(HomeContentController.getLastInstance().getMode()==1){
                loadHotNewsAlone(navigationGroup);
            }
            updateSearchEngine(navigationGroup.getData().getSearchbar());
        }
    }

    /**
     * Receives the system download-complete broadcast; unregistered in onDestroy.
     */
    private void registerDownloadReceive() {
        downloadCompleteReceiver = new DownloadCompleteReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        registerReceiver(downloadCompleteReceiver, intentFilter);
    }

    /**
     * Requests hot news from the navigation data's hot news entry; the result arrives in
     * onHotNewsLoaded. Without data it does nothing.
     */
    private void loadHotNewsAlone(NavigationGroup navigationGroup) {
        LogUtil.i(getClass().getSimpleName(),"loadHotNewsAlone1");
        if(navigationGroup.getData()!=null){
            LogUtil.i(getClass().getSimpleName(),"loadHotNewsAlone2");
            homePresenter.loadHotNews(navigationGroup.getData().getHotnews());
        }
    }

    /**
     * Fills in a default engine only when either stored engine icon is empty. Every engine flagged
     * default with a non-empty address is written, so with several the last one written wins.
     */
    private void updateSearchEngine(List<SearchEngine> engines) {
        if (TextUtils.isEmpty(AppPreference.getInstance(this).getDefaultEngineIcon())
                ||TextUtils.isEmpty(AppPreference.getInstance(this).getDefaultEngineBigIcon())){
            for(SearchEngine searchEngine:engines){
                if(searchEngine!=null&&searchEngine.getDefaultEngine() == 1&&!TextUtils.isEmpty(searchEngine.getUrl())){
                    AppPreference.getInstance(this).updateSearchEngine(BrowserActivity.this,searchEngine);
                }
            }
        }
    }

    /**
     * A keyword that is a URL opens its normalized form; anything else is appended to the default
     * engine address. The from-search-box flag is set before the load starts, and statistics, the
     * last keyword, a server record and local history follow.
     */
    private void beginSearch(String keyword) {
        AppPreference.getInstance(BrowserActivity.this).setIsSearchFromSearchBox(true);
        addNewWebView(UrlUtils.isUrl(keyword)?UrlUtils.normalize(keyword):(getDefaultEnginUrl()+keyword));
        homePresenter.searchStatistics(keyword);
        AppPreference.getInstance(this).setSearchKeyWord(keyword);
        searchRecord(keyword);
        saveSearchHistory(keyword);
        MobclickAgent.onEvent(this,"1");
    }

    private void searchRecord(String keyword){
        homePresenter.searchRecord(keyword);
    }

    /**
     * Keeps local history under SearchController.MAX_HISTORY_SIZE before inserting. Example: were
     * the limit 10 with 12 rows stored, 12 - 10 + 1 = 3 oldest rows by id are deleted, leaving 9,
     * and the insert makes 10. A failure while trimming is logged and the insert still runs.
     */
    private void saveSearchHistory(String keyword) {
        SearchHistoryDao searchHistoryDao = MiniApp.getInstance().getDaoSession().getSearchHistoryDao();
        try{
            int allSearchHistorySize = searchHistoryDao.loadAll().size();
            if(allSearchHistorySize>= SearchController.MAX_HISTORY_SIZE){
                //删除一定数量最先搜索的历史记录
                for(SearchHistory searchHistory:searchHistoryDao.queryBuilder().orderAsc(SearchHistoryDao.Properties.Id)
                        .limit(allSearchHistorySize-SearchController.MAX_HISTORY_SIZE+1).build().list()){
                    searchHistoryDao.delete(searchHistory);
                }
            }
        }catch (Exception e){
            LogUtil.e(getClass().getSimpleName(),e.getMessage()+"/"+e.getCause());
        }
        // The entry's id is the current time; its title is the keyword followed by the engine
        // name, and its address is the engine address plus the keyword.
        searchHistoryDao.insert(new SearchHistory(System.currentTimeMillis(),keyword+" - "+getDefaultEngineName(getDefaultEnginUrl()),getDefaultEnginUrl()+keyword));
    }

    /**
     * Looks up the engine name by exact address in the stored navigation data; with no match the
     * initial value is returned.
     */
    private String getDefaultEngineName(String engineUrl) {
        String enginName = "";
        for(SearchEngine searchEngine:NavigationGroupManager.getInstance().getNavigationGroup().getData().getSearchbar()){
            if(searchEngine.getUrl().equals(engineUrl)){
                enginName = searchEngine.getName();
                break;
            }
        }
        return enginName;
    }

    /**
     * A null or empty list leaves the stored channels unchanged.
     */
    @Override
    public void onLoadedNewsChannel(List<NewsChannel> channels) {
        if(channels==null||channels.isEmpty()){

        }else{
            createNewsChannelDB(channels);
        }
    }

    @Subscribe
    public void onChannelEdited(EditTabIteratorEvent channels) {
        MultiWindowManager.getSingleInstance().currentHomeContentController().bindNewsPage();
    }

    /**
     * Syncs the server's channel list into the database, matching channels by their channel field.
     * Later syncs keep the stored tab choices: server channels not yet stored are inserted hidden,
     * and stored ones missing from the server are deleted. Example: stored {a, b} and server {b,
     * c} inserts c hidden, deletes a and leaves b as it was.
     */
    private void createNewsChannelDB(List<NewsChannel> channels) {
        NewsChannelDao newsChannelDao = MiniApp.getInstance().getDaoSession().getNewsChannelDao();
        List<NewsChannel> newsChannels = newsChannelDao.loadAll();
        if(newsChannels==null||newsChannels.size()==0){
            // First sync: the first 6 channels are shown as tabs and the rest are hidden. Each id
            // is currentTimeMillis plus the channel's index, so ids stay unique within one sync.
            for(int i=0;i<channels.size();i++){
                channels.get(i).setId(System.currentTimeMillis()+i);
                if(i<6){
                    channels.get(i).setIsShowTab(true);
                }else{
                    channels.get(i).setIsShowTab(false);
                }
                newsChannelDao.insert(channels.get(i));
            }
        }else{
            for (NewsChannel newsChannel:channels){
                if(!isAdded(newsChannels,newsChannel)){
                    newsChannel.setId(System.currentTimeMillis()+channels.indexOf(newsChannel));
                    newsChannel.setIsShowTab(false);
                    newsChannelDao.insert(newsChannel);
                }
            }
            for (NewsChannel newsChannel:newsChannels){
                if(!isAdded(channels,newsChannel)){
                    newsChannelDao.delete(newsChannel);
                }
            }
        }
    }

    /**
     * Matches by channel string, not by id, so ids given in different syncs do not matter.
     */
    private boolean isAdded(List<NewsChannel> channels,NewsChannel newsChannel) {
        boolean isAdded = false;
        for(NewsChannel newsChannel2:channels){
            if(newsChannel2.getChannel().equals(newsChannel.getChannel())){//重复
                isAdded = true;
                break;
            }
        }
        return isAdded;
    }

    /**
     * Tracks connectivity in isNetworkConnected and calls onNetworkReConnected only on a change
     * from disconnected to connected.
     */
    public class NetWorkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //如果API level 大于等于 21 则判断网络连接使用新的api
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                // Below API 21 only the Wi-Fi and mobile networks are checked.
                ConnectivityManager conn= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiNetInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileNetInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (wifiNetInfo.isConnected()){
                    if(!isNetworkConnected){
                        onNetworkReConnected();
                    }
                    isNetworkConnected = true;
                } else if(mobileNetInfo.isConnected()){
                    if (!isNetworkConnected) {
                        onNetworkReConnected();
                    }
                    isNetworkConnected = true;
                }else{
                    isNetworkConnected = false;
                }
            } else {
                //使用到api level 大于等于 21
                ConnectivityManager conn= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // From API 21 every known network is checked. The flag is set true inside the
                // loop, so even with several connected networks the reconnect handler runs at most
                // once per broadcast.
                Network[] network = conn.getAllNetworks();
                boolean connected = false;
                for (int i = 0; i < network.length; i++) {
                    NetworkInfo networkInfo = conn.getNetworkInfo(network[i]);
                    if(networkInfo==null){
                        continue;
                    }else{
                        if(networkInfo.isConnected()){
                            if (!isNetworkConnected) {
                                onNetworkReConnected();
                            }
                            isNetworkConnected = true;
                            connected = true;
                        }
                    }
                }
                isNetworkConnected = connected;
            }
        }
    }

    /**
     * After a reconnect: show a toast, refetch the home data, refresh weather from the cached
     * location, and reload a shown page.
     */
    private void onNetworkReConnected() {
        LogUtils.log("onNetworkReConnected");
        Toast.makeText(this,R.string.network_connected,Toast.LENGTH_LONG).show();
        fetchDataWhenEnter();
        getWeather();
        refreshPage();
    }

    /**
     * Uses the location and city cached by the location listener; if either is missing, no request
     * is sent.
     */
    private void getWeather() {
        String location = AppPreference.getInstance(BrowserActivity.this).getString("LOCATION_INTO");
        String city = AppPreference.getInstance(BrowserActivity.this).getString("CITY");
        if(TextUtils.isEmpty(location)||TextUtils.isEmpty(city)){
            return;
        }
        homePresenter.getWeather(location, city);
    }

    /**
     * Reloads only when the current window shows a page; the home page is left as it is.
     */
    private void refreshPage() {
         if(MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().isShown()){
             MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().getWebView().reload();
         }
    }

    /**
     * The weather is kept so later windows and style changes can show it too.
     */
    @Override
    public void onLoadedWeather(Weather weather) {
        this.weather = weather;
        HomeContentController.getLastInstance().initHeaderWeatherData(weather);
    }

    private String getDefaultEnginUrl(){
        return AppPreference.getInstance(this).getDefaultEngineUrl();
    }

    /**
     * Bus event carrying an address, which loads in the current window.
     */
    @Subscribe
    public void openUrl(OpenUrl url){
        addNewWebView(url.getUrl());
    }

    /**
     * Hands a posted comment back to the page's JavaScript callback. Backslashes are doubled
     * before quotes are escaped, because the other order would double the backslash just added.
     * Example: a value it's becomes it\'s inside the quoted argument. Nothing is sent while the
     * home page is showing.
     */
    @Override
    public void onComment(Comment comment) {
        // escaped so the JSON stays inside the single-quoted JS string
        String json = JSON.toJSONString(comment).replace("\\", "\\\\").replace("'", "\\'");
        StringBuilder newUrl =  new StringBuilder();
        newUrl.append("javascript:yinuo.commentSuccessCallback('").append(json).append("');");
        if(MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().isShown()){
            MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().getWebView().loadUrl(newUrl.toString());
            KLog.d(newUrl.toString());
        }
    }

    /**
     * Binds the hot news to the window from getLastInstance, together with the current navigation
     * data.
     */
    @Override
    public void onHotNewsLoaded(NewsResponse newsResponse) {
        LogUtil.i(getClass().getSimpleName(),"onHotNewsLoaded");
        HomeContentController.getLastInstance().bindHotNewsData(NavigationGroup.getInstance(),newsResponse);
    }

    /**
     * The old bar, if any, is removed before a new one is inflated and added, so at most one bar
     * sits in the container. ActionComment receives the new bar, the comment data and the
     * presenter.
     */
    @Subscribe
    public void getNewsCommentInfo(NewsComment newsComment){
        // the comment bar of the news page that called setInfo, at the bottom over the page
        totalContentContainer.removeView(mCommentBar);
        mCommentBar = getLayoutInflater().inflate(R.layout.layout_action_comment, totalContentContainer, false);
        totalContentContainer.addView(mCommentBar);
        new ActionComment(this, newsComment, (android.widget.LinearLayout) mCommentBar, homePresenter);
    }
    private View mCommentBar;

    /**
     * Deletes the cache directory and clears the WebView cache, disk files included, for every
     * window that shows a page, then confirms with a toast.
     */
    @Subscribe
    public void onClearCache(ClearCacheEvent clearCacheEvent){
        getCacheDir().delete();
        for(HomeContentController homeContentController:MultiWindowManager.getSingleInstance().list()){
            if(homeContentController.getHomeWebController().isShown()){
                homeContentController.getHomeWebController().getWebView().clearCache(true);
            }
        }
        Toast.makeText(this, R.string.clear_cache_success, Toast.LENGTH_LONG).show();
    }

    /**
     * Otto delivers events by parameter type, so this receives any String posted on the bus and
     * loads it as an address.
     */
    @Subscribe
    public void fromUserBookMark(String url){
        addNewWebView(url);
    }

    private LocationClient mLocationClient;
    /**
     * 实例化定位
     */
    private void initBaiduLocation() {
        // Starts the location client with a 1000 ms scan span. The listener stops it after the
        // first location result, good or not, so one fix is taken per start.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
                super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
                KLog.d(diagnosticMessage);
            }

            @Override
            public void onReceiveLocation(BDLocation location) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                String city = location.getAddress().city;
                // Location is stored as latitude:longitude, for example 31.2:121.5, and getWeather
                // later reads it back together with the city.
                String locationInfo = latitude+":"+longitude;
                KLog.d(locationInfo+city);
                int errorCode = location.getLocType();
                KLog.d("定位成功:" + errorCode);
                // 161 网络定位结果  61 GPS 定位结果
                if("61".equals(errorCode+"")||"161".equals(errorCode+"")){
                    mLocationClient.stop(); //停止定位
                    homePresenter.getWeather(locationInfo, city);
                    AppPreference.getInstance(BrowserActivity.this).setString("LOCATION_INTO", locationInfo);
                    AppPreference.getInstance(BrowserActivity.this).setString("CITY", city);
                }else{//定位失败则从缓存中获取
                    homePresenter.getWeather(AppPreference.getInstance(BrowserActivity.this).getString("LOCATION_INTO"),
                            AppPreference.getInstance(BrowserActivity.this).getString("CITY"));
                    mLocationClient.stop(); //停止定位
                }

            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        // 可选，设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        // 可选，设置返回经纬度坐标类型，bd09ll：百度经纬度坐标
        option.setCoorType("bd09ll");
        // 可选，设置发起定位请求的间隔，单位ms
        option.setScanSpan(1000);
        // 可选，设置是否使用gps
        option.setOpenGps(true);
        // 可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        // 可选，设置是否在stop的时候杀死定位SDK所在进程
        option.setIgnoreKillProcess(false);
        // 可选，设置是否收集Crash信息
        option.SetIgnoreCacheException(false);
        // 可选，设置WiFi缓存的有效期，单位ms
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        // 可选，设置是否需要过滤GPS仿真结果
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Resumes the current window, refreshes the window count and starts the page timer, then
     * reloads the user from the database before getPointInfo, so the status request uses the
     * current login.
     */
    @Override
    public void onResume() {
        super.onResume();
        MultiWindowManager.getSingleInstance().currentHomeContentController().onResume();
        updateMultiWindowCount();
        startPageBelongCurrentModel();
        UserInfoDao userInfoDao = MiniApp.getInstance().getDaoSession().getUserInfoDao();
        if(userInfoDao.loadAll()!=null&&userInfoDao.loadAll().size()>0) {
            userInfo = userInfoDao.loadAll().get(0);
        } else {
            userInfo = null;
        }
        getPointInfo();
    }

    /**
     * Asks for sign-in status only when a user is logged in; the answer lands in onPointStatus.
     */
    private void getPointInfo() {
        if(pointPresenter!=null){
            if(userInfo != null) {
                pointPresenter.getPointSignStatus(String.valueOf(userInfo.getUserid()));
            }
        }
    }

    @Override
    public void onPointList(PointTaskResponse response) {

    }

    /**
     * A dialog shows only for code "200" with a positive data value, and closes itself after 1.5 s
     * if it is still open.
     */
    @Override
    public void completeTask(AddPointBean bean) {
        if(bean.getCode().equals("200")&&Integer.valueOf(bean.getData())>0){
            final TaskSuccessDialog taskDialog = new TaskSuccessDialog(this);
            taskDialog.setData(bean);
            taskDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(taskDialog!=null&&taskDialog.isShowing()){
                        taskDialog.dismiss();
                    }
                }
            }, 1500);
        }
    }

    /**
     * Stored for the menu, which reads it the next time it is built.
     */
    @Override
    public void onPointStatus(PointStatusBean bean) {
        this.mPointStatusBean  = bean;
    }

    /**
     * Status is requested again so the next menu shows the signed-in label, and a success dialog
     * shows for 1.5 s.
     */
    @Override
    public void onPointSigin(PointSiginBean bean) {
        getPointInfo();
        final SiginSuccessDialog dialog = new SiginSuccessDialog(this);
        dialog.setData(bean);
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        }, 1500);
    }

    /**
     * Ends the page timer started in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPageBelongCurrentModel();
    }

    /**
     * Ends the web page timer while a page is shown, and the home timer otherwise.
     */
    private void stopPageBelongCurrentModel() {
        //MobClick
        if(MultiWindowManager.getSingleInstance().currentHomeContentController()!=null&& MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().isShown()){
            LogUtils.log("MobclickAgent 网页结束");
            MobclickAgent.onPageEnd("网页");
        }else {
            LogUtils.log("MobclickAgent 首页结束");
            MobclickAgent.onPageEnd("首页");
        }

    }

    /**
     * Starts the home timer on the home page; on a page it starts the web page timer unless the
     * page is a news detail, whose timer OnNewsListItemClicked started.
     */
    private void startPageBelongCurrentModel() {
        if(MultiWindowManager.getSingleInstance().currentHomeContentController()!=null&&!MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().isShown()){
                LogUtils.log("MobclickAgent 首页开始");
                MobclickAgent.onPageStart("首页");
        }else if(!isNewsDetail()){
            LogUtils.log("MobclickAgent 网页开始");
            MobclickAgent.onPageStart("网页");
        }
    }

    /**
     * A ThemeSwitchEvent from the bus reapplies the theme.
     */
    @Subscribe
    public void changeTheme(ThemeSwitchEvent themeSwitchEvent){
        changeTheme();
    }
    /**
     * Applies the theme colour for the stored style mode and refreshes themed views. On API 21 and
     * up it also sets the task colour from colorPrimary. It then updates the current window, the
     * bottom bar and the base class. Any exception is printed and the remaining steps are skipped.
     */
    @Override
    public void changeTheme() {
        try {
            ThemeHelper.setTheme(this, ThemeManager.getInstance().getThemeSelectedFontColor(AppPreference.getInstance(this).getStyleMode()));
            ThemeUtils.refreshUI(this, new ThemeUtils.ExtraRefreshable() {
                @Override
                public void refreshGlobal(Activity activity) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        final ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(null, null,
                                ThemeUtils.getThemeAttrColor(BrowserActivity.this, android.R.attr.colorPrimary));
                        setTaskDescription(taskDescription);
                    }
                }

                @Override
                public void refreshSpecificView(View view) {

                }
            });
            MultiWindowManager.getSingleInstance().currentHomeContentController().changeTheme();
            mHomeBottomNavigationBarController.changeTheme();
            super.changeTheme();
            StatisticsManager.getInstance().themeChangeStatistics();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setBackForwardBtnState(boolean isShown,boolean isForward) {
    }

    private void showOrHideBottomBar(boolean isShow){
    }

    /**
     * Returns this activity for the view interfaces it implements.
     */
    @Override
    public Activity getContext() {
        return  this;
    }
}
