/*
 * An untyped item callback, so implementers must cast the Object data themselves.
 */
package com.yn.mini.base;

/**
 * 条目点击回调，带条目数据和位置
 */
public interface OnItemClickListener1 {
    void click(Object data, int position);
}
