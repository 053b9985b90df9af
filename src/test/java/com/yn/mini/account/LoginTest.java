/*
 * Drives the login screen against the server. A message-code login stores the user, posts one
 * login event, closes the screen and reports login type 1 to statistics. Registering sets a
 * password that later signs in on its own. Empty or malformed phones and missing or wrong codes
 * are refused with toasts, and the forgotten password link starts ForgetPwdActivity.
 */
package com.yn.mini.account;

import android.content.Intent;

import com.yn.mini.R;
import com.yn.mini.model.userInfo.UserInfo;
import com.yn.mini.util.UserInfoUtil;
import com.yn.mini.view.ForgetPwdActivity;
import com.yn.mini.view.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AccountTestSupport {
    private static final String PHONE = "13800138000";

    @Test
    public void aMessageCodeLoginStoresTheUserAndCloses() {
        LoginActivity activity = start(Robolectric.buildActivity(LoginActivity.class));
        type(activity, R.id.login_phone_edit, PHONE);
        tap(activity, R.id.login_send_code);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // server.lastCode reads the code the server generated for this phone, so the test can type
        // it without any real message being sent.
        type(activity, R.id.login_code_edit, server.lastCode(PHONE));
        tap(activity, R.id.login_btn);

        UserInfo user = UserInfoUtil.getUser();
        assertEquals(server.userId(PHONE), user.getUserid());
        assertEquals(PHONE, user.getPhone());
        assertEquals(1, events.logins);
        assertTrue(activity.isFinishing());
        // The first login statistics event records logintype 1 for a message-code login;
        // WeChatTest expects 2 for a WeChat login.
        assertEquals("1", server.events("statistics/login").get(0).get("logintype"));
    }

    @Test
    public void registeringSetsThePasswordAndSignsIn() {
        LoginActivity activity = start(Robolectric.buildActivity(LoginActivity.class));
        type(activity, R.id.login_phone_edit, PHONE);
        tap(activity, R.id.login_send_code);
        type(activity, R.id.login_code_edit, server.lastCode(PHONE));
        type(activity, R.id.login_pwd_edit, "secret1");
        tap(activity, R.id.register_btn);
        assertEquals(server.userId(PHONE), UserInfoUtil.getUid());
        assertTrue(activity.isFinishing());

        // later the password alone signs in
        UserInfoUtil.clearUser();
        // With the stored user cleared, this second screen has to sign in from scratch with phone
        // and password only, and no code.
        LoginActivity again = start(Robolectric.buildActivity(LoginActivity.class));
        type(again, R.id.login_phone_edit, PHONE);
        type(again, R.id.login_pwd_edit, "secret1");
        tap(again, R.id.login_btn);
        assertEquals(server.userId(PHONE), UserInfoUtil.getUid());
    }

    @Test
    public void badPhonesAndWrongCodesAreRefused() {
        LoginActivity activity = start(Robolectric.buildActivity(LoginActivity.class));
        tap(activity, R.id.login_send_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The screen's own check rejects this number before any request goes out.
        type(activity, R.id.login_phone_edit, "12800138000");
        tap(activity, R.id.login_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // No code request reached the server, so both refusals above happened in the screen.
        assertEquals(0, server.count("user/code"));

        type(activity, R.id.login_phone_edit, PHONE);
        tap(activity, R.id.login_send_code);
        tap(activity, R.id.login_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String code = server.lastCode(PHONE);
        // Picks a code that surely differs from the one sent: if the server sent 000000 the test
        // types 111111, otherwise 000000.
        type(activity, R.id.login_code_edit, code.equals("000000") ? "111111" : "000000");
        tap(activity, R.id.login_btn);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        tap(activity, R.id.register_btn);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        assertNull(UserInfoUtil.getUser());
        // -1 is the server's answer for a phone with no account, so the refused register created
        // none.
        assertEquals(-1, server.userId(PHONE));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forgottenPasswordOpensItsScreen() {
        LoginActivity activity = start(Robolectric.buildActivity(LoginActivity.class));
        tap(activity, R.id.forget_pwd_tv);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), next.getComponent().getClassName());
    }
}
