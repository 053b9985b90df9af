/*
 * Base for the account screen tests, on top of the server that ServerTest starts. Screens opened
 * through start are remembered and destroyed after each test so they leave the shared Otto bus. An
 * Events subscriber, registered before each test, counts login and logout events. signedIn creates
 * a user through the same REST client the app uses, and the tap, type and text helpers work views
 * by id, with tap waiting for requests to settle.
 */
package com.yn.mini.account;

import android.app.Activity;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.yn.mini.ServerTest;
import com.yn.mini.event.LoginSuccessEvent;
import com.yn.mini.event.QuitSuccessEvent;
import com.yn.mini.model.userInfo.UserInfo;
import com.yn.mini.network.api.MiniRest;
import com.yn.mini.util.BusProvider;
import com.yn.mini.util.UserInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Starts screens so that they are destroyed (and off the shared bus) after each test; counts the account events. */
public abstract class AccountTestSupport extends ServerTest {
    /**
     * Every controller handed to start, kept so closeScreens can destroy them after the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    protected final Events events = new Events();

    public static class Events {
        public int logins;
        public int quits;

        @Subscribe
        public void login(LoginSuccessEvent event) {
            logins++;
        }

        @Subscribe
        public void quit(QuitSuccessEvent event) {
            quits++;
        }
    }

    @Before
    public void listen() {
        BusProvider.getInstance().register(events);
    }

    @After
    public void closeScreens() {
        BusProvider.getInstance().unregister(events);
        for (ActivityController<?> controller : controllers) {
            // Screens that were already destroyed during the test are skipped.
            if (!controller.get().isDestroyed()) controller.destroy();
        }
    }

    protected <T extends Activity> T start(ActivityController<T> controller) {
        controllers.add(controller);
        T activity = controller.setup().get();
        settle();
        settle(); // screens such as the user centre chain several requests on opening
        return activity;
    }

    /** A phone account made on the server through the app's client and stored as the signed-in user. */
    protected UserInfo signedIn(String phone) {
        MiniRest rest = MiniRest.getInstance();
        // The send-code call must complete first, because the login below reads the code the
        // server recorded for this phone.
        rest.sendMessageCode("1", phone, "com.yn.mini", "1.0", "sign").blockingFirst();
        UserInfo user = rest.getPhoneLogin(phone, server.lastCode(phone), "", "1", "", 1).blockingFirst().getData();
        UserInfoUtil.saveUser(user);
        return user;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }
}
