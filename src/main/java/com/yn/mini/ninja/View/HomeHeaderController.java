/*
 * Drives the collapsing header of the home page: it binds the toolbar, app bar, first-party
 * navigation grid and weather views from a parent view, then fills them from navigation and
 * weather data. The constructor must run initElement before initData, because initData immediately
 * uses the bound views. App bar state changes repaint the toolbar and store the state in its tag,
 * and changeTheme reads that tag later to repaint for the current background. Clicks on the search
 * box, scan icon, grid items, top activity image and weather views go either to their target
 * screens or to the listeners set from outside. Weather shown from live data is saved to
 * preferences so initHeaderWeatherFromCache can show it again.
 */
package com.yn.mini.ninja.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.www.utillibrary.DensityUtil;
import com.pelvelio.www.utillibrary.ImageUtil;
import com.pelvelio.www.utillibrary.LogUtil;
import com.pelvelio.www.utillibrary.StringUtil;
import com.pelvelio.www.viewlibrary.MFSStaticGridView;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.yn.mini.R;
import com.yn.mini.adapter.FirstNavigationAdapter;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.base.OnClickListener;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.model.constant.WeatherImage;
import com.yn.mini.model.home.NavigationGroup;
import com.yn.mini.model.weather.Weather;
import com.yn.mini.mvp.presenters.StatisticsManager;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.ninja.Activity.SearchActivity;
import com.yn.mini.util.AppBarStateChangeListener;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.ComUtils;
import com.yn.mini.util.GlideImageLoader;
import com.yn.mini.util.IntentUtils;

