/*
 * Builds the multi-window switcher panel that sits inside a parent container of a host activity,
 * and turns its buttons into results for that activity. The constructor inflates a shell layout
 * and places a subclass-supplied content layout inside it. It then binds the click handlers and
 * lets the subclass set up its data. Window state lives in the MultiWindowManager singleton:
 * closeAll empties it and takeChoiceBack records the chosen index. Most paths end by popping the
 * host activity after setting a result or starting the browser, while show and hide attach and
 * detach the panel view.
 */
package com.yn.mini.ninja.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvelio.www.utillibrary.ToastUtil;
import com.yn.mini.R;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.ninja.Browser.MultiWindowManager;
import com.yn.mini.util.Constant;
import com.yn.mini.util.IntentUtils;
import com.yn.mini.view.MultiWindowManagerActivity;

import java.lang.ref.WeakReference;

public abstract class HomeMultiWindowController {

    /**
     * Holds only the most recently built controller, and holds it weakly, so it does not keep the
     * panel or its activity alive.
     */
    private static WeakReference<HomeMultiWindowController> mSingleInstance;

    /**
     * Each call builds a new HomeMultiWindowControllerApi16 and overwrites mSingleInstance; an
     * earlier instance is never returned, so callers must keep the returned object themselves.
     */
    public static synchronized HomeMultiWindowController getInstance(Context context, ViewGroup fatherView) {
        mSingleInstance = new WeakReference<>(new HomeMultiWindowControllerApi16(context, fatherView));
        return mSingleInstance.get();
    }


    /**
     * 内容view
     */
    protected View mContent;

    /**
     * 父容器
     */
    protected ViewGroup mFatherView;

    /**
     * 容器
     */
    private FrameLayout fl_content_container;

    /**
     * 添加新窗口状态码
     */
    public static final int RESULT_CODE_ADD = 2;

    /**
     * 选中窗口返回状态码
     */
    public static final int RESULT_CODE_MULTIWINDOW_TAKE_BACK = 1;

    /**
     * 弱引用
     */
    protected WeakReference<Context> mWeakReference;

    /**
     * The context is held weakly, so every later use of mWeakReference.get() assumes the activity
     * is still alive.
     */
    public HomeMultiWindowController(Context context, ViewGroup fatherView) {
        mWeakReference = new WeakReference<>(context);
        mFatherView = fatherView;
        // Order matters: initElement binds views through ButterKnife, and a subclass initData such
        // as HomeMultiWindowControllerApi16's uses the bound pager.
        initElement();
        initData();
    }

    protected void initElement() {
        // Inflated without a parent, so the panel is only attached to mFatherView later, in show.
        mContent = View.inflate(mWeakReference.get(), R.layout.view_home_multi_window, null);
        fl_content_container = mContent.findViewById(R.id.fl_content_container);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // getContentLayoutId is a subclass override called while the base constructor runs, so it
        // must not depend on subclass fields.
        fl_content_container.addView(View.inflate(mWeakReference.get(), getContentLayoutId(), null), params);
        // Binding after both inflations lets ButterKnife find views in the shell and in the
        // subclass content layout alike.
        ButterKnife.bind(this, mContent);
    }

    /**
     * Hook run once from the constructor, after binding; empty here.
     */
    protected void initData() {
    }

    /**
     * 关闭所有
     */
    @OnClick(R.id.switcher_close_all)
    public void closeAll() {
        // Empties the shared window list before opening a fresh BrowserActivity and closing this
        // host activity.
        MultiWindowManager.getSingleInstance().clear();
        IntentUtils.startActivity(mWeakReference.get(), BrowserActivity.class);
        IntentUtils.popPreviousActivity((Activity) mWeakReference.get());
    }

    /**
     * 添加
     */
    @OnClick(R.id.switcher_add)
    public void add() {
        // Caps windows at nine: with 9 open a toast is shown and nothing else happens, while with
        // 8 the host returns RESULT_CODE_ADD and closes.
        if (MultiWindowManager.getSingleInstance().size() >= 9) {
            ToastUtil.showShort(mWeakReference.get(), "最多只能添加9个!");
            return;
        }
        // The intent carries no extras; the result code alone asks the caller for a new window.
        Intent intent = new Intent();
        ((Activity) mWeakReference.get()).setResult(RESULT_CODE_ADD, intent);
        IntentUtils.popPreviousActivity((Activity) mWeakReference.get());
    }

    /**
     * 完成
     */
    @OnClick(R.id.switcher_ok)
    protected void complete() {

    }

    /**
     * 显示
     */
    public void show() {
        // Adding a view that already has a parent throws, so the panel is attached only when it is
        // not yet a child of mFatherView.
        if (mFatherView.indexOfChild(mContent) == -1) {
            mFatherView.addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mContent.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏
     */
    public void hide() {
        // removeView is skipped when the panel was never attached or was already removed.
        mContent.setVisibility(View.GONE);
        if (mFatherView.indexOfChild(mContent) != -1) {
            mFatherView.removeView(mContent);
        }
    }

    /**
     * Layout that initElement places inside fl_content_container.
     */
    abstract int getContentLayoutId();

    protected void shareElement(View clickView, int position) {
        // The clicked view's transition name is the shared-element key for the animation and is
        // also sent as an extra.
        String imgTransitionName = ViewCompat.getTransitionName(clickView);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContent.getContext(), clickView, imgTransitionName);
        Intent intent = new Intent(mContent.getContext(), BrowserActivity.class);
        intent.putExtra(Constant.TRANSITION_VIEW_NAME, imgTransitionName);
        intent.putExtra(Constant.TRANSITION_POSITION_TAG, position);
        intent.putExtra(Constant.SHARE_ELEMENT_COME_ACTIVITY_NAME, MultiWindowManagerActivity.class.getSimpleName());
        intent.setAction(Constant.ACTION_NAME_SHARE_ELEMENT);
        // Launched from the panel's own context, which initElement inflated with the weakly held
        // host; the cast requires that context to be an Activity.
        ActivityCompat.startActivityForResult((Activity) mContent.getContext(), intent, 24, options.toBundle());
        IntentUtils.popPreviousActivity((Activity) mWeakReference.get());
    }

    public void takeChoiceBack(int index) {
        // The manager's current index is set before the result, and the same index is returned
        // under TRANSITION_POSITION_TAG.
        MultiWindowManager.getSingleInstance().setCurrentHomeContentController(index);
        Intent intent = new Intent();
        intent.putExtra(Constant.TRANSITION_POSITION_TAG, index);
        ((Activity) mWeakReference.get()).setResult(RESULT_CODE_MULTIWINDOW_TAKE_BACK, intent);
        IntentUtils.popPreviousActivity((Activity) mWeakReference.get());
    }
}
