/*
 * Reacts to the download-complete broadcast by looking up the finished download's URI and MIME
 * type and launching a view intent for that file.
 */
package com.yn.mini.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.yn.mini.util.ComUtils;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // 获取已下载完毕的ID
            long downloadedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager != null) {
                String mimeType = downloadManager.getMimeTypeForDownloadedFile(downloadedId);
                // An empty or null MIME type falls back to the Android package-archive type, so a
                // finished file with no recorded type is offered as an installable package.
                String type = TextUtils.isEmpty(mimeType) ? "application/vnd.android.package-archive" : mimeType;
                Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downloadedId);
                // DownloadManager returns no URI when the id is unknown or the file is not
                // available, and then nothing is launched.
                if(downloadFileUri != null) {
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From Android N onward the receiving app is also granted read access on
                        // the URI; both branches set the same data and type.
                        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        installIntent.setDataAndType(downloadFileUri, type);
                    } else {

                        installIntent.setDataAndType(downloadFileUri, type);
                    }
                    // The activity is started only when ComUtils.isIntentSafe accepts the intent
                    // for this context.
                    if (ComUtils.isIntentSafe(context, installIntent)) {
                        context.startActivity(installIntent);
                    }
                }
            }
        }
    }
}
