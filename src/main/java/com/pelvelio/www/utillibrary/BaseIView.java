package com.pelvelio.www.utillibrary;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 视图接口
 */

public interface BaseIView {
    /**
     * 显示进度条
     */
    void showProgress();

    /**
     * 隐藏进度条
     */
    void hideProgress();

    /**
     * 是否显示进度条
     *
     * @return true 表示进度条正在显示
     */
    boolean isLoading();

    /**
     * 向UI线程发送数据
     *
     * @param obj 数据实体
     */
    void sendData(Object obj);

    /**
     * 释放内存
     */
    void releaseMemory();

    /**
     * 停止刷新
     */
    void stopRefreshing();

    /**
     * 获取Context
     *
     * @return Context
     */
    Context getContext();

    /**
     * 获取下拉刷新视图
     *
     * @return SwipeRefreshLayout
     */
    SwipeRefreshLayout getSwipeRefresh();

    /**
     * 停止加载更多
     */
    void stopLoadingMore();

    /**
     * Also declared by BaseIPresent, so one class can implement both with a single method.
     */
    void showData(Object json);
}
