package com.yn.mini.ninja.View;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;

public interface OnPageTopicListener {

    /**
     * Update progress.
     */
    void updateProgress(int progress);

    /**
     * The callback must be kept to end full screen when hideCustomView is called.
     */
    void showCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void hideCustomView();

    void receiveTitle(String title);

    /**
     * icon may be a page favicon bitmap received by the chrome client.
     */
    void receiveIcon(Bitmap icon);
}
