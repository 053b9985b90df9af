/*
 * Bookmark response whose data field is already a typed HomeBookMark list, so no parsing step is
 * needed.
 */
package com.yn.mini.network.model.bookmark;

import com.yn.mini.network.model.BaseData;

import java.util.List;

public class HomeBookMarkResponse extends BaseData{

    private List<HomeBookMark> data;

    public List<HomeBookMark> getData() {
        return data;
    }

    public void setData(List<HomeBookMark> data) {
        this.data = data;
    }

}
