/*
 * Tests the WeChat flows through WXEntryActivity, fed with intents built by the WeChat SDK's own
 * sender. An authorisation code signs the user in through the server, posts a login event, closes
 * both screens and reports login type 2. A denied authorisation stores nobody. A share reports its
 * type and status to statistics and awards the share task, and the share panel's WeChat entry
 * toasts that the client is missing.
 */
package com.yn.mini.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.PopupWindow;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.yn.mini.R;
import com.yn.mini.util.Constant;
import com.yn.mini.util.ShareUtils;
import com.yn.mini.util.UserInfoUtil;
import com.yn.mini.view.LoginActivity;
import com.yn.mini.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeChatTest extends AccountTestSupport {

    /** The intent WeChat sends back to the app's callback screen, made by the SDK's own channel class. */
    private static Intent fromWeChat(BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response writes its fields into the bundle, which the SDK then sends to the app's
        // WXEntryActivity.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Robolectric records the start instead of launching the screen, so the intent is taken
        // from the application's list of started activities.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void anAuthorisationSignsInThroughTheServer() {
        LoginActivity login = start(Robolectric.buildActivity(LoginActivity.class));
        tap(login, R.id.wx_login);
        // The test environment has no WeChat client, so the login button only shows a toast; the
        // response below then arrives as if the user had authorised.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code";
        // start sets the screen up with the intent and settles, so the server login has finished
        // before the checks run.
        WXEntryActivity entry = start(Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)));

        assertNotNull(UserInfoUtil.getUser());
        assertTrue(UserInfoUtil.getUser().getNickname().startsWith("微信用户"));
        assertEquals(1, events.logins);
        assertTrue(entry.isFinishing());
        // The login screen, still open from the first step, also finishes once the login succeeds.
        assertTrue(login.isFinishing());
        assertEquals("2", server.events("statistics/login").get(0).get("logintype"));
    }

    @Test
    public void aRefusedAuthorisationStoresNobody() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        WXEntryActivity entry = start(Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)));
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertEquals(null, UserInfoUtil.getUser());
    }

    @Test
    public void aShareIsCountedAndAwardsTheShareTask() {
        signedIn("13500135000");
        // shareType is a static shared with other code; it is set for this share and put back to 1
        // at the end of the test.
        Constant.shareType = "2";
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        WXEntryActivity entry = start(Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)));

        Map<String, String> share = server.events("statistics/share").get(0);
        // With shareType 2, the server records a completed share as type 1 with status 1.
        assertEquals("1", share.get("type"));
        assertEquals("1", share.get("status"));
        assertEquals("+10", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.top_tv)).getText().toString());
        settle();
        settle();
        assertTrue(entry.isFinishing());

        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        start(Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(cancelled)));
        // The cancelled share is recorded as a second event, with status 3.
        assertEquals("3", server.events("statistics/share").get(1).get("status"));
        Constant.shareType = "1";
    }

    @Test
    public void theSharePanelAsksWeChatWhichIsNotInstalled() {
        LoginActivity activity = start(Robolectric.buildActivity(LoginActivity.class));
        // Opens the share panel with only a title and a link; the other arguments are null.
        new ShareUtils().showShare(activity, "标题", null, "http://example.com/", null);
        settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.ll_share_wx).performClick();
        settle();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(!popup.isShowing());
    }
}
