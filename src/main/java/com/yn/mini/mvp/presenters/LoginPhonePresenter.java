/*
 * Handles phone-number accounts: sending verification codes, registering, logging in, changing the
 * password and binding a phone. Each request goes through MiniRest and is registered with
 * addSubscription. Replies come back through success, which sorts them by type. Apart from the
 * verification code reply, each branch checks the response code and calls the same view method for
 * both outcomes. When the code is "200" it passes the data with a fixed success message, and
 * otherwise it passes null data with the server's message, so the view tells success from failure
 * by whether the data is null.
 */
package com.yn.mini.mvp.presenters;

import com.yn.mini.model.mecenter.BindPhoneResponse;
import com.yn.mini.model.mecenter.ChangePasswordResponse;
import com.yn.mini.model.mecenter.LoginResponse;
import com.yn.mini.model.mecenter.MessageCodeBean;
import com.yn.mini.model.mecenter.RegisterResponse;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.mvp.views.MeView;
import com.yn.mini.network.api.MiniRest;

public class LoginPhonePresenter extends BasePresenter{
    MeView meView;
    public LoginPhonePresenter(MeView meView){
        this.meView=meView;
    }
    @Override
    public BaseView getBaseView() {
        return meView;
    }

    @Override
    public void success(Object object) {
        // The verification code reply is passed on whole, with no code check.
        if(object instanceof MessageCodeBean){
            MessageCodeBean bean= (MessageCodeBean) object;
            meView.onGetMessageCode(bean);
        }else if(object instanceof RegisterResponse){
            RegisterResponse response= (RegisterResponse) object;
            // getCode() is compared with the string "200": a null code throws here, and any other
            // value, such as "201", counts as failure.
            if(response.getCode().equals("200")){
                meView.onRegisterSuccess(response.getData(), "注册成功");
            }else {
                meView.onRegisterSuccess(null,response.getMessage());
            }
        }else if(object instanceof ChangePasswordResponse){
            ChangePasswordResponse changePasswordResponse= (ChangePasswordResponse) object;
            if(changePasswordResponse.getCode().equals("200")){
                meView.onChangePassword(changePasswordResponse.getData(), "密码更换成功");
            }else {
                meView.onChangePassword(null,changePasswordResponse.getMessage());
            }
        }else if(object instanceof LoginResponse){
            LoginResponse loginResponse= (LoginResponse) object;
            if(loginResponse.getCode().equals("200")){
                meView.onLoginSuccess(loginResponse.getData(), "登录成功");
            }else {
                meView.onLoginSuccess(null,loginResponse.getMessage());
            }
        }else if(object instanceof BindPhoneResponse){
            BindPhoneResponse bindPhoneResponse= (BindPhoneResponse) object;
            if(bindPhoneResponse.getCode().equals("200")){
                meView.onBindPhone(bindPhoneResponse.getData(), "手机号绑定成功");
            }else {
                meView.onBindPhone(null,bindPhoneResponse.getMessage());
            }
        }
    }

    @Override
    public void detachView() {
        unSubscribe();
    }
    /**
     * Arguments are forwarded in the same order MiniRest.getPhoneRegister takes them; the many
     * String parameters mean a swapped pair still compiles.
     */
    public void getPhoneRegister(String mobile,String vCode, String password, String recommendCode,String type,int level) {
        addSubscription(MiniRest.getInstance().getPhoneRegister(mobile,vCode, password, recommendCode,type,level));
    }
    public void getChangePassword(String mobile,String password, String username, String appVersion,String token,String vCode) {
        addSubscription(MiniRest.getInstance().getChangePassword(mobile,password, username, appVersion,token,vCode));
    }
    /**
     * Parameter order differs from getPhoneRegister: password comes after type here, so argument
     * lists cannot be reused between the two.
     */
    public void getPhoneLogin(String mobile,String vCode, String recommendCode, String type,String password, int level) {
        addSubscription(MiniRest.getInstance().getPhoneLogin(mobile,vCode,  recommendCode, type,password,level));
    }
    /**
     * sign is supplied by the caller; this method does not compute it.
     */
    public void sendMessageCode(String type,String mobile,String username,String appVersion, String sign) {
        addSubscription(MiniRest.getInstance().sendMessageCode(type,mobile, username, appVersion,sign));
    }
    public void bindPhone(String userId,String type, String mobile, String password,String username, String appVersion, String sign,String vCode) {
        addSubscription(MiniRest.getInstance().bindPhone(userId,type, mobile, password,username,appVersion,sign,vCode));
    }
    /**
     * success has no Statistics branch, so unless that reply is one of the handled types it goes
     * unused.
     */
    public void loginStatistics(int loginType){
        addSubscription(MiniRest.getInstance().loginStatistics(loginType));
    }
}
