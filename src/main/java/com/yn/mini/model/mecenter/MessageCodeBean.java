package com.yn.mini.model.mecenter;

/**
 * Answer to a message-code request: the code sent to the phone, which the screens compare with
 * what the user types.
 */
public class MessageCodeBean {
    /**
     * This is the code value itself, not a response status.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
