/*
 * Drives phone sign-in and sign-up through LoginPhonePresenter, with results coming back through
 * the MeView callbacks. A code request stores the returned code in codeStr, and both code login
 * and registration accept only a typed code equal to it; password login skips the code. A
 * successful registration triggers a password login. A successful login saves the user, reports
 * the login and posts LoginSuccessEvent on the bus, which this page also receives and then
 * finishes. The bus registration made in onCreate is undone in onDestroy.
 */
package com.yn.mini.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.event.LoginSuccessEvent;
import com.yn.mini.model.mecenter.MessageCodeBean;
import com.yn.mini.model.mecenter.RegisterBean;
import com.yn.mini.model.userInfo.UserInfo;
import com.yn.mini.mvp.presenters.LoginPhonePresenter;
import com.yn.mini.mvp.views.MeView;
import com.yn.mini.util.BusProvider;
import com.yn.mini.util.ComUtils;
import com.yn.mini.util.UserInfoUtil;
import com.yn.mini.util.WXUtil;
import com.yn.mini.widget.CountDownCode;

/**
 * 手机号登录和注册；验证码登录时新手机号直接成为账号，也可以用密码登录，或转到微信登录
 */
public class LoginActivity extends BaseActivity implements MeView {
    /*登录方式：1 手机号，2 微信*/
    public static final int LOGIN_TYPE_PHONE = 1;

    @BindView(R.id.login_phone_edit)
    EditText login_phone_edit;
    @BindView(R.id.login_code_edit)
    EditText login_code_edit;
    @BindView(R.id.login_send_code)
    TextView login_send_code;
    @BindView(R.id.login_pwd_edit)
    EditText login_pwd_edit;
    @BindView(R.id.login_btn)
    TextView login_btn;
    private LoginPhonePresenter presenter;
    /**
     * Each send-code tap replaces this countdown, and onDestroy cancels only the one kept here.
     */
    private CountDownCode cdc;
    /**
     * Holds the code from the last successful request. Because it starts empty, checkCode turns
     * down every code until onGetMessageCode fills it.
     */
    private String codeStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setToolbarTitle("登录");
        presenter = new LoginPhonePresenter(this);
        // Registering lets loginSuccess receive events. onDestroy must undo it.
        BusProvider.getInstance().register(this);
    }

    @OnClick({R.id.login_send_code, R.id.login_btn, R.id.register_btn, R.id.forget_pwd_tv, R.id.wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_send_code: {
                String phone = login_phone_edit.getText().toString().trim();
                if (!checkPhone(phone)) {
                    return;
                }
                // The countdown is given 60000 and 1000 and the send-code view, and it starts
                // before the request is sent. It therefore runs even if no code comes back.
                cdc = new CountDownCode(60000, 1000, login_send_code);
                cdc.start();
                String appVersion = ComUtils.getVersionName(MiniApp.getInstance());
                presenter.sendMessageCode("1", phone, "com.yn.mini", appVersion, ComUtils.getzzToken());
                break;
            }
            case R.id.login_btn: {
                String phone = login_phone_edit.getText().toString().trim();
                if (!checkPhone(phone)) {
                    return;
                }
                String pwd = login_pwd_edit.getText().toString().trim();
                if (!TextUtils.isEmpty(pwd)) {
                    // 填了密码就用密码登录
                    presenter.getPhoneLogin(phone, "", "", "2", pwd, 1);
                    return;
                }
                // Without a password the typed code must match codeStr. For example, after a reply
                // stored a code, typing that code passes; any code typed before a reply fails,
                // because codeStr is still empty.
                String code = login_code_edit.getText().toString().trim();
                if (!checkCode(code)) {
                    return;
                }
                presenter.getPhoneLogin(phone, code, "", "1", "", 1);
                break;
            }
            case R.id.register_btn: {
                String phone = login_phone_edit.getText().toString().trim();
                if (!checkPhone(phone)) {
                    return;
                }
                String code = login_code_edit.getText().toString().trim();
                if (!checkCode(code)) {
                    return;
                }
                String pwd = login_pwd_edit.getText().toString().trim();
                // Length is counted after trim. For example, "abc12" (5 chars) or a 17-character
                // password is turned down, while "abc123" (6) passes.
                if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 16) {
                    Toast.makeText(this, "请设置6到16位密码", Toast.LENGTH_LONG).show();
                    return;
                }
                presenter.getPhoneRegister(phone, code, pwd, "", "1", 1);
                break;
            }
            case R.id.forget_pwd_tv:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.wx_login:
                WXUtil.wechatLogin(this);
                break;
        }
    }

    /**
     * Shows a toast and returns false when the number is empty or ComUtils.isMobileNO rejects it.
     * Callers simply return on false, so no request is sent.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
            return false;
        }
        if (!ComUtils.isMobileNO(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Needs an exact, case-sensitive match against codeStr. The caller has already trimmed the
     * input.
     */
    private boolean checkCode(String code) {
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
            return false;
        }
        if (!code.equals(codeStr)) {
            Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void onGetMessageCode(MessageCodeBean bean) {
        // A reply without a code leaves codeStr, and any earlier code, unchanged, and shows no
        // success toast.
        if (TextUtils.isEmpty(bean.getCode())) {
            return;
        }
        codeStr = bean.getCode();
        Toast.makeText(this, "验证码发送成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRegisterSuccess(RegisterBean bean, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        if (bean != null) {
            // 验证码已用掉，用刚设的密码登录
            presenter.getPhoneLogin(login_phone_edit.getText().toString().trim(), "", "", "2",
                    login_pwd_edit.getText().toString().trim(), 1);
        }
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        // With a null user only the message toast appears, and the page stays open.
        if (userInfo != null) {
            UserInfoUtil.saveUser(userInfo);
            presenter.loginStatistics(LOGIN_TYPE_PHONE);
            // This post also reaches loginSuccess in this activity, which closes it.
            BusProvider.getInstance().post(new LoginSuccessEvent());
        }
    }

    /**
     * 手机号或微信登录成功都关闭本页
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        finish();
    }

    /**
     * No-op on this page.
     */
    @Override
    public void onBindPhone(RegisterBean bean, String msg) {
    }

    @Override
    public void onChangePassword(RegisterBean bean, String msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from delivering to a destroyed page, and the last countdown
        // is cancelled along with it.
        BusProvider.getInstance().unregister(this);
        if (cdc != null) {
            cdc.cancel();
        }
    }
}
