package com.yn.mini.mvp.views;

import com.yn.mini.model.LoginResult;
import com.yn.mini.model.weixin.WeChatInfo;
import com.yn.mini.model.weixin.WeChatToken;

/**
 * The WeChat login: token, then user info, then the app's own login.
 */
public interface LoginView extends BaseView {
    /**
     * Called first. This token's openid and access_token feed the user-info request.
     */
    void getWeChatSuccess(WeChatToken weChatToken);

    void getWeChatInfoSuccess(WeChatInfo info);

    void loginSuccess(LoginResult loginResult);
}
