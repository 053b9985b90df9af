/*
 * Response type whose data field holds a list of HomeBookMark entries, read and written through a
 * plain getter and setter.
 */
package com.yn.mini.model.bookmark;

import com.yn.mini.model.BaseData;
import com.yn.mini.model.home.HomeBookMark;

import java.util.List;

public class HomeBookMarkResponse extends BaseData {

    private List<HomeBookMark> data;

    public List<HomeBookMark> getData() {
        return data;
    }

    public void setData(List<HomeBookMark> data) {
        this.data = data;
    }
}
