/*
 * Asks MiniRest for one channel's news list and passes each result to a NewsView, tagged as a
 * refresh or load-more outcome. load, refresh and loadMore each set the mode fields before they
 * subscribe. success reads loadType and onFailure reads mIsRefresh, so the most recent call
 * decides how any later reply is labelled. The constructor logs a MobclickAgent event keyed by the
 * channel id, and detachView drops the pending subscriptions.
 */
package com.yn.mini.mvp.presenters;

import com.umeng.analytics.MobclickAgent;
import com.yn.mini.model.constant.DataLoadType;
import com.yn.mini.model.news.NewsResponse;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.mvp.views.NewsView;
import com.yn.mini.network.api.MiniRest;

public class NewsPresenter extends BasePresenter {
    private String mChannelId;
    private NewsView newsView;
    /**
     * Mode of the latest request; a slow reply to an earlier request is labelled with whatever
     * mode the latest call set.
     */
    private int loadType = TYPE_REFRESH;
    private boolean mIsRefresh;//下拉刷新标记(true),默认上拉加载
    private static final int TYPE_LOAD_MORE = 1;
    private static final int TYPE_REFRESH = 2;

    public NewsPresenter(NewsView newsView, String channelId) {
        this.newsView = newsView;
        this.mChannelId = channelId;
        MobclickAgent.onEvent(newsView.getContext(), mChannelId);
    }

    public void load() {
        mIsRefresh = true;//首次进入标记成下拉刷新
        loadType = TYPE_REFRESH;
        // The first load uses the current Unix time in seconds as its cursor and an empty second
        // argument; for example 1700000000123 ms becomes "1700000000".
        addSubscription(MiniRest.getInstance().getNewsList(loadType,mChannelId, String.valueOf(System.currentTimeMillis() / 1000), ""));
    }

    public void refresh(String lastModified) {
        mIsRefresh = true;//设置成下拉刷新
        loadType = TYPE_REFRESH;
        addSubscription(MiniRest.getInstance().getNewsList(TYPE_REFRESH,mChannelId, lastModified, ""));
    }

    public void loadMore(String dateLine, String lastModified) {
        mIsRefresh = false;//设置成上拉加载
        loadType = TYPE_LOAD_MORE;
        // Load-more sends dateLine and lastModified in the slots where refresh sends lastModified
        // and an empty string.
        addSubscription(MiniRest.getInstance().getNewsList(TYPE_LOAD_MORE,mChannelId, dateLine, lastModified));
    }

    @Override
    public BaseView getBaseView() {
        return newsView;
    }

    @Override
    public void success(Object response) {
        if (response instanceof NewsResponse) {
            NewsResponse newsResponse = (NewsResponse) response;
            // Data goes with a null message, and the refresh or load-more success kind is chosen
            // from loadType.
            newsView.onNewsListLoaded(newsResponse.getData(),null,loadType == TYPE_REFRESH ? DataLoadType.TYPE_REFRESH_SUCCESS : DataLoadType.TYPE_LOAD_MORE_SUCCESS);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        // The base handling runs first; the view then gets null data plus the message, and the
        // fail kind comes from mIsRefresh, which each loader sets in step with loadType.
        newsView.onNewsListLoaded(null,msg,mIsRefresh ? DataLoadType.TYPE_REFRESH_FAIL : DataLoadType.TYPE_LOAD_MORE_FAIL);
    }

    @Override
    public void detachView() {
        unSubscribe();
    }

    public void newsChannelClickAndKeptStatistics(int type){
        addSubscription(MiniRest.getInstance().newsChannelClickAndKeptStatistics(mChannelId, type));
    }
}
