/*
 * Top-level home response holding a status code, the NavigationList payload and an attached
 * NewsResponse; getInstance returns the copy cached by NavigationGroupManager.
 */
package com.yn.mini.model.home;

import com.yn.mini.model.news.NewsResponse;

/**
 * 接口返回集合
 */
public class NavigationGroup {

    /**
     * NavigationGroup 服务器返回标识
     * 1-请求成功
     */
    private int status;
    /**
     * 接口返回的所有主页数据
     */
    private NavigationList data;

    /**
     * Part of the JSON text that the manager saves and restores, like the other fields.
     */
    private NewsResponse newsResponse;

    /**
     * 通过NavigationGroupManager获取当前数据
     */
    public static NavigationGroup getInstance() {
        // When nothing is cached, this call may read the database and fire the reload callback; it
        // returns null if neither memory nor the database has data.
        return NavigationGroupManager.getInstance().getNavigationGroup();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int aStatus) {
        status = aStatus;
    }

    public NavigationList getData() {
        return data;
    }

    public void setData(NavigationList aData) {
        data = aData;
    }

    public NewsResponse getNewsResponse() {
        return newsResponse;
    }

    public void setNewsResponse(NewsResponse newsResponse) {
        this.newsResponse = newsResponse;
    }
}
