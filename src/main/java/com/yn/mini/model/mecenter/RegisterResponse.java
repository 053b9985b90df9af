/*
 * Carries the registration reply in three fields: a string status code, a message, and a
 * RegisterBean with the account's userid. It has the same shape as the password-change and
 * phone-binding replies.
 */
package com.yn.mini.model.mecenter;

/**
 * Answer to the phone registration. Code "200" means success; otherwise message says why.
 */
public class RegisterResponse {
    private String code;
    private String message;
    private RegisterBean data;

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

    public RegisterBean getData() {
        return data;
    }

    public void setData(RegisterBean data) {
        this.data = data;
    }
}
