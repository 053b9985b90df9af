/*
 * Holds the bookmark list as a JSON string in data. getBookMarks replaces
 * Constant.BOOK_MARK_REPLACE with "&" and then parses the text with fastjson only when it starts
 * with "["; otherwise it returns an empty list.
 */
package com.yn.mini.model.bookmark;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yn.mini.model.BaseData;
import com.yn.mini.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class BookMarkResponse extends BaseData {

    private String bookMarks ;
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<BookMark> getBookMarks() {
        List<BookMark> bookMarkList = new ArrayList<>();
        String json = data == null ? null : data.replace(Constant.BOOK_MARK_REPLACE,"&");
        if (!TextUtils.isEmpty(json) && json.startsWith("[")) {
            bookMarkList = JSON.parseArray(json, BookMark.class);
        }
        return bookMarkList;
    }
}
