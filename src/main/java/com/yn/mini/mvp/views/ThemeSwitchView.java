package com.yn.mini.mvp.views;

/**
 * The theme chooser.
 */
public interface ThemeSwitchView extends BaseView {
}
