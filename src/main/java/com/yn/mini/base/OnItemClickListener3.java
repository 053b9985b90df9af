/*
 * A generic callback, so the clicked item arrives already typed as T.
 */
package com.yn.mini.base;

/**
 * 条目点击回调，只带条目数据
 */
public interface OnItemClickListener3<T> {
    void click(T data);
}
