package com.yn.mini.ninja.View;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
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

    /**
     * A page asks for a file. The callback must be kept to hand the picked file to the page.
     */
    boolean showFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params);

    void receiveTitle(String title);

    /**
     * icon may be a page favicon bitmap received by the chrome client.
     */
    void receiveIcon(Bitmap icon);
}
