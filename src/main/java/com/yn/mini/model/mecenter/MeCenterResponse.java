/*
 * Extends BaseData with a package-private data field that holds the PointTaskResponse payload.
 */
package com.yn.mini.model.mecenter;

import com.yn.mini.model.BaseData;

public class MeCenterResponse extends BaseData {
    PointTaskResponse data;

    public PointTaskResponse getData() {
        return data;
    }

    public void setData(PointTaskResponse data) {
        this.data = data;
    }
}
