/*
 * Drives the in-app web page panel. It finds the R.id.web view inside the parent, binds its header
 * and containers, and wires a header controller (progress, shown URL, refresh, bookmark star) and
 * an error controller around one NinjaWebView at a time. Each link call destroys any previous web
 * view, builds a fresh one with a JavaScript bridge and scroll and page-state listeners, puts it
 * in fl_web_container and loads the URL. Page-start events store the current URL in mUrl, which
 * the bookmark toggle, the retry-after-error path and getRealUrl all read. show and hide switch
 * the panel's visibility, and hide also tears the web view down.
 */
package com.yn.mini.ninja.View;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.www.utillibrary.DensityUtil;
import com.pelvelio.www.utillibrary.DialogUtil;
import com.pelvelio.www.utillibrary.ImageUtil;
import com.pelvelio.www.utillibrary.LogUtil;
import com.pelvelio.www.utillibrary.StringUtil;
import com.pelvelio.www.utillibrary.ToastUtil;
import com.rey.material.app.BottomSheetDialog;
import com.umeng.analytics.MobclickAgent;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.base.OnClickListener;
import com.yn.mini.db.BookMarkDao;
import com.yn.mini.model.bookmark.BookMark;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.ninja.Browser.WebViewInterface;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.ComUtils;
import com.yn.mini.util.Constant;
import com.yn.mini.util.LogUtils;
import com.yn.mini.view.EditBookMarkController;
import com.yn.mini.widget.scrollable.ObservableScrollViewCallbacks;
import com.yn.mini.widget.scrollable.ScrollState;

import java.util.List;

public class HomeWebController {
    /**
     * Set by each link call from ComUtils.isNewsDetailUrl; news-detail pages get no scroll
     * callbacks and are reported to analytics under a separate page name.
     */
    private boolean isNewsDetail = false;
    /**
     * The only live web view; it is null before the first link and after destroyWeb, so callers of
     * getWebView must handle null.
     */
    private NinjaWebView mWebView;
    @BindView(R.id.web_header)
    ViewGroup web_header;
    @BindView(R.id.fl_content_main)
    FrameLayout fl_content_main;
    @BindView(R.id.fl_web_container)
    FrameLayout fl_web_container;
    /**
     * Bridge object exposed to page JavaScript as androidCallback; it is replaced together with
     * the web view on every link.
     */
    private WebViewInterface androidCallback;
    private BookMarkDao mBookMarkDao;
    /**
     * Last URL reported by a page-start event, not the URL passed to link; bookmark lookups and
     * the error-retry path both use it.
     */
    private String mUrl;
    private View mContent;
    private BaseActivity mContext;
    private OnScrollListener mOnScrollListener;
    private HomeWebHeaderController mHomeWebHeaderController;
    private HomeWebErrorController mHomeWebErrorController;
    private OnSetWebViewScrollCallBack mOnSetWebViewScrollCallBack;
    private OnPageStateChangedCallBack mOnPageStateChangedCallBack;

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setOnPageStateChangedCallBack(OnPageStateChangedCallBack onPageStateChangedCallBack) {
        mOnPageStateChangedCallBack = onPageStateChangedCallBack;
    }

    /**
     * Sets the bottom margin of fl_content_main in pixels, but only while the IS_FULLSCREEN
     * preference is on; otherwise it changes nothing. The cast requires fl_content_main's parent
     * to be a LinearLayout.
     */
    public void translationBottom(int bottomDis) {
        LogUtil.i(getClass().getSimpleName(), "translationBottom:"+bottomDis);
        if (AppPreference.getInstance(mContext).getBoolean(Constant.IS_FULLSCREEN)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_content_main.getLayoutParams();
            layoutParams.bottomMargin = bottomDis;
            fl_content_main.setLayoutParams(layoutParams);
        }
    }

    public interface OnScrollListener {
        void scroll(int dy);
    }

    public interface OnSetWebViewScrollCallBack {
        void setWebViewScrollCallBack(NinjaWebView webView);
    }

    public interface OnPageStateChangedCallBack {
        void pageStateChanged(boolean canGoBack, boolean canGoForward);
    }

