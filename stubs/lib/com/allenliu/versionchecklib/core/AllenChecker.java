// Stand-in for AllenVersionChecker's com.allenliu.versionchecklib.core.AllenChecker (com.allenliu.versionchecklib:library, not served by Maven Central).
package com.allenliu.versionchecklib.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yn.mini.device.LocalServer;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class AllenChecker {
    private static final String TAG = "AllenChecker";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private AllenChecker() {
    }

    /**
     * Requests the version URL on a background thread (its scheme, host and port replaced by the
     * "mini.server" system property when that is set, so runs and tests ask the local server), then starts the params' service with the
     * answer body (AVersionService.onResponses). A failed request is only logged.
     */
    public static void startVersionCheck(Context context, final VersionParams params) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder().url(LocalServer.url(params.getRequestUrl())).build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        Log.w(TAG, "version check answered HTTP " + response.code());
                        return;
                    }
                    Intent intent = new Intent(appContext, params.getService());
                    intent.putExtra(AVersionService.VERSION_PARAMS_KEY, params);
                    intent.putExtra(AVersionService.RESPONSE_KEY, response.body().string());
                    appContext.startService(intent);
                } catch (IOException e) {
                    Log.w(TAG, "version check failed", e);
                }
            }
        }).start();
    }
}
