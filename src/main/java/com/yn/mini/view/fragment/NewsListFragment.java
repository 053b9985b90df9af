/*
 * Shows one news channel as a pull-to-refresh, endlessly paging list and mixes in an advertisement
 * every other page. The channel id and name come in through getInstance's arguments and are read
 * in onCreate, and init builds the presenter, starts the first refresh and creates the adapter.
 * The presenter reports back through onNewsListLoaded, which appends to the list the adapter
 * shares and then settles the refresh or load-more state. While the fragment is resumed, a handler
 * chain counts visible seconds, and onPause hands that count to the presenter. Bus events scroll
 * the list to the top or toggle its touch interception.
 */
package com.yn.mini.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.BindView;

import com.pelvelio.www.utillibrary.MathUtil;
import com.pelvelio.www.utillibrary.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.otto.Subscribe;
import com.yn.mini.R;
import com.yn.mini.adapter.NewsAdapter;
import com.yn.mini.base.BaseNewsFragment;
import com.yn.mini.base.OnLoadMoreListener;
import com.yn.mini.event.FullScreenModelChangedEvent;
import com.yn.mini.event.NewsModelChangeEvent;
import com.yn.mini.event.ReturnTopEvent;
import com.yn.mini.model.constant.DataLoadType;
import com.yn.mini.model.news.News;
import com.yn.mini.mvp.presenters.BasePresenter;
import com.yn.mini.mvp.presenters.NewsPresenter;
import com.yn.mini.mvp.views.NewsView;
import com.yn.mini.util.BusProvider;
import com.yn.mini.util.Constant;
import com.yn.mini.util.LogUtils;
import com.yn.mini.util.RecyclerViewUtil;
import com.yn.mini.widget.EndlessRecyclerView;
import com.yn.mini.widget.FastScrollLinearLayoutManager;
import com.yn.mini.widget.MiniFrameLayout;
import com.yn.mini.widget.MiniRecycleView;
import com.yn.mini.widget.UCRootViewPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import paopao.yn.com.advertisementplatform.model.Advertisement;
import paopao.yn.com.advertisementplatform.model.AdvertisementManager;

public class NewsListFragment extends BaseNewsFragment implements NewsView, UCRootViewPageChangeListener {
    private static final String TAG = "NewsListFragment";
    @BindView(R.id.list_view)
    MiniRecycleView mRecyclerView;

    @BindView(R.id.mini_framelayout)
    MiniFrameLayout miniFrameLayout;

    /**
     * Declared but not assigned or read in this class.
     */
    private EndlessRecyclerView.OnMoveListener onMoveListener;

    @BindView(R.id.refreshLayout)
    RefreshLayout mSwipeRefresh;

    private NewsAdapter mAdapter;

    private NewsPresenter newsPresenter;

    private String mChannelId;
    private String mChannelName;

    /**
     * Tells the refresh callback whether to do a full load instead of an incremental refresh; init
     * sets it again before each auto-refresh.
     */
    private boolean isFirstInLoad = true;
    // 用户活动计时 单位s
    private int mActiveDelay = 0;
    // 统计延时 单位ms
    private int mTimerDelay = 1000;
    private boolean isTimer = true;
    private Handler mTimerDelayHandler = new Handler();
    /**
     * Reposts itself every mTimerDelay ms while isTimer holds; clearing isTimer or removing
     * callbacks stops the chain.
     */
    private Runnable mTimerDelayRunnable = new Runnable() {
        @Override
        public void run() {
            if (isTimer) {
                // 每秒统计一次用户活动
                mActiveDelay += 1;
                mTimerDelayHandler.postDelayed(mTimerDelayRunnable, mTimerDelay);
            }
        }
    };

    /**
     * Passes the pager's decision on to the frame layout, which then intercepts touches or lets
     * them through.
     */
    @Override
    public void onPageChanged(boolean canIntercept) {
        miniFrameLayout.setShouldIntercept(canIntercept);
    }

    private OnNewsListItemClickedListener onNewsListItemClickedListener;
    /**
     * The same list instance is handed to NewsAdapter in initAdapter, so adding to it here and
     * calling notifyDataSetChanged is how new rows show. It holds News items and Advertisement
     * items side by side.
     */
    private List mList;

