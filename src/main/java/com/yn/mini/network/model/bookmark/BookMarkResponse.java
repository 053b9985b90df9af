/*
 * Bookmark response that keeps the raw data string and derives a BookMark list from it. Only
 * setData fills that list; there is no setter for bookMarks.
 */
package com.yn.mini.network.model.bookmark;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yn.mini.network.model.BaseData;

import java.util.List;

public class BookMarkResponse extends BaseData {
    private List<BookMark> bookMarks;

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
        // Parsing runs only for non-empty text whose first character is "[". For example, "[]"
        // yields an empty list. Text such as "{}" or " [" leaves bookMarks at its previous value,
        // which is null if it was never set.
        if (!TextUtils.isEmpty(data) && data.startsWith("[")) {
            bookMarks = JSON.parseArray(data, BookMark.class);
        }
    }

    public List<BookMark> getBookMarks() {
        return bookMarks;
    }
}
