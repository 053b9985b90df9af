/*
 * Adds a presenter and a set of the screen's own RxJava subscriptions to BaseActivity; onDestroy
 * detaches the presenter from the screen and disposes every subscription added, before the base
 * teardown.
 */
package com.yn.mini.base;

import com.yn.mini.mvp.presenters.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 带Presenter的页面；页面销毁时解除Presenter与页面的关联，并取消页面自己的异步任务
 */
public abstract class BaseMvpActivity extends BaseActivity {
    private CompositeDisposable mCompositeDisposable;

    public abstract BasePresenter getPresenter();

    /**
     * 页面自己的异步任务，页面销毁时取消
     */
    protected void addSubscription(Disposable disposable) {
        // The container is created only on the first subscription, so screens that add none keep
        // it null.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Screens without a presenter may return null here.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        if (mCompositeDisposable != null) {
            // clear disposes all added subscriptions but leaves the container usable.
            mCompositeDisposable.clear();
        }
        super.onDestroy();
    }
}
