package com.yn.mini.mvp.views;

import com.yn.mini.model.mecenter.MessageCodeBean;
import com.yn.mini.model.mecenter.RegisterBean;
import com.yn.mini.model.userInfo.UserInfo;

/**
 * The phone account screens: message code, register, login, phone binding, password change.
 * Each result comes with null data when the server refused; msg then says why.
 */
public interface MeView extends BaseView {
    /**
     * The only callback with no msg, so a refusal reaches the view without a reason.
     */
    void onGetMessageCode(MessageCodeBean bean);

    void onRegisterSuccess(RegisterBean bean, String msg);

    /**
     * userInfo is null when login is refused, so check it before saving.
     */
    void onLoginSuccess(UserInfo userInfo, String msg);

    void onBindPhone(RegisterBean bean, String msg);

    void onChangePassword(RegisterBean bean, String msg);
}
