/*
 * Forwards page progress, titles, favicons, fullscreen video requests and file-chooser requests
 * from the WebView to one OnPageTopicListener, and skips each forward when no listener is set. The
 * favicon is also stored on the owning NinjaWebView, so that view can return it without any
 * listener.
 */
package com.yn.mini.ninja.View;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * NinjaWebView的WebChromeClient：进度、标题、图标、全屏视频和选择文件交给OnPageTopicListener
 */
public class NinjaWebChromeClient extends WebChromeClient {
    private NinjaWebView mWebView;
    private OnPageTopicListener mOnPageTopicListener;

    /**
     * Package-private; NinjaWebView creates one for itself in its constructor.
     */
    NinjaWebChromeClient(NinjaWebView webView) {
        mWebView = webView;
    }

    /**
     * Only one listener is held; a later call replaces it, and null stops all forwarding.
     */
    public void setOnPageTopicListener(OnPageTopicListener listener) {
        mOnPageTopicListener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mOnPageTopicListener != null) mOnPageTopicListener.updateProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (mOnPageTopicListener != null) mOnPageTopicListener.receiveTitle(title);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        // Stored before notifying the listener, so NinjaWebView.getFavicon already returns the new
        // icon when the listener runs.
        mWebView.setFavicon(icon);
        if (mOnPageTopicListener != null) mOnPageTopicListener.receiveIcon(icon);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // With no listener the fullscreen request is ignored and the callback is never invoked.
        if (mOnPageTopicListener != null) mOnPageTopicListener.showCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        if (mOnPageTopicListener != null) mOnPageTopicListener.hideCustomView();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning false tells the WebView no chooser was shown; when the listener returns true
        // it takes on the WebView's rule that filePathCallback must be invoked, with null if
        // nothing was picked.
        return mOnPageTopicListener != null && mOnPageTopicListener.showFileChooser(filePathCallback, fileChooserParams);
    }
}
