/*
 * Resets an account password in two phases, driven by the send-code view and the confirm button.
 * Sending a code checks the phone number, starts a countdown on the send-code view and asks
 * LoginPhonePresenter for an SMS code. The presenter's reply arrives in onGetMessageCode, which
 * stores the code in codeStr. Confirming re-checks the phone, compares the typed code with
 * codeStr, checks the new password and its confirmation, then calls getChangePassword.
 * onChangePassword shows the resulting message and closes the screen on success, and onDestroy
 * cancels the countdown.
 */
package com.yn.mini.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.model.mecenter.MessageCodeBean;
import com.yn.mini.model.mecenter.RegisterBean;
import com.yn.mini.model.userInfo.UserInfo;
import com.yn.mini.mvp.presenters.LoginPhonePresenter;
import com.yn.mini.mvp.views.MeView;
import com.yn.mini.util.ComUtils;
import com.yn.mini.widget.CountDownCode;

public class ForgetPwdActivity extends BaseActivity implements MeView {


    @BindView(R.id.forget_phone_edit)
    EditText forget_phone_edit;
    @BindView(R.id.forget_code_edit)
    EditText forget_code_edit;
    @BindView(R.id.forget_send_code)
    TextView forget_send_code;
    @BindView(R.id.forget_pwd_edit)
    EditText forget_pwd_edit;
    @BindView(R.id.forget_sure_edit)
    EditText forget_sure_edit;
    @BindView(R.id.forget_btn)
    TextView forget_btn;
    private LoginPhonePresenter presenter;
    private CountDownCode cdc;
    /**
     * Holds the code delivered by the last onGetMessageCode call and stays empty until then; an
     * empty typed code is rejected earlier, so no typed code can pass the match check before one
     * arrives.
     */
    private String codeStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        forget_phone_edit.setHintTextColor(ThemeUtils.getColorById(this, R.color.theme_color_primary_light));
        forget_code_edit.setHintTextColor(ThemeUtils.getColorById(this, R.color.theme_color_primary_light));
        forget_send_code.setHintTextColor(ThemeUtils.getColorById(this, R.color.theme_color_primary_light));
        forget_pwd_edit.setHintTextColor(ThemeUtils.getColorById(this, R.color.theme_color_primary_light));
        forget_sure_edit.setHintTextColor(ThemeUtils.getColorById(this, R.color.theme_color_primary_light));
        setToolbarTitle(R.string.forget);
        // The presenter receives this activity as its MeView; onGetMessageCode and
        // onChangePassword are the only callbacks this screen acts on.
        presenter = new LoginPhonePresenter(this);
    }

    @OnClick({R.id.forget_send_code, R.id.forget_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_send_code:
                if (TextUtils.isEmpty(forget_phone_edit.getText().toString().trim())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!ComUtils.isMobileNO(forget_phone_edit.getText().toString().trim())) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                    return;
                }
                // Runs 60000 ms in 1000 ms steps on the send-code view; each accepted tap makes a
                // new instance, and only the latest is kept in cdc for onDestroy to cancel.
                cdc = new CountDownCode(60000, 1000, forget_send_code);
                cdc.start();
                // Request token: hash of package name, version name and a shared salt
                String token = ComUtils.encode2hex("com.yn.mini" + ComUtils.getVersionName(MiniApp.getInstance()) + "YOUR_TOKEN_SALT");
                String phoneNumber = forget_phone_edit.getText().toString().trim();
                // The version name is read again here, so the request carries the same version
                // string that went into the token.
                presenter.sendMessageCode("5", phoneNumber, "com.yn.mini", ComUtils.getVersionName(MiniApp.getInstance()), token);
                break;
            case R.id.forget_btn:
                String phone = forget_phone_edit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!ComUtils.isMobileNO(phone)) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                    return;
                }
                String code = forget_code_edit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
                    return;
                }
                // The typed code is trimmed but codeStr is not, so the comparison is against the
                // code exactly as it was returned.
                if (!code.equals(codeStr)) {
                    Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_LONG).show();
                    return;
                }
                String pwd = forget_pwd_edit.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, "请设置新的密码", Toast.LENGTH_LONG).show();
                    return;
                }
                // Bounds are inclusive after trimming: 6 and 16 characters pass, while 5 or 17 are
                // refused, and surrounding spaces do not count.
                if (pwd.length() < 6 || pwd.length() > 16) {
                    Toast.makeText(this, "请设置新的合法密码", Toast.LENGTH_LONG).show();
                    return;
                }
                String sure = forget_sure_edit.getText().toString().trim();
                if (TextUtils.isEmpty(sure)) {
                    Toast.makeText(this, "请确认密码", Toast.LENGTH_LONG).show();
                    return;
                }
                // Both fields were trimmed, so "abc123 " and "abc123" count as the same password.
                if (!pwd.equals(sure)) {
                    Toast.makeText(this, "密码和确认密码不一致", Toast.LENGTH_LONG).show();
                    return;
                }
                // Sends the trimmed phone, the new password and the typed code; the token here
                // comes from getzzToken, not from the hash built for the code request.
                presenter.getChangePassword(phone, pwd, "com.yn.mini", ComUtils.getVersionName(MiniApp.getInstance()), ComUtils.getzzToken(), code);
                break;
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void onGetMessageCode(MessageCodeBean bean) {
        // Keeps the code for the local check in onViewClicked; a later successful send replaces
        // it.
        codeStr = bean.getCode();
        Toast.makeText(this, "验证码发送成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRegisterSuccess(RegisterBean bean, String msg) {
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo, String msg) {

    }

    @Override
    public void onBindPhone(RegisterBean bean, String msg) {

    }

    /**
     * The message is shown on success and on failure alike; only a non-null bean counts as success
     * and closes the activity.
     */
    @Override
    public void onChangePassword(RegisterBean bean, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        if (bean != null) {
            finish();
        }
    }

    /**
     * Stops the countdown held in cdc; cdc is null if no code was ever requested.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cdc != null) {
            cdc.cancel();
        }
    }


}
