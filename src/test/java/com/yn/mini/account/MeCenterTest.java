/*
 * Tests the user centre against the server. Signed in, it shows the nickname and task lists,
 * awards the notification task while notifications are on, and allows one sign-in per day with a
 * growing streak. It awards a completed profile once and links to phone binding and the point
 * shop. Signed out, its tasks and shop lead to login until a login event refreshes it. Points are
 * checked on screen and also on the server through total.
 */
package com.yn.mini.account;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yn.mini.R;
import com.yn.mini.event.LoginSuccessEvent;
import com.yn.mini.model.userInfo.UserInfo;
import com.yn.mini.network.api.MiniRest;
import com.yn.mini.ninja.View.NinjaWebView;
import com.yn.mini.util.BusProvider;
import com.yn.mini.util.Constant;
import com.yn.mini.view.BindPhoneActivity;
import com.yn.mini.view.EditUserProfileActivity;
import com.yn.mini.view.LoginActivity;
import com.yn.mini.view.MeCenterActivity;
import com.yn.mini.view.PointShopActivity;
import com.yn.mini.widget.WebViewInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeCenterTest extends AccountTestSupport {
    private static final String PHONE = "13700137000";

    /**
     * Returns the task button of one row in a task list. The tests use rows of the new-user list
     * by index: 0 the profile task, 1 the notification task, 2 the phone binding task.
     */
    private static TextView taskButton(MeCenterActivity activity, int layout, int row) {
        return ((ViewGroup) activity.findViewById(layout)).getChildAt(row).findViewById(R.id.task_tv);
    }

    private static String dialogTop() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.top_tv)).getText().toString();
    }

    /**
     * Reads the total from the server rather than from the screen, so an award is checked where it
     * is stored; the total comes back as a string such as "30".
     */
    private String total(UserInfo user) {
        return MiniRest.getInstance()
                .getPointSignStatus(String.valueOf(user.getUserid())).blockingFirst().getData().getTotal_point();
    }

    @Test
    public void signedInItShowsTheUserTasksAndSignsInOnceADay() {
        UserInfo user = signedIn(PHONE);
        MeCenterActivity activity = start(Robolectric.buildActivity(MeCenterActivity.class));
        assertEquals("用户7000", text(activity, R.id.to_login));
        // The server lists three new-user tasks, four daily tasks and three exchange items for
        // this account.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.new_task_layout)).getChildCount());
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.every_task_layout)).getChildCount());
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.hot_exchange_layout)).getChildCount());
        // notifications are on, so that task is awarded as the list shows
        assertEquals("+20", dialogTop());
        assertEquals("已领取", taskButton(activity, R.id.new_task_layout, 1).getText().toString());
        assertEquals("签到赚积分", text(activity, R.id.point_right_tv));

        tap(activity, R.id.point_right_tv);
        assertEquals("+10", dialogTop());
        assertEquals("签到成功", text(activity, R.id.point_right_tv));
        // 30 is the notification award of 20 plus the sign-in award of 10.
        assertEquals("总积分  30", text(activity, R.id.point_tv));
        Dialog signDialog = ShadowDialog.getLatestDialog();
        tap(activity, R.id.point_right_tv);
        // A second tap after signing in opens no new dialog, so the latest dialog is still the
        // sign-in one.
        assertEquals(signDialog, ShadowDialog.getLatestDialog());
        assertEquals("30", total(user));

        // the next day, pull to refresh: sign-in is open again and the streak grows
        server.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1)));
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        // Only the server's clock moves ahead, so the new day reaches the screen solely through
        // the server's answers on refresh.
        settle();
        assertEquals("签到赚积分", text(activity, R.id.point_right_tv));
        tap(activity, R.id.point_right_tv);
        // A second day in a row gives 15, which lifts the total from 30 to 45.
        assertEquals("+15", dialogTop());
        assertEquals("已连续签到2天", text(activity, R.id.continue_tv));
        assertEquals("45", total(user));
    }

    @Test
    public void aCompletedProfileIsAwardedOnce() {
        UserInfo user = signedIn(PHONE);
        MeCenterActivity activity = start(Robolectric.buildActivity(MeCenterActivity.class));
        tap(activity, R.id.to_login);
        // Tapping the name opens the profile editor for a result; passing back result code 1 acts
        // as a saved profile.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditUserProfileActivity.class.getName(), edit.getComponent().getClassName());
        shadowOf(activity).receiveResult(edit, 1, null);
        settle();
        // +30 takes the total from 20, the notification award, to 50.
        assertEquals("+30", dialogTop());
        assertEquals("50", total(user));
        assertEquals("已领取", taskButton(activity, R.id.new_task_layout, 0).getText().toString());

        // The same result again awards nothing, because the task is already claimed, so the total
        // stays at 50.
        shadowOf(activity).receiveResult(edit, 1, null);
        settle();
        assertEquals("50", total(user));

        taskButton(activity, R.id.new_task_layout, 2).performClick();
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen gets the user id as a string extra named userid, the same way
        // PasswordAndBindPhoneTest builds it.
        assertEquals(String.valueOf(user.getUserid()), bind.getStringExtra("userid"));
    }

    @Test
    public void aProfileSavedWhileTheTasksCannotLoadAwardsNothing() {
        signedIn(PHONE);
        // The server is stopped before the screen opens, so no task list loads, and the saved
        // profile result must then neither award points nor close the screen.
        server.stop();
        MeCenterActivity activity = start(Robolectric.buildActivity(MeCenterActivity.class));
        tap(activity, R.id.to_login);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 1, null);
        settle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theNotificationTaskOpensTheAppsNotificationSettings() {
        signedIn(PHONE);
        // With notifications switched off, the notification task stays unclaimed, so its button
        // opens the system settings instead.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MeCenterActivity activity = start(Robolectric.buildActivity(MeCenterActivity.class));
        taskButton(activity, R.id.new_task_layout, 1).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void theShopOpensWithItsAddressAndThePoints() {
        signedIn(PHONE);
        MeCenterActivity activity = start(Robolectric.buildActivity(MeCenterActivity.class));
        tap(activity, R.id.more_shop_layout);
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(PointShopActivity.class.getName(), shop.getComponent().getClassName());
        // The shop address is passed under Constant.KEY_WORD.
        assertEquals("http://shop.example/points", shop.getStringExtra(Constant.KEY_WORD));

        PointShopActivity shopActivity = start(Robolectric.buildActivity(PointShopActivity.class, shop));
        assertEquals("更多精选商品", text(shopActivity, R.id.toolbar_title));
        // 20 is the notification award, the only award this user has.
        assertEquals("我的积分 20", text(shopActivity, R.id.shop_point_tv));
        NinjaWebView web = (NinjaWebView) ((ViewGroup) shopActivity.findViewById(R.id.shop_web_layout)).getChildAt(0);
        assertEquals("http://shop.example/points", shadowOf(web).getLastLoadedUrl());
        // the shop page asks the bridge for the user and the points
        ((WebViewInterface) shadowOf(web).getJavascriptInterface("androidCallback")).getInformation("cb");
        settle();
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:cb('") && js.contains("\"score\":\"20\"")
                && js.contains("\"uid\":\"" + server.userId(PHONE) + "\""));

        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.hot_exchange_layout)).getChildAt(1)).getChildAt(0).performClick();
        Intent item = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://shop.example/points/phone", item.getStringExtra(Constant.KEY_WORD));
    }

    @Test
    public void signedOutItListsTasksAndSendsToLogin() {
        MeCenterActivity activity = start(Robolectric.buildActivity(MeCenterActivity.class));
        assertEquals("点击登录", text(activity, R.id.to_login));
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.new_task_layout)).getChildCount());
        // For a signed-out user, a task button starts the login screen.
        taskButton(activity, R.id.every_task_layout, 0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity, R.id.more_shop_layout);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signedIn(PHONE);
        // signedIn only stores the user; posting the event is what makes the open centre reload.
        BusProvider.getInstance().post(new LoginSuccessEvent());
        settle();
        assertEquals("用户7000", text(activity, R.id.to_login));
        assertEquals("签到赚积分", text(activity, R.id.point_right_tv));
    }
}
