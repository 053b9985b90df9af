/*
 * Carries three strings: userid, nickname and avatar. userid is a String here while UserInfo keeps
 * it as a long, so copying between the two needs a conversion.
 */
package com.yn.mini.model.userInfo;

/**
 * The signed-in user as handed to a web page (JSON).
 */
public class WVUserInfo {
    private String userid;
    private String nickname;
    private String avatar;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
