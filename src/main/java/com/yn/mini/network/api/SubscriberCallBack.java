package com.yn.mini.network.api;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Observer that hands each event of a request to its Callback. A failure carries the HTTP status
 * for an HTTP error, CODE_NETWORK when the server could not be reached and CODE_OTHER otherwise
 * (for example an answer that does not parse).
 */
public class SubscriberCallBack extends DisposableObserver<Object> {
    public static final int CODE_NETWORK = -1;
    public static final int CODE_OTHER = -2;

    /**
     * Every event is forwarded to this callback, so the constructor needs a non-null one.
     */
    private Callback mCallback;

    public SubscriberCallBack(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onNext(Object model) {
        mCallback.onSuccess(model);
    }

    /**
     * onError and onComplete are both terminal, so after a failure onCompleted is not called.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // message() is the HTTP reason phrase, not the response body.
            mCallback.onFailure(httpException.code(), httpException.message());
        } else if (e instanceof IOException) {
            // Connection failures and timeouts surface as IOException. A fastjson parse error is
            // not one, so it ends up as CODE_OTHER.
            mCallback.onFailure(CODE_NETWORK, e.getMessage());
        } else {
            mCallback.onFailure(CODE_OTHER, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        mCallback.onCompleted();
    }
}
