/*
 * Tests bookmark sync against the test server that ServerTest provides, using real HTTP calls to
 * log a phone in and to read or seed server data. The test registers itself on the app-wide bus,
 * so each SynchronizeCollectionDataEvent status is appended to mStatuses in the order it was
 * posted. Sync starts either from the bookmark tab's iv_syn button or from a posted
 * LoginSuccessEvent. The service the screen then starts is built and run by hand from its recorded
 * intent, and settle() waits for its background work before the checks.
 */
package com.yn.mini.bookmark;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.otto.Subscribe;
import com.yn.mini.R;
import com.yn.mini.ServerTest;
import com.yn.mini.db.BookMarkDao;
import com.yn.mini.event.LoginSuccessEvent;
import com.yn.mini.event.SynchronizeCollectionDataEvent;
import com.yn.mini.model.bookmark.BookMark;
import com.yn.mini.model.bookmark.BookMarkManager;
import com.yn.mini.model.userInfo.UserInfo;
import com.yn.mini.service.DownloadCollectionBookMarkService;
import com.yn.mini.service.UploadCollectionBookMarkService;
import com.yn.mini.util.BusProvider;
import com.yn.mini.view.BookMarkActivity;
import com.yn.mini.view.LoginActivity;
import com.yn.mini.view.fragment.BookMarkFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.yn.mini.bookmark.BookMarkTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The sync bar: login first, upload with its status events, and the pull back after a login. */
public class BookMarkSyncTest extends ServerTest {
    private final List<Integer> mStatuses = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        BookMarkTestSupport.resetStatics();
        // This comes after resetStatics, because resetStatics empties the bus's handler map and
        // would drop this subscriber.
        BusProvider.getInstance().register(this);
        kind("默认");
        // The url carries a query string; the download test reuses the same url for the server's
        // copy of Alpha.
        bookMark("Alpha", "http://alpha.test/?a=1&b=2", "默认");
    }

    @After
    public void tearDown() {
        closeAll();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onSync(SynchronizeCollectionDataEvent event) {
        mStatuses.add(event.getSynchronizeStatus());
    }

    private BookMarkActivity open() {
        BookMarkActivity activity = openBookMarks(null);
        idle();
        return activity;
    }

    @Test
    public void syncWhileLoggedOutOpensLogin() {
        BookMarkActivity activity = open();
        // With no UserInfo stored, the sync info bar stays hidden.
        assertEquals(View.GONE, tabView(activity, BookMarkFragment.class, R.id.rl_syn_info).getVisibility());
        tabView(activity, BookMarkFragment.class, R.id.iv_syn).performClick();
        // Pressing sync while logged out starts LoginActivity instead of a service.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void syncUploadsTheBookmarksAndShowsTheTime() throws Exception {
        // logIn stores the UserInfo before the screen opens, so the tab starts logged in and shows
        // the 未同步 status.
        long uid = logIn("13800000001");
        BookMarkActivity activity = open();
        TextView status = tabView(activity, BookMarkFragment.class, R.id.tv_status);
        assertEquals("未同步", status.getText().toString());

        tabView(activity, BookMarkFragment.class, R.id.iv_syn).performClick();
        Intent intent = shadowOf(activity).getNextStartedService();
        assertEquals(UploadCollectionBookMarkService.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records a started service, so it is built from that intent and
        // startCommand (flags 0, start id 1) runs the upload here.
        Robolectric.buildService(UploadCollectionBookMarkService.class, intent).create().startCommand(0, 1);
        settle();

        // The exact sequence of statuses posted during the upload, in order.
        assertEquals(Arrays.asList(0, 3, 1), mStatuses);
        assertEquals(BookMarkManager.SYNCHRONIZE_STATUS_UPLOAD_SUCCESS, BookMarkManager.getInstance().getUploadStatus());
        assertNotEquals("未同步", status.getText().toString());
        // The server's stored list for this uid is read back, and its data field must mention the
        // uploaded url's host.
        String stored = JSON.parseObject(request("bookmark/list", null, uid)).getString("data");
        assertTrue(stored, stored.contains("alpha.test"));
    }

    @Test
    public void loginPullsServerBookmarksSkippingDuplicatesAndAddingKinds() throws Exception {
        long uid = logIn("13800000002");
        // The server copy holds Alpha with the same url as the local row, and Trip in 旅行, a kind
        // that does not exist locally.
        String data = JSON.toJSONString(Arrays.asList(
                new BookMark(7L, "Alpha", "http://alpha.test/?a=1&b=2", "默认"),
                new BookMark(8L, "Trip", "http://trip.test/", "旅行")));
        // The list is seeded through bookmark/update as a form field, with the JSON url-encoded.
        request("bookmark/update", "data=" + URLEncoder.encode(data, "UTF-8"), uid);
        BookMarkActivity activity = open();

        // Posting LoginSuccessEvent makes the open screen start the download service.
        BusProvider.getInstance().post(new LoginSuccessEvent());
        Intent intent = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadCollectionBookMarkService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(DownloadCollectionBookMarkService.class, intent).create().startCommand(0, 1);
        settle();

        // The session cache is cleared so the count and the query below read the table.
        db().clear();
        // The 2 rows are the local Alpha and Trip; the server's Alpha is not added a second time.
        assertEquals(2, db().getBookMarkDao().count());
        assertNotNull(db().getBookMarkDao().queryBuilder().where(BookMarkDao.Properties.KindTitle.eq("旅行")).unique());
        // The kind 旅行 is created for Trip and listed after 默认.
        assertEquals(Arrays.asList("默认", "旅行"), kindTitles());
    }

    /** Logs the phone in on the server and stores the user as the app's login does. */
    private long logIn(String phone) throws Exception {
        // Asking for a code makes the server keep one for the phone, and lastCode reads it back
        // for the login call; a uid of -1 sends no userid header.
        request("user/code", "mobile=" + phone, -1);
        JSONObject login = JSON.parseObject(request("user/login", "mobile=" + phone + "&code=" + server.lastCode(phone), -1));
        // The server's userid becomes the local UserInfo's id and is returned for the userid
        // header of later requests.
        long uid = login.getJSONObject("data").getLongValue("userid");
        UserInfo user = new UserInfo();
        user.setUserid(uid);
        user.setUsername(phone);
        db().getUserInfoDao().insert(user);
        return uid;
    }

    /**
     * A null form sends no body. Otherwise setDoOutput turns the request into a POST with a UTF-8
     * form body. The response is read whole as UTF-8, and an HTTP error status makes
     * getInputStream throw and fails the test.
     */
    private String request(String path, String form, long uid) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        if (uid >= 0) connection.setRequestProperty("userid", String.valueOf(uid));
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
