package com.yn.mini.widget.scrollable;

import android.view.ViewGroup;

/**
 * Interface to be used with ObservableScrollView/ListView
 * 使用ObservableScrollView时用的interface
 */
public interface Scrollable {

    /**
     * Returns current vertical scroll position.
     */
    int getCurrentScrollY();

    /**
     * Sets new ObservableScrollViewCallbacks instance.
     */
    @Deprecated
    void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    /**
     * Adds ScrollViewCallbacks to the Callbacks list.
     *
     * @param listener instance to be listening from now on.
     */
    void addScrollViewCallbacks(ObservableScrollViewCallbacks listener);


    /**
     * Counterpart of addScrollViewCallbacks: detaches only the given listener from the Callbacks
     * list, whereas clearScrollViewCallbacks empties the whole list.
     */
    void removeScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    /**
     * Clears the Callbacks list.
     */
    void clearScrollViewCallbacks();

    /**
     * Scroll vertically to absolute Y.
     *
     * @param y absolute Y to be scrolled to.
     */
    void scrollVerticallyTo(int y);

    /**
     * Sets the ViewGroup dispatching touch events to this view.
     *
     * @param wrapper fixed position ViewGroup dispatching touch events to this view.
     */
    void setTouchInterceptionViewGroup(ViewGroup wrapper);
}
