package com.yn.mini.model;

import com.yn.mini.model.userInfo.UserInfo;

/**
 * Answer to the WeChat login and the profile update: the signed-in user.
 */
public class LoginResult extends BaseData {
    /**
     * Null until set, so read it only when status is 1.
     */
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
