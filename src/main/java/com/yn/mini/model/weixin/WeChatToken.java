package com.yn.mini.model.weixin;

/**
 * WeChat's access token answer: the token and the openid of the user who granted it.
 */
public class WeChatToken {
    /**
     * Both access_token and openid go to the user-info request that follows.
     */
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
