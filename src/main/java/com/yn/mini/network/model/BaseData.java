package com.yn.mini.network.model;

/**
 * Envelope of the older network/model answers; the app uses com.yn.mini.model.BaseData.
 */
public class BaseData {
    /**
     * Stays 0 when an answer carries no status field.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