    /**
     * Tears the web view down in order: clear history, drop its children, detach it from the
     * container, destroy it, then clear the reference so later null checks see no page. Does
     * nothing when no web view exists.
     */
    public void destroyWeb() {
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.removeAllViews();
            fl_web_container.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
            System.gc();
        }
    }

    /**
     * Creates the DAO lazily from the application's DAO session on first use and reuses it
     * afterwards.
     */
    public BookMarkDao getBookMarkDao() {
        if (mBookMarkDao == null) {
            mBookMarkDao = MiniApp.getInstance().getDaoSession().getBookMarkDao();
        }
        return mBookMarkDao;
    }

    /**
     * contentParent must contain a view with id R.id.web; all bound views and both sub-controllers
     * are looked up inside that view.
     */
    public HomeWebController(BaseActivity context, ViewGroup contentParent) {
        mContext = context;
        mContent = contentParent.findViewById(R.id.web);
        initElement();
        initData();
    }

    private void initElement() {
        // Fills the three @BindView fields from mContent, so they are set before any other method
        // touches them.
        ButterKnife.bind(this, mContent);
        mHomeWebHeaderController = new HomeWebHeaderController(mContext, mContent, R.id.web_header);
        mHomeWebHeaderController.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the error view is up, a retry relinks mUrl, which builds a brand-new web
                // view instead of reloading the failed one.
                if (mHomeWebErrorController.isShowError()) {
                    link(mUrl);
                    return;
                }
                if (mWebView == null) return;
                // The same button reloads once the page has finished and stops loading while it is
                // still in progress.
                if (mWebView.isLoadFinish()) {
                    mWebView.reload();
                } else {
                    mWebView.stopLoading();
                }
            }
        });
        mHomeWebHeaderController.setOnCollectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBookMark();
            }
        });

        // The error view lives in mContent under R.id.error_tag; its own refresh button reloads
        // the current web view directly.
        mHomeWebErrorController = new HomeWebErrorController(mContent, R.id.error_tag);
        mHomeWebErrorController.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });
    }

    /**
     * Paints the panel with the activity's background bitmap, or plain white when there is none;
     * any exception is printed and leaves the previous background in place.
     */
    public void changeTheme() {
        //背景图
        try {
            Bitmap bitmap = mContext.getBitmapBg();
            if (bitmap == null) {
                mContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                web_header.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                BitmapDrawable myBitmap = new BitmapDrawable(bitmap);
                mContent.setBackground(myBitmap);
                //header背景
                BitmapDrawable headBg = new BitmapDrawable(ImageUtil.cropBitmap(bitmap, 0, (int) (1f * DensityUtil.getStatusBarHeight(mContext) / DensityUtil.getWindowWidth(mContext) * bitmap.getWidth()), bitmap.getWidth(), (int) (1f * DensityUtil.getActionBarHeight(mContext) / DensityUtil.getWindowWidth(mContext) * bitmap.getWidth())));
                // The header background is a strip of the same bitmap: the status bar and action
                // bar heights are scaled by bitmap width over window width into bitmap pixels,
                // e.g. window 1080, bitmap 720, status bar 72 and action bar 144 give 48 and 96.
                // The 1f factor keeps the division from truncating to 0.
                web_header.setBackground(headBg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initData() {

    }

    /**
     * Hides the panel and destroys the web view, so showing a page again needs a new link call;
     * also ends the analytics page opened for plain web pages.
     */
    public void hide() {
        mContent.setVisibility(View.GONE);
        destroyWeb();
        //友盟
        LogUtils.log("MobclickAgent 网页结束");
        MobclickAgent.onPageEnd("网页");
    }

    /**
     * Makes the panel visible, reapplies the background and asks for a 48dp bottom margin, which
     * translationBottom applies only in fullscreen mode.
     */
    public void show() {
        mContent.setVisibility(View.VISIBLE);
        changeTheme();
        translationBottom(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_48dp));
    }

    public boolean isShown() {
        return mContent.getVisibility() == View.VISIBLE;
    }

    /**
     * Opens url in a fresh web view and returns whether it is a news-detail URL. The panel is
     * shown and the status bar set to white even when url is empty, in which case nothing loads
     * and false is returned.
     */
    public boolean link(String url) {

        mContext.setStatusBarColor2White();
        show();
        if (StringUtil.isEmpty(url)) {
            return false;
        }
        isNewsDetail = ComUtils.isNewsDetailUrl(url);
        // Only one web view is kept: the old one is destroyed before its replacement is built.
        if (mWebView != null) {
            destroyWeb();
        }
        mWebView = new NinjaWebView(mContext);
        androidCallback = new WebViewInterface(mContext, mWebView);
        // Page scripts reach the bridge under the name androidCallback.
        mWebView.addJavascriptInterface(androidCallback, "androidCallback");
        if (!isNewsDetail) {
            mWebView.addScrollViewCallbacks(new ObservableScrollViewCallbacks() {

                @Override
                public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                    // The value passed on is the scrollY from the callback, an offset rather than
                    // a per-event change.
                    if (mOnScrollListener != null) mOnScrollListener.scroll(scrollY);

                    // In fullscreen mode the panel's own bottom margin is zeroed; this cast needs
                    // mContent's parent to be a FrameLayout.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mContent.getLayoutParams();
                    if (AppPreference.getInstance(MiniApp.getInstance()).getBoolean(Constant.IS_FULLSCREEN)) {
                        layoutParams.bottomMargin = 0;
                    } else {
                        translationBottom(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_48dp));
                    }
                    mContent.setLayoutParams(layoutParams);
                }

                @Override
                public void onDownMotionEvent() {

                }

                @Override
                public void onUpOrCancelMotionEvent(ScrollState scrollState) {

                }
            });
            MobclickAgent.onPageStart("网页");
            LogUtils.log("MobclickAgent 网页开始");
        } else {
            // News-detail pages get no scroll callbacks, so the scroll listener is never called
            // for them.
            mWebView.addScrollViewCallbacks(null);
            MobclickAgent.onPageStart("资讯详情页");
            LogUtils.log("MobclickAgent 资讯详情页开始");
        }

        // Opening any link, news page or not, ends the analytics home page.
        MobclickAgent.onPageEnd("首页");
        LogUtils.log("MobclickAgent 首页结束");
        // Page-state events keep the header and the error view in sync: each page start hides the
        // error view and records its URL through setUrlCollectionState.
        mWebView.getWebViewClient().setOnPageStateChangeListener(new OnPageStateChangeListener() {
            @Override
            public void onPageStart(String url) {
                mHomeWebErrorController.hideErrorView();
                setUrlCollectionState(url);
            }

            @Override
            public void onPageStateChanged(boolean canGoBack, boolean canGoForward) {
                if (mOnPageStateChangedCallBack != null) mOnPageStateChangedCallBack.pageStateChanged(canGoBack, canGoForward);
            }

            @Override
            public void showErrorView(String url) {
                mHomeWebErrorController.showErrorView();
            }

            @Override
            public void hideErrorView() {
                mHomeWebErrorController.hideErrorView();
            }
        });
        // Progress goes to the header bar and title and icon are ignored. Full-screen video and
        // file chooser requests are handed to the activity, which must be a BrowserActivity or the
        // casts throw ClassCastException.
        mWebView.getChromeClient().setOnPageTopicListener(new OnPageTopicListener() {

            @Override
            public void updateProgress(int progress) {
                mHomeWebHeaderController.updateProgress(progress);
            }

            @Override
            public void receiveTitle(String title) {

            }

            @Override
            public void receiveIcon(Bitmap icon) {

            }

            @Override
            public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                ((BrowserActivity) mContext).showCustomView(view, callback);
            }

            @Override
            public void hideCustomView() {
                ((BrowserActivity) mContext).hideCustomView();
            }

            @Override
            public boolean showFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
                return ((BrowserActivity) mContext).showFileChooser(callback, params);
            }
        });
        if (mOnSetWebViewScrollCallBack != null)
            mOnSetWebViewScrollCallBack.setWebViewScrollCallBack(mWebView);

        // The container is emptied before the new web view is added at full size, so it holds one
        // child.
        fl_web_container.removeAllViews();
        fl_web_container.addView(mWebView, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mWebView.loadUrl(url);

        // The header shows getUrl when it is set, otherwise getOriginalUrl, otherwise null.
        if (mWebView.getUrl() == null && mWebView.getOriginalUrl() == null) {
            mHomeWebHeaderController.updateShownUrl(null);
        } else if (mWebView.getUrl() != null) {
            mHomeWebHeaderController.updateShownUrl(mWebView.getUrl());
        } else {
            mHomeWebHeaderController.updateShownUrl(mWebView.getOriginalUrl());
        }
        // Clears any error left from the previous page before the new load reports its own state.
        mHomeWebErrorController.hideErrorView();

        return isNewsDetail;
    }

    public NinjaWebView getWebView() {
        return mWebView;
    }

    public View getContent() {
        return mContent;
    }

    public boolean isNewsDetail() {
        return isNewsDetail;
    }

    /**
     * Toggles the bookmark for mUrl: removes it when any bookmark has that URL, otherwise adds one
     * if a web view exists.
     */
    public void addBookMark() {
        if (isCollected()) disCollect();
        else if (mWebView != null) collect();
    }

    //收藏
    private void collect() {
        // prepareRecord decides whether the page is ready to be saved; when it returns false the
        // user is asked to wait and nothing is stored.
        if (!mWebView.prepareRecord()) {
            ToastUtil.showShort(mContext, "网页在加载，请稍后添加");
            return;
        }
        // Stores the current time, the page title and mUrl plus the favicon; the header star is
        // switched on right after the insert.
        BookMark bookMark = new BookMark(System.currentTimeMillis(), mWebView.getTitle(), mUrl);
        bookMark.setIcon(mWebView.getFavicon());
        getBookMarkDao().insert(bookMark);
        mHomeWebHeaderController.setAddMarkState(true);


        // Confirmation popup whose choose-kind link closes it and, 300 ms later, opens the
        // category editor for this bookmark.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_add_book_mark, null);
        final PopupWindow popupWindow = new PopupWindow(viewGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        viewGroup.findViewById(R.id.tv_choose_kind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chooseBookMarkKind();
                    }
                }, 300);
            }
        });
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.popWindow_animation_left);
        int bottomDY = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_48dp);
        // The popup sits above the bottom bar and the navigation bar, e.g. 48dp at density 3 is
        // 144 px, and with a 126 px navigation bar the offset from the bottom is 270 px.
        int total = bottomDY + DensityUtil.getNavigationBarHeight(mContext);
        LogUtil.e(getClass().getSimpleName(), "bottom dp:" + bottomDY + " 底部导航栏:" + DensityUtil.getNavigationBarHeight(mContext) + " 底部偏移量：" + total);
        popupWindow.showAtLocation(fl_web_container, Gravity.BOTTOM, 0, total);
        // The popup closes itself after 3 seconds if it is still showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }, 3000);

    }

    /**
     * Shows the same add-bookmark layout in a bottom sheet that ignores outside touches and closes
     * itself after 3 seconds.
     */
    private void showCollectionDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.popupwindow_add_book_mark, null);
        dialog.contentView(view).heightParam(ViewGroup.LayoutParams.WRAP_CONTENT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 3000);
    }

    /**
     * Deletes every bookmark whose URL equals mUrl, so duplicates go together. It then clears the
     * header star and shows a popup that closes after 3 seconds, placed like the one in collect.
     */
    private void disCollect() {
        List<BookMark> bookMarks = getBookMarkDao().queryBuilder().where(BookMarkDao.Properties.Url.eq(mUrl)).build().list();
        for (BookMark bookMark : bookMarks) {
            getBookMarkDao().delete(bookMark);
        }
        mHomeWebHeaderController.setAddMarkState(false);

        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_book_mark_already_discollect, null);
        final PopupWindow popupWindow = new PopupWindow(viewGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.popWindow_animation_left);
        int bottomDY = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_48dp);
        int total = bottomDY + DensityUtil.getNavigationBarHeight(mContext);
        LogUtil.e(getClass().getSimpleName(), "bottom dp:" + bottomDY + " 底部导航栏:" + DensityUtil.getNavigationBarHeight(mContext) + " 底部偏移量：" + total);
        popupWindow.showAtLocation(fl_web_container, Gravity.BOTTOM, 0, total);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }, 3000);

    }

    /**
     * Loads the first bookmark stored for mUrl; with none, get(0) throws, the error is logged and
     * the editor opens with null data.
     */
    private void chooseBookMarkKind() {
        BookMark bookMark = null;
        try {
            bookMark = getBookMarkDao().queryBuilder().where(BookMarkDao.Properties.Url.eq(mUrl)).build().list().get(0);
        } catch (Exception e) {
            LogUtil.e(getClass().getSimpleName(), e.getMessage() + "/" + e.getCause());
        }
        final BookMark finalBookMark = bookMark;
        DialogUtil.showPopWindowFromBottom(mContext, new DialogUtil.OnPopupWindow() {
            @Override
            public int setLayoutId() {
                return R.layout.view_edit_book_mark_dischangable;
            }

            @Override
            public void installPopupWindow(final PopupWindow popupWindow) {
                View contentView = popupWindow.getContentView();
                contentView.findViewById(R.id.ll_content).setBackgroundColor(mContext.getResources().getColor(R.color.white));
                final EditBookMarkController editBookMarkController = new EditBookMarkController(popupWindow.getContentView()).hideNet().setData(finalBookMark);
                editBookMarkController.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(int position) {
                        // 0: cancel, 2: save the edited bookmark
                        switch (position) {
                            case 0:
                                popupWindow.dismiss();
                                break;
                            case 2:
                                BookMark bookMarkEdited = (BookMark) editBookMarkController.getBookMarkEdited();
                                // insertOrReplace replaces the row with the same key or inserts a
                                // new one; positions other than 0 and 2 do nothing.
                                getBookMarkDao().insertOrReplace(bookMarkEdited);
                                popupWindow.dismiss();
                                break;
                        }
                    }
                });
            }
        });
    }

    //是否已收藏
    private boolean isCollected() {
        // When StringUtil.isEmpty reports mUrl empty, the page counts as not collected, so the
        // toggle tries to add.
        if (StringUtil.isEmpty(mUrl)) return false;
        List<BookMark> list = getBookMarkDao().queryBuilder().where(BookMarkDao.Properties.Url.eq(mUrl)).build().list();
        return list != null && list.size() >= 1;
    }

    /**
     * Returns the URL of the latest page start, which can differ from the URL given to link.
     */
    public String getRealUrl() {
        return mUrl;
    }

    /**
     * Called on each page start; records the URL and refreshes the header star from the database.
     */
    public void setUrlCollectionState(String url) {
        mUrl = url;
        mHomeWebHeaderController.setAddMarkState(isCollected());
    }
}
