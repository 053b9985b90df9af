/*
 * Exposes getInformation to page JavaScript, which answers with a JSON snapshot of device, app and
 * user details by calling a function whose name the page passes in. setData supplies the score
 * carried by every later snapshot, and the score stays null until then. The user is the first
 * stored UserInfo row, read fresh on each call.
 */
package com.yn.mini.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.yn.mini.MiniApp;
import com.yn.mini.db.UserInfoDao;
import com.yn.mini.model.mecenter.JSBean;
import com.yn.mini.model.userInfo.UserInfo;
import com.yn.mini.ninja.View.NinjaWebView;
import com.yn.mini.util.ComUtils;
import com.yn.mini.util.DeviceUtil;

public class WebViewInterface {
    private Context mContext;
    private NinjaWebView mWebView;
    private String mScore;
    public WebViewInterface(Context context,NinjaWebView view){
        mContext=context;
        mWebView=view;
    }

    /**
     * Runs on a WebView background thread, so the reply is posted to the main looper, where
     * loadUrl must be called.
     */
    @JavascriptInterface                           //js  里function回调函数名
    public void getInformation(final String  jsFunction) {   //供网页调用的方法
        final JSBean bean=new JSBean();
        UserInfoDao infoDao = MiniApp.getInstance().getDaoSession().getUserInfoDao();
        UserInfo userInfo;
        if (infoDao.loadAll() != null && infoDao.loadAll().size() > 0) {
            userInfo = infoDao.loadAll().get(0);
        } else {
            userInfo = null;
        }
        bean.setUuid(DeviceUtil.getIMEI(mContext));
        bean.setPhone_type(DeviceUtil.getDeviceName());
        // With no stored user, both uid and username are sent as empty strings.
        bean.setUid(userInfo == null ? "" : String.valueOf(userInfo.getUserid()));
        bean.setApp_name("浏览器");
        bean.setIdfa("");
        bean.setApp_version(ComUtils.getVersionName(mContext));
        bean.setChannel(DeviceUtil.getChannelID());
        bean.setSystem_version("");
        bean.setNetwork_type("");
        // Seconds since the epoch by integer division, e.g. 12345 ms becomes 12.
        bean.setTimestamp(String.valueOf(System.currentTimeMillis()/1000));
        bean.setPackage_name("com.yn.mini");
        bean.setPlatform(DeviceUtil.getSystemName());
        bean.setWifiname(DeviceUtil.getWifiName(mContext));
        bean.setDevice_name("yinuo");
        bean.setProduct_type("browser");
        bean.setSign("");
        if(userInfo == null || TextUtils.isEmpty(userInfo.getUsername())){
            bean.setUsername("");
        }else {
            bean.setUsername(userInfo.getUsername());
        }
        bean.setScore(mScore);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 转义反斜杠和单引号，保证JSON能安全放进JS的单引号字符串里
                String json = JSONObject.toJSONString(bean).replace("\\", "\\\\").replace("'", "\\'");
                // For a callback named onInfo this builds javascript:onInfo('{...}'), passing the
                // JSON as one string argument.
                String url="javascript:"+jsFunction+"('"+ json +"');";
                mWebView.loadUrl(url);
            }
        });

    }

    public void setData(String data) {
        mScore=data;
    }
}
