package com.yn.mini.model.news;

import com.yn.mini.model.BaseData;

import java.util.List;

/**
 * A page of news items, newest first.
 */
public class NewsResponse extends BaseData {
    /**
     * Null until set. Treat null the same as an empty page.
     */
    private List<News> data;

    public List<News> getData() {
        return data;
    }

    public void setData(List<News> data) {
        this.data = data;
    }
}
