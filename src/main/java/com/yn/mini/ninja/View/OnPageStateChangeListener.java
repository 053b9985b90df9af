package com.yn.mini.ninja.View;

public interface OnPageStateChangeListener {

    /**
     * 页面开始加载
     */
    void onPageStart(String url);

    /**
     * The meaning of the two flags is set by implementers; callers must pass them in the same
     * order.
     */
    void onPageStateChanged(boolean b, boolean b1);

    void showErrorView(String message);

    void hideErrorView();

}
