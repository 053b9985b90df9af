// Stand-in for AllenVersionChecker's com.allenliu.versionchecklib.core.AVersionService (com.allenliu.versionchecklib:library, not served by Maven Central).
package com.allenliu.versionchecklib.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Reads the answer of a version check. AllenChecker starts the service with the answer; the
 * subclass decides in onResponses whether there is an update and, if so, calls
 * showVersionDialog. The service stops once onResponses returns.
 */
public abstract class AVersionService extends Service {
    public static final String VERSION_PARAMS_KEY = "VERSION_PARAMS_KEY";
    public static final String RESPONSE_KEY = "RESPONSE_KEY";

    protected VersionParams versionParams;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            versionParams = (VersionParams) intent.getSerializableExtra(VERSION_PARAMS_KEY);
            onResponses(this, intent.getStringExtra(RESPONSE_KEY));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * Called on the main thread with the body the version URL answered.
     */
    public abstract void onResponses(AVersionService service, String response);

    /**
     * Opens the params' dialog activity offering the APK at downloadUrl.
     */
    public void showVersionDialog(String downloadUrl, String title, String updateMsg) {
        Intent intent = new Intent(this, versionParams.getCustomDownloadActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(VERSION_PARAMS_KEY, versionParams);
        intent.putExtra(VersionDialogActivity.DOWNLOAD_URL_KEY, downloadUrl);
        intent.putExtra(VersionDialogActivity.TITLE_KEY, title);
        intent.putExtra(VersionDialogActivity.UPDATE_MSG_KEY, updateMsg);
        startActivity(intent);
    }
}