/**
 * 主页头部控制器
 */

 public class HomeHeaderController implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Root that ButterKnife binds every view field from, and whose context becomes mContext.
     */
    public ViewGroup mFatherView;

    /**
     * Child of the parent found by the id passed to the constructor; it is only stored here.
     */
    public ViewGroup mContent;

    @BindView(R.id.iv_top_activity_image)
            ImageView iv_top_activity_image;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.collapse_toolbar)
            CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.appBarLayout)
            AppBarLayout appBarLayout;

    /**
     * Optional binding, so this field is null when the layout has no header container, and
     * changeTheme then ends in its catch block.
     */
    @Nullable
    @BindView(R.id.layout_header)
    LinearLayout layout_header;

    @BindView(R.id.gv_navigation)
    MFSStaticGridView gv_first_navigation;//第一方导航

    /**
     * 天气头部模块
     */
    //温度
    @BindView(R.id.tvTemperature)
    TextView temperature;

    //所在城市
    @BindView(R.id.tvPmNumber)
    TextView name;

    //天气简介
    @BindView(R.id.tvPmDescription)
    TextView tvWeather;

    //湿度
    @BindView(R.id.tv_air_quality)
    TextView tv_air_quality;

    //天气图片指示
    @BindView(R.id.weatherImage)
    ImageView weatherImage;

    /**
     * Receives every app bar offset change that onOffsetChanged forwards; it may be null, and
     * nothing is forwarded then.
     */
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener;

    /**
     * Receives HomeContentController.CLICK_MARK_SCAN_QR when the scan icon is tapped.
     */
    private OnClickListener mOnClickListener;

    public void setOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener onOffsetChangedListener) {
        this.mOnOffsetChangedListener = onOffsetChangedListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Shared by the navigation grid, which passes a model and its position, and by the weather
     * views, which pass the Weather object with position -1.
     */
    private OnItemClickListener1 mOnItemClickListener1;

    private Context mContext;

    private FirstNavigationAdapter mFirstNavigationAdapter;

    /**
     * The context of the parent view is later cast to BaseActivity, Activity and BrowserActivity,
     * so the parent must belong to an activity that satisfies those casts.
     */
    public HomeHeaderController(ViewGroup father, int idResource) {
        mContext = father.getContext();
        mFatherView = father;
        mContent = mFatherView.findViewById(idResource);
        initElement();
        initData();
    }

    /**
     * Registers this object as an offset listener so that offsets reach mOnOffsetChangedListener,
     * and adds a second listener that repaints the toolbar for each app bar state.
     */
    private void initData() {
        collapsingToolbar.setTitleEnabled(false);
        appBarLayout.addOnOffsetChangedListener(this);
        // Expanded and in-between states leave the toolbar clear. When collapsed it shows a strip
        // of the activity background bitmap, or plain white if there is none.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, float percentage) {
                if(state == State.EXPANDED){//展开
                    toolbar.setBackgroundColor(mContext.getResources().getColor(R.color.clear));
                }else if(state == State.COLLAPSED){//折叠
                    if (((BaseActivity)mContext).getBitmapBg() != null) {
                        // The crop starts below the status bar and is one action bar tall, with
                        // both values scaled from screen to bitmap height. For example, with a 72
                        // px status bar, a 168 px action bar, a 1920 px window and a 960 px
                        // bitmap, the crop is y = 36 and height = 84, across the full bitmap
                        // width.
                        toolbar.setBackground(new BitmapDrawable(ImageUtil.cropBitmap(((BaseActivity) mContext).getBitmapBg(), 0,
                                (int) (DensityUtil.getStatusBarHeight(mContext) * 1.0f / DensityUtil.getWindowHeight(mContext) * ((BaseActivity) mContext).getBitmapBg().getHeight()),
                                ((BaseActivity) mContext).getBitmapBg().getWidth(),
                                (int) (DensityUtil.getActionBarHeight(mContext) * 1.0f / DensityUtil.getWindowHeight(mContext) * ((BaseActivity) mContext).getBitmapBg().getHeight())
                        )));
                    }else{
                        toolbar.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }
                }else{//比如过渡形式
                    toolbar.setBackgroundColor(mContext.getResources().getColor(R.color.clear));
                }
                // changeTheme reads this tag. Until the first state callback the tag is null, and
                // changeTheme then leaves the toolbar background as it is.
                toolbar.setTag(state);

            }
        });

        // Opens SearchActivity for a result with the BrowserActivity.REQUEST_SEARCH request code,
        // passing the suggestion text shown in the box as the starting query.
        toolbar.findViewById(R.id.search_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//点击搜索框
                TextView textView = toolbar.findViewById(R.id.tv_search_suggestion);
                String tag = textView.getText().toString();
                // If the box still shows the default hint, which initNavigationData puts there
                // when the data has no default search content, an empty query is passed instead of
                // the hint.
                if(tag.equals(mContext.getResources().getString(R.string.main_omnibox_input_hint)))
                    tag = "";
                IntentUtils.startActivityForResult((Activity)mContext, SearchActivity.class, tag, BrowserActivity.REQUEST_SEARCH);
            }
        });

        toolbar.findViewById(R.id.ivScan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//跳转扫码页面
                if(mOnClickListener != null)
                    mOnClickListener.onClick(HomeContentController.CLICK_MARK_SCAN_QR);
            }
        });
        // Applies the background theme once at startup. The toolbar tag is not set yet, so only
        // the scrim and header background change.
        changeTheme();
    }

        /**
         * Repaints the header for whether the activity currently has a background bitmap. With no
         * bitmap it uses a white scrim and a banner drawable. With a bitmap it makes both clear so
         * the image shows through. The toolbar itself is repainted only when the stored state is
         * COLLAPSED.
         */
        public void changeTheme(){
            LogUtil.i(getClass().getSimpleName(), "changeTheme");
            try {
                // The tag holds whatever state the listener in initData last saw, so a repaint
                // matches the app bar's current position.
                AppBarStateChangeListener.State state = (AppBarStateChangeListener.State) toolbar.getTag();
                if(((BaseActivity) mContext).getBitmapBg() == null) {
                    collapsingToolbar.setContentScrimResource(R.color.white);
                    layout_header.setBackground(mContext.getResources().getDrawable(R.drawable.ic_navigation_top_banner));
                    if(state == AppBarStateChangeListener.State.COLLAPSED){
                        toolbar.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }
                }
                else{
                    collapsingToolbar.setContentScrimColor(mContext.getResources().getColor(R.color.clear));
                    layout_header.setBackgroundColor(mContext.getResources().getColor(R.color.clear));
                    if(state == AppBarStateChangeListener.State.COLLAPSED){//折叠
                        toolbar.setBackground(new BitmapDrawable(ImageUtil.cropBitmap(((BaseActivity) mContext).getBitmapBg(), 0,
                                (int) (DensityUtil.getStatusBarHeight(mContext) * 1.0f / DensityUtil.getWindowHeight(mContext) * ((BaseActivity) mContext).getBitmapBg().getHeight()),
                                ((BaseActivity) mContext).getBitmapBg().getWidth(),
                                (int) (DensityUtil.getActionBarHeight(mContext) * 1.0f / DensityUtil.getWindowHeight(mContext) * ((BaseActivity) mContext).getBitmapBg().getHeight())
                        )));
                    }
                }
            }catch (Exception ex){
                // Any failure, including a missing optional header view, is printed and leaves the
                // theme partly applied.
                ex.printStackTrace();
            }
        }

    /**
     * ButterKnife fills the annotated fields through HomeHeaderController_ViewBinding. Any
     * required view that the parent lacks makes this call fail.
     */
    private void initElement() {
        ButterKnife.bind(this, mFatherView);

    }

    /**
     * Does nothing for a null group. If banner_top is null it also returns before the grid, the
     * search suggestion or the top entrance is touched, so they keep their earlier content.
     */
    public void initNavigationData(final NavigationGroup navigationGroup){
        if(navigationGroup != null) {
            if(navigationGroup.getData().getBanner_top() == null)
                return;
            //第一方导航
            mFirstNavigationAdapter = new FirstNavigationAdapter(mContext, navigationGroup.getData().getBanner_top(), ComUtils.dip2px(4));
            mFirstNavigationAdapter.setOnItemClickListener(new OnItemClickListener1() {
                @Override
                public void click(Object model, int position) {
                    // Each grid tap is reported as "2-<position>" to StatisticsManager and as the
                    // "FirstRight" event to MobclickAgent, and only then forwarded to the outside
                    // listener.
                    StatisticsManager.getInstance().clickStatistics("2" + "-" + position);
                    MobclickAgent.onEvent(mContext, "FirstRight");
                    if(mOnItemClickListener1 != null)
                        mOnItemClickListener1.click(model, position);
                }
            });
            gv_first_navigation.setAdapter(mFirstNavigationAdapter);

            TextView textView = toolbar.findViewById(R.id.tv_search_suggestion);
            // Shows the default search content when there is some, and the input hint otherwise,
            // which the search box click handler turns into an empty query.
            textView.setText(StringUtil.isEmpty(navigationGroup.getData().getSuggest().getDefault_search_content()) ? mContext.getResources().getString(R.string.main_omnibox_input_hint) : navigationGroup.getData().getSuggest().getDefault_search_content());

            // An enabled top entrance shows its icon and opens its link in a new web view of the
            // BrowserActivity; a disabled one hides the image completely.
            if(navigationGroup.getData().getEntrance().getTop().getEnable()) {
                GlideImageLoader.load(navigationGroup.getData().getEntrance().getTop().getIcon(), iv_top_activity_image);
                iv_top_activity_image.setVisibility(View.VISIBLE);
                iv_top_activity_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//跳转到活动链接
                        StatisticsManager.getInstance().clickStatistics("1003-9");
                        ((BrowserActivity) mContext).addNewWebView(navigationGroup.getData().getEntrance().getTop().getLink());
                    }
                });
            }else
                iv_top_activity_image.setVisibility(View.GONE);
        }

    }

    public void setOnItemClickListener1(OnItemClickListener1 onItemClickListener) {
        this.mOnItemClickListener1 = onItemClickListener;
    }

    public void initHeaderWeatherData(final Weather weather){//初始化天气头部数据
        try{
            // A single listener is set on all five weather views, so a tap anywhere on the weather
            // block reports the same Weather object with position -1.
            View.OnClickListener onClickListener = new View.OnClickListener() {//天气item点击事件
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener1 != null)
                        mOnItemClickListener1.click(weather, -1);
                }
            };
            //设置item点击事件
            temperature.setOnClickListener(onClickListener);
            name.setOnClickListener(onClickListener);
            tvWeather.setOnClickListener(onClickListener);
            tv_air_quality.setOnClickListener(onClickListener);
            weatherImage.setOnClickListener(onClickListener);
            //天气代码
            int code = Integer.valueOf(weather.getResults().getNow().getCode());
            // Integer.valueOf throws on a code that is not a decimal integer. The catch below then
            // logs it and no weather text is set, although the click listeners are already in
            // place.
            KLog.d(code);

            if(weather.getResults() != null){
                Weather.ResultsBean.NowBean now = weather.getResults().getNow();
                if(now != null){
                    temperature.setText(StringUtil.isEmpty(now.getTemperature()) ? "" : now.getTemperature());
                    name.setText(weather.getResults().getLocation().getName());
                    tvWeather.setText(now.getText());
                    tv_air_quality.setText(now.getHumidity());
                    // WeatherImage maps the numeric code parsed above to the drawable shown.
                    weatherImage.setImageDrawable(WeatherImage.getDrawable(code));
                    // Only data that reaches the screen is cached, so a failed or partial response
                    // leaves the earlier cached values in place.
                    cacheWeatherInfo(now);
                }
            }
        }catch (Exception ex){
            // Failures are logged with their message and cause and then swallowed, so the header
            // keeps whatever it showed before.
            LogUtil.e(getClass().getSimpleName(), ex.getMessage() + "/" + ex.getCause());
        }
    }

    /**
     * Stores the same four fields that the views show, plus the code, for
     * initHeaderWeatherFromCache and any other reader of these preferences.
     */
    private void cacheWeatherInfo(Weather.ResultsBean.NowBean now) {
        AppPreference.getInstance(mContext).setTemperature(now.getTemperature());
        AppPreference.getInstance(mContext).setWeather(now.getText());
        AppPreference.getInstance(mContext).setWeatherCode(now.getCode());
        AppPreference.getInstance(mContext).setWeatherPM(now.getHumidity());
    }

    /**
     * The AppBarLayout calls this for each offset change after initData registers it, and the call
     * is passed on unchanged.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if(mOnOffsetChangedListener != null)
            mOnOffsetChangedListener.onOffsetChanged(appBarLayout, i);
    }

    /**
     * Restores the four text fields from preferences. The city comes from the "CITY" key, which
     * cacheWeatherInfo does not write, and the weather image is not restored.
     */
    public void initHeaderWeatherFromCache() {
        temperature.setText(AppPreference.getInstance(mContext).getTemperature());
        name.setText(AppPreference.getInstance(mContext).getString("CITY"));
        tvWeather.setText(AppPreference.getInstance(mContext).getWeather());
        tv_air_quality.setText(AppPreference.getInstance(mContext).getWeatherPM());
    }
}
