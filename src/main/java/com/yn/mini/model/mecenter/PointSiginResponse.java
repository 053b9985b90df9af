/*
 * Adds a single PointSiginBean payload, read through getData, to the common BaseData reply fields.
 */
package com.yn.mini.model.mecenter;

import com.yn.mini.model.BaseData;

/**
 * 签到结果: wraps the PointSiginBean payload.
 */
public class PointSiginResponse extends BaseData {
    private PointSiginBean data;

    public PointSiginBean getData() {
        return data;
    }

    public void setData(PointSiginBean data) {
        this.data = data;
    }
}
