package com.yn.mini.mvp.views;

/**
 * The running downloads page.
 */
public interface LoadingView extends BaseView {
}
