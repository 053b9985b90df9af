/*
 * An untyped callback whose position arrives as a String rather than an int.
 */
package com.yn.mini.base;

/**
 * 条目点击回调，带条目数据和位置描述（如"页-序号"）
 */
public interface OnItemClickListener2 {
    void click(Object data, String position);
}
