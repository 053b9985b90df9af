package com.yn.mini.model;

/**
 * Envelope of the server's answers: status 1 means success.
 */
public class BaseData {
    /**
     * Starts at 0, which is not success, until something sets it.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
