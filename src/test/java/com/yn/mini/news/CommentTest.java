/*
 * Runs the news comment bar against the ServerTest server on a fresh app. A news page is loaded
 * and then given its share info through WebViewInterface.setInfo, as the page's script would. A
 * signed-in user's comment is then stored on the server under the page's message id and reported
 * back to the page as a single-line javascript: URL. A visitor is sent to LoginActivity instead.
 */
package com.yn.mini.news;

import android.webkit.WebView;
import android.widget.EditText;

import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.model.userInfo.UserInfo;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.ninja.Browser.MultiWindowManager;
import com.yn.mini.ninja.Browser.WebViewInterface;
import com.yn.mini.ninja.View.NinjaWebView;
import com.yn.mini.view.LoginActivity;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentTest extends FreshAppTest {

    private static final String PAGE = "http://news.example/recommend/1.html";
    /**
     * The messageid "recommend-1" is the key under which the server stores and returns the
     * comments.
     */
    private static final String INFO = "{\"messageid\":\"recommend-1\",\"sharetitle\":\"t\",\"sharelink\":\"" + PAGE + "\"}";

    /**
     * Posts a URL-encoded form to the test server and requires a 200 response.
     */
    private void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    private BrowserActivity newsPageWithCommentBar() {
        BrowserActivity browser = FreshApp.start(BrowserActivity.class);
        settle();
        // Posting OpenUrl on the bus loads the page into the current home web controller.
        com.yn.mini.util.BusProvider.getInstance().post(new com.yn.mini.event.OpenUrl(PAGE));
        settle();
        NinjaWebView web = MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().getWebView();
        new WebViewInterface(browser, web).setInfo(INFO);   // what the page's script calls
        settle();
        return browser;
    }

    @Test
    public void aSignedInUsersCommentReachesTheServerAndThePage() throws Exception {
        // Asks the server for a code, then registers with the code it issued for that number.
        post("user/code", "type=1&mobile=13800000001");
        post("user/register", "mobile=13800000001&code=" + server.lastCode("13800000001") + "&password=secret1");
        // A local UserInfo row carrying the server's user id is what lets the app send the comment
        // as this user.
        MiniApp.getInstance().getDaoSession().getUserInfoDao().insert(new UserInfo(1111110000L,
                server.userId("13800000001"), "13800000001", "读者", "a.png", "13800000001"));
        BrowserActivity browser = newsPageWithCommentBar();
        EditText text = browser.findViewById(R.id.et_comment);
        browser.findViewById(R.id.tv_send).performClick();   // empty: refused
        assertEquals(0, server.comments("recommend-1").size());
        text.setText("写得好");
        browser.findViewById(R.id.tv_send).performClick();
        settle();
        // Exactly one comment is stored, so the refused empty send never reached the server.
        assertEquals(1, server.comments("recommend-1").size());
        assertEquals("写得好", server.comments("recommend-1").get(0).getString("content"));
        // The input is cleared after a successful send.
        assertEquals("", text.getText().toString());
        WebView web = MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().getWebView();
        // The page learns of the success through a javascript: URL calling its callback.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:yinuo.commentSuccessCallback("));
        assertFalse(shadowOf(web).getLastLoadedUrl().contains("\n"));   // one line of script
    }

    @Test
    public void aVisitorIsSentToLogin() {
        // No UserInfo row is inserted, so the app has no signed-in user.
        BrowserActivity browser = newsPageWithCommentBar();
        ((EditText) browser.findViewById(R.id.et_comment)).setText("写得好");
        browser.findViewById(R.id.tv_send).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.comments("recommend-1").size());
    }
}
