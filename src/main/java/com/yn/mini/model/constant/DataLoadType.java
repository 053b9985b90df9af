/*
 * Outcomes of a list load: refresh or load-more, each succeeding or failing.
 */
package com.yn.mini.model.constant;

public enum DataLoadType {
    TYPE_REFRESH_SUCCESS, TYPE_REFRESH_FAIL, TYPE_LOAD_MORE_SUCCESS, TYPE_LOAD_MORE_FAIL
}
