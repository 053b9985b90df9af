/*
 * Sends WeChat login and web-page share requests through the WeChat SDK. Both go through
 * getInstalledApi, which registers the app ID and stops with a toast when WeChat is missing. A
 * share may block its calling thread while downloadImage runs on another thread and is waited for.
 * The result of either request arrives outside this class, in wxapi.WXEntryActivity.
 */
package com.yn.mini.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yn.mini.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * 微信登录和分享：经微信SDK发请求，结果回到wxapi.WXEntryActivity
 */
public class WXUtil {
    public static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    private static final int THUMB_SIZE = 150;

    public static IWXAPI getApi(Context context) {
        // Each call creates a new API object from the application context and registers the app ID
        // on it again.
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }

    /**
     * 没有安装微信时提示并返回null
     */
    private static IWXAPI getInstalledApi(Context context) {
        IWXAPI api = getApi(context);
        if (!api.isWXAppInstalled()) {
            // Callers treat null as "already told the user" and just return.
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return null;
        }
        return api;
    }

    /**
     * 请求微信授权登录
     */
    public static void wechatLogin(Context context) {
        IWXAPI api = getInstalledApi(context);
        if (api == null) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for profile access. WeChat returns state unchanged in the auth
        // response, so the receiver can match it to this request.
        req.scope = "snsapi_userinfo";
        req.state = "mini_wx_login";
        api.sendReq(req);
    }

    /**
     * 分享网页，scene 0 微信好友，1 朋友圈；imgUrl为空时用应用图标做缩略图
     */
    public static void wechatShare(Context context, int scene, String url, String title, String desc, String imgUrl)
            throws ExecutionException, InterruptedException {
        IWXAPI api = getInstalledApi(context);
        if (api == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // A download that fails with an exception propagates out of wechatShare as
        // ExecutionException. Only a null decode result falls back to the launcher icon.
        Bitmap bitmap = TextUtils.isEmpty(imgUrl) ? null : loadBitmap(imgUrl);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        }
        // decodeResource can still return null, for example for an icon that is not a bitmap, and
        // then the message is sent with no thumbnail.
        if (bitmap != null) {
            // The thumbnail is forced to 150x150 px whatever the source's aspect ratio, then
            // stored as JPEG at quality 85.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
            msg.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each transaction string unique enough to tell responses apart.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only scene 1 posts to Moments; any other value, not just 0, goes to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 在后台线程下载图片，等它结束
     */
    private static Bitmap loadBitmap(final String imgUrl) throws ExecutionException, InterruptedException {
        FutureTask<Bitmap> task = new FutureTask<>(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                InputStream in = new URL(imgUrl).openStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    // The stream is closed even when decoding throws. A stream that cannot be
                    // decoded yields null instead of an exception.
                    in.close();
                }
            }
        });
        new Thread(task).start();
        // get blocks the caller until the download ends, and exceptions from call come out wrapped
        // in ExecutionException.
        return task.get();
    }
}
