/*
 * Response type whose data field holds a list of NewsChannel entries, on top of whatever BaseData
 * contributes.
 */
package com.yn.mini.network.model.news;

import com.yn.mini.network.model.BaseData;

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
