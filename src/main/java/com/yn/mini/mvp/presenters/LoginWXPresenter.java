/*
 * Runs WeChat sign-in as a chain of MiniRest requests. getWechatToken yields a WeChatToken, whose
 * access token and openid feed getWeChatInfo. The resulting WeChatInfo feeds loginWX, which sends
 * the app's own login. The presenter does not chain these steps itself: each reply goes to a
 * LoginView callback, and the caller must start the next step.
 */
package com.yn.mini.mvp.presenters;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yn.mini.MiniApp;
import com.yn.mini.model.LoginResult;
import com.yn.mini.model.statistics.Statistics;
import com.yn.mini.model.weixin.WeChatInfo;
import com.yn.mini.model.weixin.WeChatToken;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.mvp.views.LoginView;
import com.yn.mini.network.api.MiniRest;
import com.yn.mini.util.ComUtils;
import com.yn.mini.util.DeviceUtil;

public class LoginWXPresenter extends BasePresenter {
    private LoginView mLoginView;

    public LoginWXPresenter(LoginView mLoginView) {
        this.mLoginView = mLoginView;
    }

    public void getWechatToken(String appid, SendAuth.Resp resp) {
        addSubscription(MiniRest.getInstance().getWechatToken(appid));
    }

    public void getWeChatInfo(WeChatToken weChatToken) {
        addSubscription(MiniRest.getInstance().getWeChatInfo(weChatToken.getAccess_token(), weChatToken.getOpenid()));
    }

    /**
     * info must be non-null; the nickname is encoded with ComUtils.getEncodeString before sending,
     * and the device id is read from the application context at call time.
     */
    public void loginWX(WeChatInfo info, String loginType, int fromSource) {
        addSubscription(MiniRest.getInstance().loginWX(
                info.getOpenid(),
                info.getUnionid(),
                loginType,
                getToken(info, DeviceUtil.getIMEI(MiniApp.getInstance().getApplicationContext()), loginType),
                info.getHeadimgurl(),
                ComUtils.getEncodeString(info.getNickname()),
                fromSource
        ));
    }
    public void loginStatistics(int loginType){
        addSubscription(MiniRest.getInstance().loginStatistics(loginType));
    }

    /**
     * Works in two rounds. First the openid, unionid, a fixed package-and-version string, deviceId
     * and loginType are joined and passed through encode2hex. Then the openid is put in front of
     * that result and encoded again. Example: openid "o", unionid "u", deviceId "d" and loginType
     * "1" give "ou" + the fixed string + "d1" in the first round, and "o" + that round's output in
     * the second. Any change to the order or the parts changes the token the server receives.
     */
    private String getToken(WeChatInfo info, String deviceId, String loginType) {
        String first = info.getOpenid() + info.getUnionid() + "com.yn.mini1.5.1" + deviceId + loginType;
        first = ComUtils.encode2hex(first);
        first = info.getOpenid() + first;
        first = ComUtils.encode2hex(first);
        return first;
    }

    @Override
    public BaseView getBaseView() {
        return mLoginView;
    }

    @Override
    public void success(Object object) {
        // Token, login result and user info each go to their own view callback; Statistics replies
        // from loginStatistics are matched last and ignored.
        if (object instanceof WeChatToken) {
            WeChatToken weChatToken = (WeChatToken) object;
            mLoginView.getWeChatSuccess(weChatToken);
        } else if (object instanceof LoginResult) {
            LoginResult loginResult = (LoginResult) object;
            mLoginView.loginSuccess(loginResult);
        } else if (object instanceof WeChatInfo) {
            WeChatInfo info = (WeChatInfo) object;
            mLoginView.getWeChatInfoSuccess(info);
        }else if(object instanceof Statistics){

        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);
    }

    @Override
    public void detachView() {
        unSubscribe();
    }

}
