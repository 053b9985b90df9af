/*
 * Exposes methods that page script in a web view can call, bridging them to the app. Comments
 * parsed from JSON are posted on the event bus. The stored user's profile is returned as JSON, or
 * the login screen is opened. Toasts, sharing and back navigation are run against the hosting
 * activity captured at construction.
 */
package com.yn.mini.ninja.Browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.yn.mini.MiniApp;
import com.yn.mini.model.comment.NewsComment;
import com.yn.mini.model.userInfo.UserInfo;
import com.yn.mini.model.userInfo.WVUserInfo;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.ninja.View.NinjaWebView;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.BusProvider;
import com.yn.mini.util.Constant;
import com.yn.mini.util.LogUtils;
import com.yn.mini.util.ShareUtils;
import com.yn.mini.view.LoginActivity;

public class WebViewInterface {
    private WebView mWebView;
    private Activity mActivity;
    private Toolbar mToolbar;
    private String backUrl;
    private String jsName;
    private String uploadImageJsMethod;

    public WebViewInterface(Context ct, NinjaWebView webView) {
        // The context must be an Activity, otherwise this cast throws.
        mActivity = (Activity) ct;
        mWebView = webView;
    }

    @JavascriptInterface
    public void setInfo(String commentString) {
        LogUtils.log( "setInfo=" + commentString);
        // Empty strings are skipped and malformed JSON is swallowed, so only a successfully parsed
        // NewsComment reaches bus subscribers.
        if (!TextUtils.isEmpty(commentString)) {
            try {
                NewsComment comment = JSON.parseObject(commentString,NewsComment.class);
                BusProvider.getInstance().post(comment);
            } catch (JSONException e) {
                // malformed comment JSON is ignored
            }
        }
    }

    @JavascriptInterface
    public String getMiniKeyword() {
        return AppPreference.getInstance(mActivity).getSearchKeyWord();
    }

    @JavascriptInterface
    public String getUserInfo(int type) {
        LogUtils.log("progress=getUserInfo");
        WVUserInfo userInfoWv = new WVUserInfo();
        // Reads the locally stored user record under a fixed key; when no record exists, type
        // decides the fallback.
        UserInfo  userInfo =  MiniApp.getInstance().getDaoSession().getUserInfoDao().load(1111110000L);
        if (userInfo != null) {
            String host = "http://img.example/";
            // The avatar path from the record is prefixed with a fixed image host before the
            // profile is serialised with fastjson.
            userInfoWv.setAvatar(host+userInfo.getAvatar());
            userInfoWv.setNickname(userInfo.getNickname());
            userInfoWv.setUserid(String.valueOf(userInfo.getUserid()));
            String json = JSON.toJSONString(userInfoWv);
            LogUtils.log("userInfoJson=" + json);
            return json;
        } else {
            // Only type 1 opens the login screen; in both branches the caller receives an empty
            // string.
            if (type == 1) {
                LogUtils.log("userInfoJson=" + type);
                return login();
            } else {
                LogUtils.log("userInfoJson=" + type);
                return "";
            }
        }
    }

    @NonNull
    private String login() {
        // Bridge methods are called off the UI thread, so the activity start is posted to it and
        // this returns at once, before login finishes.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                mActivity.startActivity(intent);
            }
        });
        return "";
    }


    @JavascriptInterface
    public void showToast(String content) {
        if (!TextUtils.isEmpty(content)) {
            Toast.makeText(mActivity,content,Toast.LENGTH_LONG).show();
        }
    }

    @JavascriptInterface
    public void share(String title, String body, String link ) {
        // The static share type is set before the share dialog opens, and the title is passed for
        // both of the first two text arguments.
        Constant.shareType = "1";
        new ShareUtils().showShare(mActivity, title, title, body, link);
    }

    @JavascriptInterface
    public void back() {
        // Does nothing when the host is any activity other than BrowserActivity.
        if (mActivity instanceof BrowserActivity) {
            BrowserActivity activity = (BrowserActivity) mActivity;
            activity.onKeyCodeBack();
        }
    }



    public static final int REQUEST_CODE_PICK_CONTACT = 2001;
    /**
     * Private jump-type codes with the distinct values 1 to 3.
     */
    private static final int JUMP_TYPE_BROWSER = 1;
    private static final int JUMP_OPEN_SCHEME = 2;
    private static final int JUMP_OPEN_APP = 3;




}
