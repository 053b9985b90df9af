package com.yn.mini.mvp.views;

/**
 * The finished downloads page.
 */
public interface LoadedView extends BaseView {
}
