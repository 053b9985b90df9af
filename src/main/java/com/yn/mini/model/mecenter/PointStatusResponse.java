/*
 * Adds a single PointStatusBean payload, read through getData, to the common BaseData reply
 * fields.
 */
package com.yn.mini.model.mecenter;

import com.yn.mini.model.BaseData;

/**
 * 签到状态: wraps the PointStatusBean payload.
 */
public class PointStatusResponse extends BaseData {
    private PointStatusBean data;

    public PointStatusBean getData() {
        return data;
    }

    public void setData(PointStatusBean data) {
        this.data = data;
    }
}
