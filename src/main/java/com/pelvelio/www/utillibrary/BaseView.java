/*
 * Base for screens or rows built around an inflated View, tying a progress bar, pull-to-refresh
 * and load-more to a presenter set through setPresent. The View constructor finds the optional
 * progress bar and SwipeRefreshLayout by the ids the subclass returns, wires refresh and
 * end-of-list detection, and schedules a first refresh. It then always finishes with
 * installComponent and installData. showProgress, hideProgress and sendData post messages to
 * myHandler, which applies them on the thread that constructed the view.
 */
package com.pelvelio.www.utillibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

/**
 * 视图基类
 */

public abstract class BaseView implements View.OnClickListener, BaseIView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * 上下文
     * <b>无特殊情况不能使用该引用，该引用不保证其使用的安全性</b>
     */
    public Context mContext;
    protected BaseIPresent mIPresent;
    private SwipeRefreshLayout srl_swipeRefreshLayout;
    /**
     * Set when reaching the end of a RecyclerView list starts a load-more, and cleared only by
     * stopLoadingMore. While it is true, no further load-more starts.
     */
    private Boolean isLoadingMore = false;
    public View mView;
    public String TAG = this.getClass().getSimpleName();
    private ProgressBar pb_progress;
    private static class MyHandler extends Handler {
        /**
         * Held weakly so that queued messages do not keep the view reachable.
         */
        private WeakReference<BaseView> mWeakReference;

        public MyHandler(BaseView baseView) {
            mWeakReference = new WeakReference<BaseView>(baseView);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseView baseView = mWeakReference.get();
            // Message codes: 0 hides the progress bar and stops refreshing, 1 shows both, and 2
            // hands msg.obj to showData.
            switch (msg.what) {
                //关闭Progress
                case 0:
                    if (baseView.pb_progress != null)
                        baseView.pb_progress.setVisibility(View.GONE);
                    if (baseView.srl_swipeRefreshLayout != null) {
                        baseView.stopRefreshing();
                    }
                    break;
                case 1:
                    if (baseView.pb_progress != null)
                        baseView.pb_progress.setVisibility(View.VISIBLE);
                    if (baseView.srl_swipeRefreshLayout != null) {
                        baseView.srl_swipeRefreshLayout.setRefreshing(true);
                    }
                    break;
                case 2:
                    baseView.showData(msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Field initializers run before the constructor body, so the handler already exists when the
     * constructor calls hideProgress. The no-argument Handler binds to the Looper of the
     * constructing thread.
     */
    private MyHandler myHandler = new MyHandler(this);

    protected abstract void installComponent();

    protected abstract void installData();

    /**
     * 设置下拉刷新资源ID，同时默认开启下拉刷新功能 <br/>
     * 之后可通过{@link BaseView#getSwipeRefresh()}来获取控件对象来进行其他操作<br/>
     * <b>默认下拉刷新颜色资源：蓝色1、蓝色2、蓝色3</b>
     *
     * @return 如需使用该功能则返回SwipeRefreshLayout的资源ID；否则返回null
     */
    protected abstract Integer setSwipeRefreshLayoutId();

    protected Integer setProgressResId() {
        return null;
    }

    public void setPresent(BaseIPresent baseIPresent) {
        this.mIPresent = baseIPresent;
    }

    @Override
    public void showData(Object json) {

    }

    @Override
    public void onRefresh() {
        mIPresent.loadData(true);
    }

    @Override
    public void stopRefreshing() {
        if (srl_swipeRefreshLayout != null)
            srl_swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefresh() {
        return srl_swipeRefreshLayout;
    }

    @Override
    public void stopLoadingMore() {
        isLoadingMore = false;
    }

    /**
     * This constructor leaves mView null and skips the progress and refresh setup.
     * installComponent and installData run before the subclass's own field initializers.
     */
    public BaseView(Context context) {
        this.mContext = context;
        installComponent();
        installData();
    }

    public BaseView(View view) {
        this.mView = view;
        this.mContext = view.getContext();
        try {
            // setProgressResId returns null by default: then there is no progress bar.
            if (setProgressResId() != null)
                pb_progress = findViewById(setProgressResId());
            // hideProgress only queues message 0, so the bar is hidden once the handler processes
            // that message.
            if (pb_progress != null)
                hideProgress();

            // With no refresh layout id the constructor returns here, but the finally block still
            // runs installComponent and installData.
            if (setSwipeRefreshLayoutId() == null || setSwipeRefreshLayoutId() == 0) {
                return;
            }
            srl_swipeRefreshLayout = mView.findViewById(setSwipeRefreshLayoutId());
            if (srl_swipeRefreshLayout != null) {
                srl_swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_blue_light, android.R.color.holo_blue_dark);
                srl_swipeRefreshLayout.setOnRefreshListener(this);

                Boolean isChildRecyclerView = false;
                //遍历子控件
                for (int i = 0; i < srl_swipeRefreshLayout.getChildCount(); i++) {
                    if (srl_swipeRefreshLayout.getChildAt(i) instanceof RecyclerView) {
                        isChildRecyclerView = true;
                        break;
                    }
                }

                //判断子控件是否包含RecyclerView
                if (isChildRecyclerView) {
                    //兼容加载更多
                    srl_swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
                        @Override
                        public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                            // child is the layout's target view and is assumed to be the
                            // RecyclerView found above. A missing LinearLayoutManager is replaced
                            // by a new one.
                            RecyclerView recyclerView = (RecyclerView) child;
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            if (linearLayoutManager == null) {
                                linearLayoutManager = new LinearLayoutManager(mContext);
                                recyclerView.setLayoutManager(linearLayoutManager);
                            }
                            int totalItems = linearLayoutManager.getItemCount();
                            //最后一个可见item的位置
                            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                            //第一个可见item的位置
                            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                            if (mIPresent != null) {

                                // Load-more starts when the list is not at its top, the last item
                                // is visible and no load is pending. Example: with 20 items and
                                // positions 12 to 19 visible, 19 + 1 == 20, so the adapter shows
                                // its footer and the presenter loads with isRefresh false.
                                if (firstVisibleItem != 0 && (lastVisibleItem + 1) == totalItems && (!isLoadingMore)) {
                                    //标记为加载中
                                    isLoadingMore = true;
                                    BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) recyclerView.getAdapter();
                                    if (adapter != null) {
                                        adapter.stopLoadMore(false);
                                    }
                                    //网络请求
                                    mIPresent.loadData(false);
                                }
                            }
                            // This always returns false, so the layout treats the child as unable
                            // to scroll up and lets a pull start a refresh at any scroll position.
                            return false;
                        }
                    });

                }

                //延时开始刷新并加载数据
                Handler handler = new Handler();
                // After 200 ms the indicator is shown and a refreshing load begins, so setPresent
                // must have been called by then. This runs outside the try block.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        srl_swipeRefreshLayout.setRefreshing(true);
                        mIPresent.loadData(true);
                        handler.removeCallbacks(this);
                    }
                }, 200L);

            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage() + "/" + e.getCause());
        } finally {
            installComponent();
            installData();
        }
    }

    protected <T extends View> T findViewById(int viewId) {
        return mView.findViewById(viewId);
    }

    protected void setOnClickListener(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void showProgress() {
        myHandler.sendEmptyMessage(1);
    }

    @Override
    public void hideProgress() {
        myHandler.sendEmptyMessage(0);
    }

    @Override
    public boolean isLoading() {
        // isShown is false when the bar or any of its ancestors is not visible, or when the bar is
        // detached.
        return pb_progress != null && pb_progress.isShown();
    }

    /**
     * 中转到主线程
     *
     * @param obj 数据源
     */
    @Override
    public void sendData(Object obj) {
        Message message = new Message();
        message.what = 2;
        message.obj = obj;
        // The message carries code 2, so showData runs on the handler's thread, not the caller's.
        myHandler.sendMessage(message);
    }

    @Override
    public void releaseMemory() {
        // A null token removes every pending message and posted callback, including queued show,
        // hide and data messages.
        myHandler.removeCallbacksAndMessages(null);
    }
}
