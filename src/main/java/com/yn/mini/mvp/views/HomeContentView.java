package com.yn.mini.mvp.views;

/**
 * The home content of one window.
 */
public interface HomeContentView extends BaseView {
}
