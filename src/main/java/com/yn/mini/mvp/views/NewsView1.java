package com.yn.mini.mvp.views;

import com.yn.mini.model.news.News;

import java.util.List;

/**
 * A news list without paging.
 */
public interface NewsView1 extends BaseView {
    /**
     * Each call hands over the whole list, with no cursor or load type.
     */
    void onLoadNews(List<News> newsList);
}
