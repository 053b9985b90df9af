package com.yn.mini.model.mecenter;

import com.yn.mini.model.userInfo.UserInfo;

/**
 * Answer to the phone login: the user. Code "200" means success; otherwise message says why.
 */
public class LoginResponse {
    /**
     * Code is a string, so test it with equals("200").
     */
    private String code;
    private String message;
    /**
     * This is the stored UserInfo entity. Its id is the local row key, separate from the server's
     * userid.
     */
    private UserInfo data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
