/*
 * BaseRecyclerAdapter posts this after layout, and only while no earlier load is pending.
 */
package com.yn.mini.base;

/**
 * 列表滑到底部时加载下一页
 */
public interface OnLoadMoreListener {
    void loadMore();
}
