/*
 * Four outcomes, each pairing a refresh or load-more action with success or failure.
 */
package com.yn.mini.network.model.constant;

public enum DataLoadType {

    TYPE_REFRESH_SUCCESS,
    TYPE_REFRESH_FAIL,

    TYPE_LOAD_MORE_SUCCESS,
    TYPE_LOAD_MORE_FAIL
}
