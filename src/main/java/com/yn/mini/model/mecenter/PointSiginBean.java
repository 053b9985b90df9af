/*
 * Holds a sign-in record as four String fields: userid, continue_days, get_point and
 * signin_status. Unlike PointStatusBean it is not Serializable, and each getter returns null until
 * the matching setter is called.
 */
package com.yn.mini.model.mecenter;

/**
 * 签到状态
 * PointSiginBean
 */
public class PointSiginBean {

    private String userid;
    private String continue_days;
    private String get_point;
    private String signin_status;

    public String getContinue_days() {
        return continue_days;
    }

    public void setContinue_days(String continue_days) {
        this.continue_days = continue_days;
    }

    public String getGet_point() {
        return get_point;
    }

    public void setGet_point(String get_point) {
        this.get_point = get_point;
    }

    public String getSignin_status() {
        return signin_status;
    }

    public void setSignin_status(String signin_status) {
        this.signin_status = signin_status;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
