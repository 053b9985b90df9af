/*
 * Binds a LoadedView to the presenter base without making requests. Replies that reach success are
 * ignored, and detachView ends any subscriptions held by the base.
 */
package com.yn.mini.mvp.presenters;

import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.mvp.views.LoadedView;

public class LoadedPresenter extends BasePresenter {
    public LoadedPresenter(LoadedView mLoadedView) {
        this.mLoadedView=mLoadedView;
    }

    private LoadedView mLoadedView;


    @Override
    public BaseView getBaseView() {
        return mLoadedView;
    }

    @Override
    public void success(Object object) {

    }

    @Override
    public void detachView() {
        unSubscribe();
    }
}
