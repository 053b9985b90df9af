/*
 * Callbacks for a page starting to load, back and forward availability once it has loaded, and
 * showing or hiding an error message.
 */
package com.yn.mini.ninja.View;

public interface OnPageStateChangeListener {

    /**
     * 页面开始加载
     */
    void onPageStart(String url);

    /**
     * 页面加载完成：能否后退、能否前进
     */
    void onPageStateChanged(boolean canGoBack, boolean canGoForward);

    void showErrorView(String message);

    void hideErrorView();

}
