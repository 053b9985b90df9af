/*
 * Sets up a WebView with its own NinjaWebViewClient and NinjaWebChromeClient, fixed settings, and
 * image blocking read once from AppPreference at construction. The two clients write state back
 * into it: the view client toggles the load-finished flag and the chrome client stores the
 * favicon, and prepareRecord combines that flag with the current title and URL. Touches and
 * scrolls are passed to every registered ObservableScrollViewCallbacks as a down event, each
 * scroll change with whether a finger is down, and a direction on release.
 */
package com.yn.mini.ninja.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.yn.mini.util.AppPreference;
import com.yn.mini.widget.scrollable.ObservableScrollViewCallbacks;
import com.yn.mini.widget.scrollable.ScrollState;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览器的网页View：自带NinjaWebViewClient和NinjaWebChromeClient，把滚动报给ObservableScrollViewCallbacks
 */
public class NinjaWebView extends WebView {
    private NinjaWebViewClient mWebViewClient;
    private NinjaWebChromeClient mChromeClient;
    /**
     * Registered listeners in order; each scroll or touch event goes to all of them.
     */
    private List<ObservableScrollViewCallbacks> mScrollCallbacks = new ArrayList<>();
    /**
     * Set false at page start and true at page finish by NinjaWebViewClient; it stays false until
     * the first page finishes.
     */
    private boolean mLoadFinish;
    /**
     * True from a DOWN until the next UP or CANCEL; it is reported with every scroll change.
     */
    private boolean mDragging;
    /**
     * Vertical scroll position at the last DOWN, compared at release to find the direction.
     */
    private int mLastScrollY;
    private Bitmap mFavicon;

    public NinjaWebView(Context context) {
        super(context);
        // Both clients are created with this view before being installed, because they call back
        // into it (setLoadFinish, setFavicon).
        mWebViewClient = new NinjaWebViewClient(this);
        mChromeClient = new NinjaWebChromeClient(this);
        setWebViewClient(mWebViewClient);
        setWebChromeClient(mChromeClient);
        // Settings are applied once; a later change to the no-image preference reaches only views
        // created after it.
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // 无图模式
        settings.setBlockNetworkImage(AppPreference.getInstance(getContext()).getBoolean("IS_NO_PICTRUE"));
    }

    @Override
    public NinjaWebViewClient getWebViewClient() {
        return mWebViewClient;
    }

    public NinjaWebChromeClient getChromeClient() {
        return mChromeClient;
    }

    public boolean isLoadFinish() {
        return mLoadFinish;
    }

    /**
     * Package-private; only code in this package, such as NinjaWebViewClient, updates the flag.
     */
    void setLoadFinish(boolean loadFinish) {
        mLoadFinish = loadFinish;
    }

    /**
     * 页面加载完、有标题和网址时才可记录（历史、书签）
     */
    public boolean prepareRecord() {
        // Example: a finished page titled "News" at an http URL is recordable; "about:blank", any
        // javascript: URL, an empty title or a load still in progress is not.
        String title = getTitle();
        String url = getUrl();
        return mLoadFinish && title != null && !title.isEmpty() && url != null && !url.isEmpty()
                && !url.startsWith("about:") && !url.startsWith("javascript:");
    }

    @Override
    public Bitmap getFavicon() {
        return mFavicon;
    }

    void setFavicon(Bitmap favicon) {
        mFavicon = favicon;
    }

    public void addScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        // Null and an already registered instance are ignored, so each listener is called once per
        // event.
        if (callbacks != null && !mScrollCallbacks.contains(callbacks)) {
            mScrollCallbacks.add(callbacks);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (ObservableScrollViewCallbacks callbacks : mScrollCallbacks) {
            // t is the new vertical scroll offset; the second argument is always false here, and
            // the third tells whether a finger is down.
            callbacks.onScrollChanged(t, false, mDragging);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                // The start position is saved so the scroll at release can be compared against it.
                mLastScrollY = getScrollY();
                for (ObservableScrollViewCallbacks callbacks : mScrollCallbacks) {
                    callbacks.onDownMotionEvent();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Example: DOWN at scrollY 100 and release at 340 gives UP (content moved up),
                // release at 60 gives DOWN, and release at 100 gives STOP.
                ScrollState state = getScrollY() > mLastScrollY ? ScrollState.UP
                        : getScrollY() < mLastScrollY ? ScrollState.DOWN : ScrollState.STOP;
                for (ObservableScrollViewCallbacks callbacks : mScrollCallbacks) {
                    callbacks.onUpOrCancelMotionEvent(state);
                }
                break;
        }
        // Every event still goes to the WebView, so scrolling, zooming and link taps keep working;
        // its result is returned unchanged.
        return super.onTouchEvent(event);
    }
}
