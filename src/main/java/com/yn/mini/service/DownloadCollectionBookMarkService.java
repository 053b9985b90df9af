/*
 * Fetches the bookmark list from the server and stores it through BookMarkManager, recording the
 * sync time. onStartCommand sets the shared download status to START and calls downCollections.
 * downCollections returns early while a request is in flight, when UserInfoUtil.isLanded() is
 * false, or once the download has finished; otherwise it marks DOWNLOADING and subscribes to the
 * request on the io scheduler, with results observed on the main thread. A response status of 1
 * stores the bookmarks, and any other status goes to onFailure, which after five minutes marks
 * failure and calls downCollections again.
 */
package com.yn.mini.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.pelvelio.www.utillibrary.LogUtil;
import com.pelvelio.www.utillibrary.TimeUtil;
import com.yn.mini.MiniApp;
import com.yn.mini.model.bookmark.BookMarkManager;
import com.yn.mini.model.bookmark.BookMarkResponse;
import com.yn.mini.network.api.Callback;
import com.yn.mini.network.api.MiniRest;
import com.yn.mini.network.api.SubscriberCallBack;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.UserInfoUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class DownloadCollectionBookMarkService extends Service implements Callback {

    /**
     * Created on the first subscription and disposed in onDestroy; holds the in-flight bookmark
     * request.
     */
    CompositeDisposable mCompositeDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void downCollections() {

        // These guards read the status kept in the BookMarkManager singleton, which also holds the
        // upload status.
        if(BookMarkManager.getInstance().getDownloadStatus() == BookMarkManager.SYNCHRONIZE_STATUS_DOWNLOADING){
            return;
        }

        if(!UserInfoUtil.isLanded()){
            return;
        }

        if(BookMarkManager.getInstance().getDownloadStatus() == BookMarkManager.SYNCHRONIZE_STATUS_DOWNLOAD_FINISHED){
            return;
        }

        // DOWNLOADING is set before subscribing, so a second call returns at the first guard until
        // onSuccess or the retry replaces the status.
        BookMarkManager.getInstance().setDownloadStatus(BookMarkManager.SYNCHRONIZE_STATUS_DOWNLOADING);
        // The result comes back through a SubscriberCallBack built with this service as its
        // Callback.
        addSubscription(MiniRest.getInstance().getBookMarks());


    }

    private void addSubscription(Observable<?> observable) {
        addSubscription(observable, new SubscriberCallBack(this));
    }

    /**
     * The container is created lazily, so every request made by this service shares one
     * CompositeDisposable.
     */
    private void addSubscription(Observable<?> observable, SubscriberCallBack subscriberCallBack) {
        if (null == mCompositeDisposable) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriberCallBack));
    }

    private void unSubscribe() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    public void onSuccess(Object model) {

        // Locks on the service instance while the shared manager state is updated.
        synchronized (this){
            if(model instanceof BookMarkResponse){
                // Only a status of 1 counts as success; any other value is passed to onFailure as
                // the code, with an empty message.
                if(((BookMarkResponse) model).getStatus() == 1){
                    BookMarkManager.getInstance().setDownloadStatus(BookMarkManager.SYNCHRONIZE_STATUS_DOWNLOAD_SUCCESS);
                    BookMarkManager.getInstance().setUploadStatus(9);
                    BookMarkManager.getInstance().insertAll( ((BookMarkResponse) model).getBookMarks());
                    //更新时间
                    AppPreference.getInstance(MiniApp.getInstance().getApplicationContext()).setSynchronizeBookMarkTime(TimeUtil.getDataTime(null));
                }else{
                    onFailure(((BookMarkResponse) model).getStatus(),"");
                }
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // A Handler created with no looper binds to the current thread; when onFailure is reached
        // from onSuccess that is the main thread, so the retry runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Marking failure first lets downCollections pass its guards and issue a new
                // request; the delay is 5 * 60 * 1000 = 300000 ms, five minutes.
                BookMarkManager.getInstance().setDownloadStatus(BookMarkManager.SYNCHRONIZE_STATUS_DOWNLOAD_FAILURE);
                downCollections();
            }
        },5* 60 * 1000);//5分钟更新一次
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LogUtil.i(getClass().getSimpleName(),"onStartCommand:" + flags + "==>" + startId);


        // Each start command overwrites the shared status with START before calling
        // downCollections, so the DOWNLOADING and FINISHED guards pass on a fresh start.
        BookMarkManager.getInstance().setDownloadStatus(BookMarkManager.SYNCHRONIZE_STATUS_DOWNLOAD_START);
        downCollections();

        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {

        // Disposing drops the pending response, so onSuccess is not called for it after the
        // service is destroyed.
        unSubscribe();
        super.onDestroy();
    }

    /**
     * Each call delivers another onStartCommand to the running service, or creates it first.
     */
    public static void start(final Context context) {
        context.startService(new Intent(context, DownloadCollectionBookMarkService.class));
    }

    @Override
    public void onCompleted() {

    }

}