    /**
     * The two argument keys must match the ones onCreate reads, or the channel fields stay null.
     */
    public static NewsListFragment getInstance(String channelName, String channelId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("key_channel_name", channelName);
        args.putString("key_channel_id", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mChannelId = getArguments().getString("key_channel_id");
            mChannelName = getArguments().getString("key_channel_name");
        }
        // Paired with the unregister in onDestroy, not onDestroyView, so events can still arrive
        // after mAdapter has been cleared.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void init() {
        // The host activity must implement OnNewsListItemClickedListener, or this cast throws
        // ClassCastException.
        onNewsListItemClickedListener = (OnNewsListItemClickedListener) getActivity();
        newsPresenter = new NewsPresenter(this, mChannelId);

        mSwipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (isFirstInLoad) {
                    newsPresenter.load();
                    isFirstInLoad = false;
                } else {
                    if (mAdapter != null) {
                        if (mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
                            // Walks mList from the top and refreshes from the createtime of the
                            // first News item, skipping any advertisement that comes before it. If
                            // there is no News item at all, no request is made.
                            for (int i = 0; i < mList.size(); i++) {
                                Object item = mList.get(i);
                                if (item instanceof News) {
                                    newsPresenter.refresh(((News) item).getCreatetime());
                                    return;
                                }
                            }
                        } else {
                            newsPresenter.load();
                        }
                    }
                }
            }
        });

        mSwipeRefresh.setPrimaryColorsId(R.color.gray, R.color.white);
        isFirstInLoad = true;
        // Fires the listener above while isFirstInLoad is true, so each init starts with
        // newsPresenter.load().
        mSwipeRefresh.autoRefresh();

        fullScreenModelChanged(null);
        initAdapter();
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Override
    public BasePresenter getPresenter() {
        return newsPresenter;
    }

    @Override
    public void onNewsListLoaded(List<News> newsList, String errorMsg, DataLoadType dataLoadType) {
        mAdapter.showEmptyView(false, "");
        // The page index is taken before appending and counts ads already in the list. For
        // example, with a page size of 10 and 20 rows listed, page is 2; it is even, so the ad
        // with position id "e_1" is requested.
        int page = mList.size() / Constant.PAGE_SIZE;
        if (newsList != null) mList.addAll(newsList);
        // 每两页插入一条广告
        if (newsList != null && page % 2 == 0) {
            Advertisement advertByPos = AdvertisementManager.getInstance(getContext()).getAdvertisementByPositionId("e_" +
                    page / 2, false);
            if (advertByPos != null) {
                // The bounds passed are the list size after and before the append, so the ad is
                // placed among the rows that were just added.
                int random = MathUtil.getRandomNumber(mList.size(), mList.size() - newsList.size());
                mList.add(random, advertByPos);
            }
        }
        mAdapter.notifyDataSetChanged();

        switch (dataLoadType) {
            case TYPE_REFRESH_SUCCESS:
                mSwipeRefresh.finishRefresh();
                mAdapter.enableLoadMore(true);
                break;
            case TYPE_LOAD_MORE_SUCCESS:
                mAdapter.loadMoreSuccess();
                if (newsList == null || newsList.size() == 0) {
                    // An empty load-more page turns load-more off with null and shows the "load
                    // complete" toast.
                    mAdapter.enableLoadMore(null);
                    Toast.makeText(getContext(), getResources().getString(R.string.load_complete), Toast.LENGTH_LONG).show();
                }
                break;
            case TYPE_REFRESH_FAIL:
                mSwipeRefresh.finishRefresh();
                mAdapter.enableLoadMore(false);
                mAdapter.showEmptyView(true, getResources().getString(R.string.news_load_fail));
                mAdapter.notifyDataSetChanged();
                break;
            case TYPE_LOAD_MORE_FAIL:
                mAdapter.loadMoreFailed(errorMsg);
                break;
        }
    }


    /**
     * Must run before the presenter's first result arrives, because onNewsListLoaded dereferences
     * mAdapter and mList.
     */
    private void initAdapter() {
        mList = new ArrayList<>();
        mAdapter = new NewsAdapter(mActivity, mList, onNewsListItemClickedListener);
        mAdapter.setOnLoadMoreListener(Constant.PAGE_SIZE, new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                List data = mAdapter.getData();
                if (data != null && !data.isEmpty()) {
                    // Scans backward to the last News item that has a non-empty rowkey and pages
                    // on from its createtime and rowkey. Trailing ads, and News items without a
                    // rowkey, are skipped. If none qualifies, no request is sent.
                    for (int i = data.size() - 1; i > -1; i--) {
                        if (data.get(i) instanceof News) {
                            News news = (News) data.get(i);
                            String createTime = news.getCreatetime();
                            String rowkey = news.getRowkey();
                            if (!StringUtil.isEmpty(rowkey)) {
                                LogUtils.log("data size=" + data.size() + " createTime=" + createTime);
                                newsPresenter.loadMore(createTime, rowkey);
                                return;
                            }
                        }
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new FastScrollLinearLayoutManager(mActivity));

        RecyclerViewUtil.setDecoration(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Empty handler; init's direct call with a null event therefore has no effect.
     */
    @Subscribe
    public void fullScreenModelChanged(FullScreenModelChangedEvent event) {
    }

    @Subscribe
    public void returnTop(ReturnTopEvent event) {
        // The null checks cover events that arrive before the view is bound.
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Subscribe
    public void isListCanSlip(NewsModelChangeEvent newsModelChangeEvent) {
        if (mRecyclerView != null) {
            // The event's news-model flag becomes the recycler view's intercept setting.
            mRecyclerView.setIntercept(newsModelChangeEvent.isNewsModel());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mActiveDelay = 0;
        isTimer = true;
        // mActiveDelay has just been reset to 0, so the first tick runs at once. A visit of 2.5 s
        // therefore ticks at 0, 1 and 2 s and reports 3.
        mTimerDelayHandler.postDelayed(mTimerDelayRunnable, mActiveDelay);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag and removing the callback both end the chain, so no tick is counted
        // after the pause.
        isTimer = false;
        mTimerDelayHandler.removeCallbacks(mTimerDelayRunnable);
        // 保存用户活动
        newsPresenter.newsChannelClickAndKeptStatistics(mActiveDelay);
        // 还原活动时间
        mActiveDelay = 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The refresh callback checks mAdapter for null, so a refresh after this point does
        // nothing.
        mAdapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        // The null token removes every pending callback and message on this handler, not only the
        // timer runnable.
        mTimerDelayHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Implemented by the host activity; it receives the News item of a tapped row.
     */
    public interface OnNewsListItemClickedListener {
        boolean OnNewsListItemClicked(News news);
    }
}
