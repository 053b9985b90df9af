package com.yn.mini.mvp.views;

import com.yn.mini.model.constant.DataLoadType;
import com.yn.mini.model.news.News;

import java.util.List;

/**
 * A news channel's list; on failure newsList is null and errorMsg says why.
 */
public interface NewsView extends BaseView {
    /**
     * Test newsList for null first. A non-null empty list is a success with no items.
     */
    void onNewsListLoaded(List<News> newsList, String errorMsg, DataLoadType dataLoadType);
}
