/*
 * Persists the signed-in user as a greenDAO entity. It holds a nullable Long row key that is
 * separate from the account's own long userid, plus username, nickname, avatar and phone strings.
 * The full constructor sets every column at once; the empty one leaves every field at its default.
 */
package com.yn.mini.model.userInfo;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 登录用户，只保存一条记录
 */
@Entity
public class UserInfo {
    /**
     * Boxed so a new object can have no key. It is independent of userid, which is a primitive
     * long and defaults to 0.
     */
    @Id
    private Long id;
    private long userid;
    private String username;
    private String nickname;
    private String avatar;//头像路径
    private String phone;

    public UserInfo() {
    }

    public UserInfo(Long id, long userid, String username, String nickname, String avatar,
            String phone) {
        this.id = id;
        this.userid = userid;
        this.username = username;
        this.nickname = nickname;
        this.avatar = avatar;
        this.phone = phone;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserid() {
        return this.userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
