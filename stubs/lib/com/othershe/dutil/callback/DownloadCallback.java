// Stand-in for DUtil's com.othershe.dutil.callback.DownloadCallback (not served by Maven Central).
package com.othershe.dutil.callback;

import java.io.File;

/**
 * Events of one download, delivered on the main thread. Lengths are in bytes, percentages 0-100.
 */
public interface DownloadCallback {
    void onStart(long currentLength, long totalLength, float percentage);

    void onProgress(long currentLength, long totalLength, float percentage);

    void onPause();

    void onCancel();

    void onFinish(File file);

    /**
     * The download is queued behind the others that are running.
     */
    void onWait();

    void onError(String error);
}
