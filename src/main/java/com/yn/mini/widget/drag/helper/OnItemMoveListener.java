package com.yn.mini.widget.drag.helper;

/**
 * 拖拽监听
 */
public interface OnItemMoveListener {
    /**
     * 拖拽时触发
     *
     * @param oldPosition 初始Position
     * @param newPosition 结束Position
     */
    void onItemMove(int oldPosition, int newPosition);
}
