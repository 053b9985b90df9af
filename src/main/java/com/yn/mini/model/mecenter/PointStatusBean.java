/*
 * Sign-in status data that implements Serializable, so it can be stored in a Bundle or Intent as a
 * serializable extra. Every field has a serializable type, String or int.
 */
package com.yn.mini.model.mecenter;

import java.io.Serializable;

/**
 * 签到活动数据结构
 * PointStatusBean
 */
public class PointStatusBean implements Serializable {

    private String sign_well_get_point;
    /**
     * This is the only primitive field, so it starts at 0 rather than null, and an unset value
     * looks the same to callers as an explicit 0.
     */
    private int continue_sign_days;
    /**
     * The String fields, unlike the int above, read back as null until set.
     */
    private String signin_status;
    private String today_total;
    private String total_point;

    public int getContinue_sign_days() {
        return continue_sign_days;
    }

    public void setContinue_sign_days(int continue_sign_days) {
        this.continue_sign_days = continue_sign_days;
    }

    public String getSign_well_get_point() {
        return sign_well_get_point;
    }

    public void setSign_well_get_point(String sign_well_get_point) {
        this.sign_well_get_point = sign_well_get_point;
   }

    public String getSignin_status() {
        return signin_status;
    }

    public void setSignin_status(String signin_status) {
        this.signin_status = signin_status;
    }

    public String getToday_total() {
        return today_total;
    }

    public void setToday_total(String today_total) {
        this.today_total = today_total;
    }

    public String getTotal_point() {
        return total_point;
    }

    public void setTotal_point(String total_point) {
        this.total_point = total_point;
    }
}
