/*
 * Tests the profile editor. An empty nickname is refused with a toast and the screen stays open; a
 * new nickname is saved locally and on the server, and the screen closes with result code 1.
 * Logging out clears the stored user, posts one quit event and resets a user centre that is still
 * open.
 */
package com.yn.mini.account;

import com.yn.mini.R;
import com.yn.mini.model.userInfo.UserInfo;
import com.yn.mini.network.api.MiniRest;
import com.yn.mini.util.UserInfoUtil;
import com.yn.mini.view.EditUserProfileActivity;
import com.yn.mini.view.MeCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditProfileTest extends AccountTestSupport {
    private static final String PHONE = "13600136000";

    @Test
    public void aNewNicknameIsSavedAndReturnsOne() {
        UserInfo user = signedIn(PHONE);
        EditUserProfileActivity activity = start(Robolectric.buildActivity(EditUserProfileActivity.class));
        // The expected default nickname ends with the phone's last four digits: 6000 for
        // 13600136000.
        assertEquals("用户6000", text(activity, R.id.edit_nickname));
        type(activity, R.id.edit_nickname, "");
        tap(activity, R.id.toolbar_save);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(activity, R.id.edit_nickname, "小明");
        tap(activity, R.id.toolbar_save);
        assertTrue(activity.isFinishing());
        // Result code 1 is the code the user centre treats as a saved profile, as the
        // receiveResult calls in MeCenterTest show.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("小明", UserInfoUtil.getUser().getNickname());
        assertEquals(user.getUserid(), UserInfoUtil.getUid());
        // the server has it too: a later login brings it back
        MiniRest.getInstance().sendMessageCode("1", PHONE, "com.yn.mini", "1.0", "sign").blockingFirst();
        assertEquals("小明", MiniRest.getInstance().getPhoneLogin(PHONE, server.lastCode(PHONE), "", "1", "", 1)
                .blockingFirst().getData().getNickname());
    }

    @Test
    public void loggingOutClearsTheUserAndTheCentre() {
        signedIn(PHONE);
        MeCenterActivity centre = start(Robolectric.buildActivity(MeCenterActivity.class));
        // The centre is started first and kept open, so the logout can be seen reaching it through
        // the bus.
        EditUserProfileActivity activity = start(Robolectric.buildActivity(EditUserProfileActivity.class));
        tap(activity, R.id.edit_logout);

        assertNull(UserInfoUtil.getUser());
        assertEquals(1, events.quits);
        assertTrue(activity.isFinishing());
        assertEquals("点击登录", text(centre, R.id.to_login));
        // the server signed the user out: the profile can no longer be changed
        assertEquals(0, MiniRest.getInstance().updateUserProfile(okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json"), "{\"userid\":\"" + server.userId(PHONE) + "\",\"nickname\":\"x\"}"))
                .blockingFirst().getStatus());
    }
}
