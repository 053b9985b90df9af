/*
 * Declares the callbacks a browser view uses to report URL, progress, bookmark and autocomplete
 * changes to its host, and to ask it to open a file chooser or show and hide a full-screen custom
 * view.
 */
package com.yn.mini.ninja.Browser;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public interface BrowserController {
    void updateAutoComplete();
    void updateBookmarks();
    void updateInputBox(String url);
    void updateProgress(int progress);
    boolean onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

	void openFileChooser(ValueCallback<Uri> uploadMsg);

	boolean onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback);

	boolean onHideCustomView();


}
