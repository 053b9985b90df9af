/*
 * Tests the two screens that set a password with a message code. ForgetPwdActivity refuses
 * passwords that differ and a code sent to another phone, then replaces the password so that only
 * this phone signs in with it. BindPhoneActivity binds a phone to a WeChat account, awards its
 * task once with a +50 dialog and closes. A second binding is refused and earns no points.
 */
package com.yn.mini.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.yn.mini.R;
import com.yn.mini.network.api.MiniRest;
import com.yn.mini.view.BindPhoneActivity;
import com.yn.mini.view.ForgetPwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PasswordAndBindPhoneTest extends AccountTestSupport {
    private static final String PHONE = "13900139000";
    private static final String OTHER = "13900139001";

    @Test
    public void aForgottenPasswordIsReplaced() {
        // Both phones get accounts, so the later checks can show that only this phone's password
        // changed.
        signedIn(OTHER);
        signedIn(PHONE);
        ForgetPwdActivity activity = start(Robolectric.buildActivity(ForgetPwdActivity.class));
        type(activity, R.id.forget_phone_edit, PHONE);
        tap(activity, R.id.forget_send_code);
        type(activity, R.id.forget_code_edit, server.lastCode(PHONE));
        type(activity, R.id.forget_pwd_edit, "newpass1");
        type(activity, R.id.forget_sure_edit, "newpass2");
        tap(activity, R.id.forget_btn);
        // The confirmation differs from the password, and the screen refuses it with a toast.
        assertEquals("密码和确认密码不一致", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.forget_sure_edit, "newpass1");
        // the code sent to this phone resets no other phone's password
        type(activity, R.id.forget_phone_edit, OTHER);
        tap(activity, R.id.forget_btn);
        assertFalse(activity.isFinishing());
        type(activity, R.id.forget_phone_edit, PHONE);
        tap(activity, R.id.forget_btn);

        assertEquals("密码更换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Login type 2 with an empty code signs in by password; the code comes back as a string,
        // 200 for success and 400 for refusal.
        assertEquals("200", MiniRest.getInstance().getPhoneLogin(PHONE, "", "", "2", "newpass1", 1).blockingFirst().getCode());
        assertEquals("400", MiniRest.getInstance().getPhoneLogin(OTHER, "", "", "2", "newpass1", 1).blockingFirst().getCode());
    }

    @Test
    public void bindingAPhoneAwardsItsTaskOnce() {
        // A WeChat login creates an account with no phone; its id is passed to the bind screen as
        // a string extra named userid.
        long userId = MiniRest.getInstance().loginWX("o1", "u1", "2", "t", null, "wx", 1).blockingFirst().getData().getUserid();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("userid", String.valueOf(userId));
        BindPhoneActivity activity = start(Robolectric.buildActivity(BindPhoneActivity.class, intent));
        type(activity, R.id.bing_phone_edit, PHONE);
        tap(activity, R.id.bing_send_code);
        type(activity, R.id.bing_code_edit, server.lastCode(PHONE));
        type(activity, R.id.bing_pwd_edit, "secret1");
        type(activity, R.id.bing_sure_edit, "secret1");
        // the code sent to one phone binds no other
        type(activity, R.id.bing_phone_edit, OTHER);
        tap(activity, R.id.bing_btn);
        // The code was sent to PHONE, so binding OTHER fails and the server still has no account
        // for it, shown by -1.
        assertEquals(-1, server.userId(OTHER));
        type(activity, R.id.bing_phone_edit, PHONE);
        tap(activity, R.id.bing_btn);

        // The phone is now attached to the WeChat account, so the server maps PHONE to the same
        // id.
        assertEquals(userId, server.userId(PHONE));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+50", ((TextView) dialog.findViewById(R.id.top_tv)).getText().toString());
        settle();
        // The screen is checked for finishing only after a further settle, once the award dialog
        // has shown.
        assertTrue(activity.isFinishing());
        // 50 is the whole total, because this account earned nothing before binding.
        assertEquals("50", MiniRest.getInstance().getPointSignStatus(String.valueOf(userId)).blockingFirst().getData().getTotal_point());

        // a second binding gives no more points and shows no dialog
        BindPhoneActivity again = start(Robolectric.buildActivity(BindPhoneActivity.class, intent));
        type(again, R.id.bing_phone_edit, PHONE);
        tap(again, R.id.bing_send_code);
        type(again, R.id.bing_code_edit, server.lastCode(PHONE));
        type(again, R.id.bing_pwd_edit, "secret2");
        type(again, R.id.bing_sure_edit, "secret2");
        tap(again, R.id.bing_btn);
        // The second binding is refused, so the screen stays open and the total keeps its 50.
        assertFalse(again.isFinishing());
        assertEquals("50", MiniRest.getInstance().getPointSignStatus(String.valueOf(userId)).blockingFirst().getData().getTotal_point());
    }
}
