// Stand-in for AllenVersionChecker's com.allenliu.versionchecklib.core.VersionDialogActivity (com.allenliu.versionchecklib:library, not served by Maven Central).
package com.allenliu.versionchecklib.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.URLUtil;

/**
 * Offers the update found by a version check. Accepting hands the APK to the system
 * DownloadManager (its ACTION_DOWNLOAD_COMPLETE broadcast follows when done); either answer
 * closes the activity. Subclasses may override showVersionDialog and use the fields.
 */
public class VersionDialogActivity extends Activity {
    public static final String DOWNLOAD_URL_KEY = "downloadUrl";
    public static final String TITLE_KEY = "title";
    public static final String UPDATE_MSG_KEY = "text";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    protected String downloadUrl;
    protected String title;
    protected String updateMsg;
    protected VersionParams versionParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloadUrl = getIntent().getStringExtra(DOWNLOAD_URL_KEY);
        title = getIntent().getStringExtra(TITLE_KEY);
        updateMsg = getIntent().getStringExtra(UPDATE_MSG_KEY);
        versionParams = (VersionParams) getIntent().getSerializableExtra(AVersionService.VERSION_PARAMS_KEY);
        showVersionDialog();
    }

    protected void showVersionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(updateMsg)
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadApk();
                        finish();
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Queues the APK download into the app's external Download folder.
     */
    protected void downloadApk() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setTitle(title);
        request.setMimeType(APK_MIME_TYPE);
        request.setNotificationVisibility(versionParams != null && versionParams.isShowNotification()
                ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                : DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(downloadUrl, null, APK_MIME_TYPE));
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
    }
}
