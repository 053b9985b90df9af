package com.yn.mini.widget.scrollable;

/**
 * Callback interface that scrollable view clients should implement.
 */
public interface ObservableScrollViewCallbacks {

    /**
     * Called when the list or scroll has been scrolled
     *
     * @param scrollY         The amount of vertical scroll
     * @param firstScroll     True if this is the first scroll event
     * @param dragging        True if the scroll is a result of touch interaction
     */
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    /**
     * ACTION_DOWN 时触发
     */
    public void onDownMotionEvent();

    /**
     * ACTION_UP 和 ACTION_CANCEL 时触发
     *
     * @param scrollState of Views
     */
    public void onUpOrCancelMotionEvent(ScrollState scrollState);
}
