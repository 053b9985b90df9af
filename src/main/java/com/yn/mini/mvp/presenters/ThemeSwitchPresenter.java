/*
 * Only holds a ThemeSwitchView for the base presenter. It sends no requests, ignores replies, and
 * its detachView does nothing.
 */
package com.yn.mini.mvp.presenters;

import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.mvp.views.ThemeSwitchView;

public class ThemeSwitchPresenter extends BasePresenter {
    private ThemeSwitchView mThemeSwitchView;

    public ThemeSwitchPresenter(ThemeSwitchView themeSwitchView) {
        mThemeSwitchView = themeSwitchView;
    }

    @Override
    public BaseView getBaseView() {
        return mThemeSwitchView;
    }

    @Override
    public void success(Object response) {

    }

    @Override
    public void detachView() {

    }


}
