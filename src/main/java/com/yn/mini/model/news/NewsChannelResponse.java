/*
 * Extends BaseData with a list of NewsChannel entries; the list stays null until set.
 */
package com.yn.mini.model.news;

import com.yn.mini.model.BaseData;

import java.util.List;

public class NewsChannelResponse extends BaseData {

    private List<NewsChannel> data;

    public List<NewsChannel> getData() {
        return data;
    }

    public void setData(List<NewsChannel> data) {
        this.data = data;
    }
}
