/*
 * A single int callback, separate from android.view.View.OnClickListener despite the name.
 */
package com.yn.mini.base;

/**
 * 点击回调，参数为被点的位置、选项或操作编号
 */
public interface OnClickListener {
    void onClick(int position);
}
