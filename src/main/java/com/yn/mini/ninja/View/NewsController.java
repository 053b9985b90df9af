/*
 * Builds the news home page. It inflates its layout, binds toolbar, pager, tab strip and channel
 * button, and fills the pager with one NewsListFragment per stored channel marked to show as a
 * tab. It registers on the shared event bus, rebuilding pages when channels are edited and
 * switching pages on request. destroyBusProvider must be called to unregister. Search and scan
 * taps are passed to an OnClickListener as HomeContentController codes. changeTheme colors the
 * tabs and crops the activity's background bitmap to fit behind the view and toolbar.
 */
package com.yn.mini.ninja.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.pelvelio.www.utillibrary.DensityUtil;
import com.pelvelio.www.utillibrary.ImageUtil;
import com.squareup.otto.Subscribe;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.adapter.NewsPageAdapter;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.base.OnClickListener;
import com.yn.mini.event.EditTabIteratorEvent;
import com.yn.mini.event.ReturnTopEvent;
import com.yn.mini.event.SwitchNewsTabEvent;
import com.yn.mini.model.news.NewsChannel;
import com.yn.mini.mvp.presenters.StatisticsManager;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.util.BusProvider;
import com.yn.mini.util.IntentUtils;
import com.yn.mini.util.LogUtils;
import com.yn.mini.view.NewsChannelActivity;
import com.yn.mini.view.fragment.BaseFragment;
import com.yn.mini.view.fragment.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsController {

    private View mView;
    private Context mContext;
    private NewsPageAdapter mNewsPageAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vp_news)
    ViewPager mNewsPager;
    @BindView(R.id.tlUCNewsTab)
    TabLayout mNewsTab;
    @BindView(R.id.more_channels)
    ImageView more_channels;

    private OnClickListener mOnClickListener;

    public NewsController(Context context) {

        mContext = context;
        // The layout is inflated without a parent; the caller attaches it through getContentView.
        mView = View.inflate(mContext, R.layout.home_navigation_news, null);

        initElement();
        initData();
    }

    private void initElement() {
        ButterKnife.bind(this, mView);
    }

    private void initData() {

        more_channels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Context must be an Activity; REQUEST_NEWS_CHANNEL marks a return from channel editing.
                IntentUtils.startActivityForResult((Activity) mContext, NewsChannelActivity.class,BrowserActivity.REQUEST_NEWS_CHANNEL);
            }
        });

        bindNewsPage();
        // Registering makes this object receive channel-edit and tab-switch events until
        // destroyBusProvider unregisters it.
        BusProvider.getInstance().register(this);

        // The theme runs last, because it needs the bound views and the tabs created by
        // bindNewsPage.
        changeTheme();
    }

    @OnClick(R.id.search_bar)
    public void search(){
        if(mOnClickListener != null){
            // Without a listener the tap is ignored.
            mOnClickListener.onClick(HomeContentController.CLICK_MARK_SEARCH);
        }
    }

    @OnClick(R.id.ivScan)
    public void scanQR(){
        if(mOnClickListener != null){
            mOnClickListener.onClick(HomeContentController.CLICK_MARK_SCAN_QR);
        }
    }

    /**
     * 频道Tab被编辑时更新
     */
    @Subscribe
    public void onChannelEdited(EditTabIteratorEvent e) {
        bindNewsPage();
    }

    @Subscribe
    public void onNewsTabChanged(SwitchNewsTabEvent e) {
        // The index is checked against the current page count: with 5 pages, index 5 is ignored
        // and index 4 moves to the last page.
        if (mNewsPageAdapter != null && e.getIndex() < mNewsPageAdapter.getCount()) {
            mNewsPager.setCurrentItem(e.getIndex());
        }
    }


    private void bindNewsPage() {
        // check newschannel
        // 加载频道
        List<BaseFragment> fragments = new ArrayList<>();
        // All channels are read from the database on every rebuild, so edits saved elsewhere show
        // up here.
        List<NewsChannel> newsChannels = MiniApp.getInstance().getDaoSession().getNewsChannelDao().loadAll();
        // With no stored channels, the old adapter stays in place and only a log line is written.
        if (newsChannels != null && !newsChannels.isEmpty()) {
            List<NewsChannel> temp = new ArrayList<>();
            for (NewsChannel n : newsChannels) {
                // Channels not marked to show as a tab get no page.
                if (n.getIsShowTab())
                    temp.add(n);

            }
            newsChannels = temp;
            for (NewsChannel n : newsChannels) {
                fragments.add(NewsListFragment.getInstance(n.getName(), n.getChannel()));
            }
            // The context must be an AppCompatActivity; the platform fragment manager hosts the
            // pages.
            mNewsPageAdapter = new NewsPageAdapter(((AppCompatActivity) mContext).getFragmentManager(), fragments, newsChannels);
            mNewsPager.setAdapter(mNewsPageAdapter);
            // The listeners of an earlier rebuild are dropped first, so one tab click is counted
            // and posted once; tie up with viewpager
            mNewsTab.clearOnTabSelectedListeners();
            // setupWithViewPager rebuilds the tab strip from the new adapter, giving one tab per
            // page.
            mNewsTab.setupWithViewPager(mNewsPager);
            mNewsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    StatisticsManager.getInstance().clickStatistics("1004-1");
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Tapping the current tab again posts a ReturnTopEvent on the bus.
                    BusProvider.getInstance().post(new ReturnTopEvent());
                }
            });
        } else {
            LogUtils.log("newschannel empty");
        }
    }

    public void destroyBusProvider() {
        BusProvider.getInstance().unregister(this);
    }

    public View getContentView() {
        return mView;
    }

    /**
     * Has the same effect as a channel-edit event: the whole pager is rebuilt from the database.
     */
    public void refreshData() {
        bindNewsPage();
    }

    public NewsController setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    public void changeTheme() {
        try {
            // Unselected tab text takes the theme's light primary color, and the selected tab and
            // its indicator take the accent color.
            mNewsTab.setTabTextColors(ThemeUtils.getColorById(mContext, R.color.theme_color_primary_light), mContext.getResources().getColor(R.color.colorAccent));
            mNewsTab.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.colorAccent));

            // The context must be a BaseActivity; a failed cast is caught below.
            final Bitmap bitmap = ((BaseActivity)mContext).getBitmapBg();
            // With no background bitmap, both the page and the toolbar get a plain white
            // background.
            if(bitmap == null){
                mView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                toolbar.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }else{
                // Screen positions are scaled onto the bitmap by its height over the window
                // height. With a window height of 2000, a status bar of 50 and a bitmap 1000 tall,
                // the crop starts at row 25.
                final int decorViewHeight = DensityUtil.getWindowHeight(mContext);
                // The page's crop needs mView's measured height, so it waits for layout. The
                // listener then removes itself, so the crop is made only once.
                mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        int top = (int) (DensityUtil.getStatusBarHeight(mContext)*1.0f/decorViewHeight*bitmap.getHeight());
                        // Continuing the example, a view 800 tall gets a crop 400 rows high.
                        int height = (int) (mView.getHeight()*1.0f/decorViewHeight*bitmap.getHeight());
                        mView.setBackground(new BitmapDrawable(ImageUtil.cropBitmap(bitmap,0,top,bitmap.getWidth(),height)));
                        mView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });

                // The toolbar crop starts at the same row. Its height is the action bar height
                // scaled the same way: 112 becomes 56 rows.
                toolbar.setBackground(new BitmapDrawable(ImageUtil.cropBitmap(bitmap,0,
                        (int) (DensityUtil.getStatusBarHeight(mContext)*1.0f/decorViewHeight*bitmap.getHeight()),
                        bitmap.getWidth(),(int) (DensityUtil.getActionBarHeight(mContext)*1.0f/decorViewHeight*bitmap.getHeight()))));

            }
        } catch (Exception e) {
            // Any failure is printed, and whatever was applied before it stays in effect.
            e.printStackTrace();
        }
    }


}
