/*
 * Loads one page of a channel's news through MiniRest and hands the list to a NewsView1. It keeps
 * no refresh or load-more mode, and failures are left to the base presenter's handling.
 */
package com.yn.mini.mvp.presenters;

import com.yn.mini.model.news.NewsResponse;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.mvp.views.NewsView1;
import com.yn.mini.network.api.MiniRest;

/**
 * 与NewsPresenter的区别,该类不带lastModified缓存机制
 */
public class NewsPresenter1 extends BasePresenter {
    public NewsView1 mNewsView;
    private static final int TYPE_LOAD_MORE = 1;
    private static final int TYPE_REFRESH = 2;

    public NewsPresenter1(NewsView1 mNewsView) {
        this.mNewsView = mNewsView;
    }

    @Override
    public BaseView getBaseView() {
        return this.mNewsView;
    }

    @Override
    public void success(Object response) {
        // Replies of other types are ignored.
        if (response instanceof NewsResponse) {
            NewsResponse newsResponse = (NewsResponse) response;
            mNewsView.onLoadNews(newsResponse.getData());
        }
    }

    @Override
    public void detachView() {
        unSubscribe();
    }

    public void loadNews(String channelId){
        // Always asks in refresh mode, with the current time in seconds as the cursor and an empty
        // last-modified, so each call fetches the newest page.
        addSubscription(MiniRest.getInstance().getNewsList(TYPE_REFRESH,channelId, String.valueOf(System.currentTimeMillis() / 1000), ""));
    }
}
