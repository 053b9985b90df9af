package com.yn.mini.model.mecenter;

/**
 * Answer to a finished task: data is the number of points added, e.g. "20". Code "200" means
 * success; otherwise message says why.
 */
public class AddPointBean {
    /**
     * A string, so compare it to "200" with equals, not ==.
     */
    private String code;
    private String message;
    /**
     * The points are kept as text. Parse them to a number before adding them to any total.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
