/*
 * Paired callbacks for an item's selection and the end of its drag.
 */
package com.yn.mini.widget.drag.helper;

public interface OnDragVHListener {

    /**
     * Item被选中时触发
     */
    void onItemSelected();

    /**
     * Item完成拖拽时触发
     */
    void onItemFinish();
}
