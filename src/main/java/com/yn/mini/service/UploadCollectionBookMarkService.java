/*
 * Uploads all locally stored bookmarks and reports each sync stage on the bus as a
 * SynchronizeCollectionDataEvent. onStartCommand sets and announces the START status and calls
 * updateCollections. That method returns while an upload is running, when UserInfoUtil.isLanded()
 * is false, or after an upload has succeeded; otherwise it serialises every bookmark to a JSON
 * array string and sends it. A response status of 1 saves the sync time, announces success and
 * stops the service, while any other status goes to onFailure, which retries after one minute.
 */
package com.yn.mini.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pelvelio.www.utillibrary.LogUtil;
import com.pelvelio.www.utillibrary.TimeUtil;
import com.yn.mini.MiniApp;
import com.yn.mini.event.SynchronizeCollectionDataEvent;
import com.yn.mini.model.bookmark.BookMark;
import com.yn.mini.model.bookmark.BookMarkManager;
import com.yn.mini.model.bookmark.SynchronizeCollectionDataResponse;
import com.yn.mini.network.api.Callback;
import com.yn.mini.network.api.MiniRest;
import com.yn.mini.network.api.SubscriberCallBack;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.BusProvider;
import com.yn.mini.util.Constant;
import com.yn.mini.util.UserInfoUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UploadCollectionBookMarkService extends Service implements Callback {
    /**
     * The bookmarks sent in the latest upload; replaced on each attempt.
     */
    private List<BookMark> uploadingBookMarks;

    CompositeDisposable mCompositeDisposable;
    /**
     * Created with the service, on the main thread; it holds the delayed retries so onDestroy can
     * remove them.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();

    }
    private void updateCollections() {
        if(BookMarkManager.getInstance().getUploadStatus() == BookMarkManager.SYNCHRONIZE_STATUS_UPLOADING){
            return;
        }

        if(!UserInfoUtil.isLanded()){
            return;
        }

        if(BookMarkManager.getInstance().getUploadStatus() == BookMarkManager.SYNCHRONIZE_STATUS_UPLOAD_SUCCESS){
            return;
        }

        // The whole bookmark list is sent on each attempt.
        uploadingBookMarks = BookMarkManager.getInstance().getAllBookMarks();
        JSONArray jsonArray = (JSONArray) JSON.toJSON(uploadingBookMarks);

        // UPLOADING is set and announced before the request, so a retry that fires while it is in
        // flight returns at the first guard.
        BookMarkManager.getInstance().setUploadStatus(BookMarkManager.SYNCHRONIZE_STATUS_UPLOADING);
        BusProvider.getInstance().post(new SynchronizeCollectionDataEvent(BookMarkManager.SYNCHRONIZE_STATUS_UPLOADING));
        // Each & in the serialised JSON is replaced with Constant.BOOK_MARK_REPLACE before
        // sending, so a title "A&B" goes out with that constant in place of &.
        String jsonString = JSON.toJSONString(jsonArray).replace("&", Constant.BOOK_MARK_REPLACE);
        addSubscription(MiniRest.getInstance().updateBookMarks("",jsonString));
    }

    private void addSubscription(Observable<?> observable) {
        addSubscription(observable, new SubscriberCallBack(this));
    }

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
        // Locks on the service instance while the shared status and preferences are updated.
        synchronized (this){
            if(model instanceof SynchronizeCollectionDataResponse){
                if(((SynchronizeCollectionDataResponse) model).getStatus() == 1){
                    //更新时间
                    AppPreference.getInstance(MiniApp.getInstance().getApplicationContext()).setSynchronizeBookMarkTime(TimeUtil.getDataTime(null));
                    BookMarkManager.getInstance().setUploadStatus(BookMarkManager.SYNCHRONIZE_STATUS_UPLOAD_SUCCESS);

                    BusProvider.getInstance().post(new SynchronizeCollectionDataEvent(BookMarkManager.SYNCHRONIZE_STATUS_UPLOAD_SUCCESS));
                    // The service stops itself only on success; after a failure it stays alive so
                    // the retry can run.
                    stopSelf();
                }else{
                    // The response status is passed on as the failure code, with an empty message.
                    onFailure(((SynchronizeCollectionDataResponse) model).getStatus(),"");
                }
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Marking failure clears the UPLOADING and UPLOAD_SUCCESS guards, so
                // updateCollections sends again; this repeats each minute while attempts keep
                // failing.
                BookMarkManager.getInstance().setUploadStatus(BookMarkManager.SYNCHRONIZE_STATUS_UPLOAD_FAILURE);
                BusProvider.getInstance().post(new SynchronizeCollectionDataEvent(BookMarkManager.SYNCHRONIZE_STATUS_UPLOAD_FAILURE));
                updateCollections();
            }
        },60 * 1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i(getClass().getSimpleName(),"onStartCommand:" + flags + "==>" + startId);
        // Every start command resets the shared status to START, so a new start uploads again even
        // after an earlier success.
        BookMarkManager.getInstance().setUploadStatus(BookMarkManager.SYNCHRONIZE_STATUS_UPLOAD_START);
        BusProvider.getInstance().post(new SynchronizeCollectionDataEvent(BookMarkManager.SYNCHRONIZE_STATUS_UPLOAD_START));
        updateCollections();
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onDestroy() {
        unSubscribe();
        // Removing every queued message cancels a pending retry, so updateCollections does not run
        // after the service is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static void start(final Context context) {
        context.startService(new Intent(context, UploadCollectionBookMarkService.class));
    }
}
