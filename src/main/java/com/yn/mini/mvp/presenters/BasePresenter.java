package com.yn.mini.mvp.presenters;

import android.util.Log;

import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.network.api.Callback;
import com.yn.mini.network.api.SubscriberCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a presenter's requests off the main thread and brings their results back to it: each
 * result goes to success(), each failure to onFailure().
 */
public abstract class BasePresenter implements Callback {
    private CompositeDisposable mCompositeDisposable;

    public abstract BaseView getBaseView();

    public abstract void success(Object object);

    public abstract void detachView();

    /**
     * Each observable is subscribed to immediately. Its result reaches onSuccess or onFailure
     * through SubscriberCallBack.
     */
    protected void addSubscription(Observable<?> observable) {
        // Created on first use and then kept for the presenter's life.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // The work runs on an io thread. Results are delivered on the main thread so callbacks can
        // touch views.
        mCompositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SubscriberCallBack(this)));
    }

    /**
     * Cancels the requests still running; the presenter can start new ones afterwards.
     */
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear() rather than dispose(). A disposed container would cancel every request added
            // later straight away.
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void onSuccess(Object model) {
        success(model);
    }

    @Override
    public void onFailure(int code, String message) {
        // The default only logs. Override it to tell the view about the failure.
        Log.w(getClass().getSimpleName(), "request failed: " + code + " " + message);
    }

    @Override
    public void onCompleted() {
    }
}
