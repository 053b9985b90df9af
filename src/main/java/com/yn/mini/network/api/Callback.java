package com.yn.mini.network.api;

/**
 * Receives the events of one request: each result, a failure (HTTP code or one of
 * SubscriberCallBack's codes), and the end.
 */
public interface Callback {
    void onSuccess(Object model);

    /**
     * code is either an HTTP status or one of SubscriberCallBack's negative codes.
     */
    void onFailure(int code, String message);

    void onCompleted();
}
