/*
 * Binds a LoadingView to the presenter base without sending requests; success ignores every reply
 * and detachView does nothing.
 */
package com.yn.mini.mvp.presenters;

import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.mvp.views.LoadingView;

public class LoadingPresenter extends BasePresenter {
    public LoadingPresenter(LoadingView mLoadingView) {
        this.mLoadingView=mLoadingView;
    }

    private LoadingView mLoadingView;


    @Override
    public BaseView getBaseView() {
        return mLoadingView;
    }

    @Override
    public void success(Object object) {

    }

    @Override
    public void detachView() {

    }
}
