package com.yn.mini.model.mecenter;

/**
 * The account a register, password change or phone binding acted on.
 */
public class RegisterBean {
    /**
     * A long here but a String in WVUserInfo, so convert it when passing between them.
     */
    private long userid;

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }
}
