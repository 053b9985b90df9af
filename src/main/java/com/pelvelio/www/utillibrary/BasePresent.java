/*
 * Default presenter that holds the view interface and leaves the request and display callbacks
 * empty for subclasses to override. Its loadData only schedules the view's refresh indicator to
 * stop after three seconds.
 */
package com.pelvelio.www.utillibrary;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Present的基类
 */
public abstract class BasePresent implements BaseIPresent {

    protected BaseIView mIView;
    protected String TAG = getClass().getSimpleName();

    /**
     * 获取数据实体CLass
     *
     * @return 如果需要自动转换JavaBean，设置原JavaBean的Class对象；如若不需要，返回null
     */
    protected Class<?> getBeanClass() {
        return null;
    }

    /**
     * 获取请求参数
     *
     * @return 返回存放参数的容器
     */
    protected Map<String, Object> getParams() {
        return new HashMap<>();
    }

    /**
     * 构造函数
     *
     * @param iView 视图接口
     */
    public BasePresent(BaseIView iView) {
        this.mIView = iView;
    }

    /**
     * 加载数据，3秒后停止刷新动画
     */
    @Override
    public void loadData(Boolean isRefresh) {
        // The no-argument Handler binds to the calling thread's Looper, so loadData must be called
        // on a thread that has one. stopRefreshing then runs on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIView.stopRefreshing();
                handler.removeCallbacks(this);
            }
        }, 3000L);

    }

    @Override
    public void cancelNetRequest() {
    }

    @Override
    public void netRequestOnSuccess(String responseInfo) {
    }

    @Override
    public void showData(Object json) {
    }
}
