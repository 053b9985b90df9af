/*
 * Runs start, pause, resume, cancel and restart commands for downloads. Each download is keyed by
 * the URL of the DownloadData passed in the "downloadData" intent extra. The first time a URL
 * arrives, the service records the DownloadData in mDownloadData and registers a callback with the
 * download manager. That callback copies progress into the same object and posts a DownloadEvent
 * on the bus for each state change. The intent action then chooses which manager call to make for
 * that URL, and on destroy the manager entry of every recorded URL is destroyed.
 */
package com.yn.mini.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.othershe.dutil.callback.DownloadCallback;
import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.download.DownloadManger;
import com.yn.mini.MiniApp;
import com.yn.mini.event.DownloadEvent;
import com.yn.mini.util.BusProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadService extends Service {

    /**
     * Intent actions accepted by onStartCommand; they are matched with equals, so any other action
     * only registers the callback and issues no command.
     */
    public static String ACTION_START = "action_start";//开始
    public static String ACTION_PAUSE = "action_pause";//暂停
    public static String ACTION_RESUME = "action_resume";//继续
    public static String ACTION_CANCEL = "action_cancel";//取消
    public static String ACTION_RESTART = "action_restart";//重新开始

    /**
     * DownloadData objects whose callback has been registered, one per URL; isContain compares
     * them by URL.
     */
    private List<DownloadData> mDownloadData;

    public DownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients drive the service only through start intents.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Created in onCreate, so the list exists before the first onStartCommand.
        mDownloadData = new ArrayList<>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart after the process was killed brings no intent, and no download to act on.
        if (intent == null) return START_NOT_STICKY;

        String action = intent.getAction();

        // Callers must supply a DownloadData under this key; its URL identifies the download in
        // every manager call.
        final DownloadData downloadData = intent.getParcelableExtra("downloadData");

        Log.e(getClass().getSimpleName(), action + ":" + downloadData.getUrl());

        // A later intent for the same URL reuses the callback registered the first time, and that
        // callback keeps updating the first DownloadData object that was sent.
        if (!isContain(downloadData)) {

            mDownloadData.add(downloadData);

            DownloadManger.getInstance(MiniApp.getInstance().getApplicationContext()).setOnDownloadCallback(downloadData, new DownloadCallback() {
                @Override
                public void onStart(long currentLength, long totalLength, float percentage) {

                    // Lengths arrive as long but DownloadData stores int, so they are clamped: a
                    // 3,000,000,000-byte total becomes Integer.MAX_VALUE, 2,147,483,647.
                    downloadData.setCurrentLength((int) Math.min(currentLength, Integer.MAX_VALUE));
                    downloadData.setTotalLength((int) Math.min(totalLength, Integer.MAX_VALUE));
                    downloadData.setPercentage(percentage);

                    // Subscribers receive the same mutable DownloadData object each time, so it
                    // always holds the latest lengths and percentage.
                    BusProvider.getInstance().post(new DownloadEvent(downloadData, DownloadEvent.ACTION_ON_START));
                }

                @Override
                public void onProgress(long currentLength, long totalLength, float percentage) {

                    downloadData.setCurrentLength((int) Math.min(currentLength, Integer.MAX_VALUE));
                    downloadData.setTotalLength((int) Math.min(totalLength, Integer.MAX_VALUE));
                    downloadData.setPercentage(percentage);

                    BusProvider.getInstance().post(new DownloadEvent(downloadData, DownloadEvent.ACTION_ON_PROGRESS));
                }

                @Override
                public void onPause() {

                    BusProvider.getInstance().post(new DownloadEvent(downloadData, DownloadEvent.ACTION_ON_PAUSE));
                }

                @Override
                public void onCancel() {

                    BusProvider.getInstance().post(new DownloadEvent(downloadData, DownloadEvent.ACTION_ON_CANCEL));
                }

                @Override
                public void onFinish(File file) {

                    Log.e(getClass().getSimpleName(), "已完成下载：" + file.getPath());

                    BusProvider.getInstance().post(new DownloadEvent(downloadData, DownloadEvent.ACTION_ON_FINISH));

                    // The manager entry for this URL is destroyed after the event is posted, but
                    // the object stays in mDownloadData, so later intents for this URL skip
                    // registration.
                    DownloadManger.getInstance(MiniApp.getInstance().getApplicationContext()).destroy(downloadData.getUrl());
                }
                @Override
                public void onWait() {
                    BusProvider.getInstance().post(new DownloadEvent(downloadData, DownloadEvent.ACTION_ON_WAIT));
                }

                @Override
                public void onError(String errorInfo) {
                    Log.e(getClass().getSimpleName(), errorInfo);
                    // On error the manager entry is destroyed before the event is posted, the
                    // reverse of the order in onFinish.
                    DownloadManger.getInstance(MiniApp.getInstance().getApplicationContext()).destroy(downloadData.getUrl());

                    BusProvider.getInstance().post(new DownloadEvent(downloadData, DownloadEvent.ACTION_ON_ERROR));
                }
            });
        }

        // The callback is registered before the command is issued, so the first events of a new
        // download reach it.
        if (action.equals(ACTION_START)) {
            start(downloadData);
        } else if (action.equals(ACTION_PAUSE)) {
            pause(downloadData);
        } else if (action.equals(ACTION_RESUME)) {
            resume(downloadData);
        } else if (action.equals(ACTION_CANCEL)) {
            cancel(downloadData);
        } else if (action.equals(ACTION_RESTART)) {
            restart(downloadData);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Linear scan by URL string equality; with n recorded downloads each intent costs up to n
     * comparisons.
     */
    private boolean isContain(DownloadData downloadData) {

        boolean result = false;

        for (DownloadData downloadData1 : mDownloadData) {
            if (downloadData1.getUrl().equals(downloadData.getUrl())) {
                result = true;
                break;
            }
        }

        return result;
    }

    private void start(DownloadData downloadData) {

        DownloadManger.getInstance(MiniApp.getInstance().getApplicationContext()).start(downloadData.getUrl());
    }

    private void pause(DownloadData downloadData) {

        DownloadManger.getInstance(MiniApp.getInstance().getApplicationContext()).pause(downloadData.getUrl());
    }

    private void resume(DownloadData downloadData) {

        DownloadManger.getInstance(MiniApp.getInstance().getApplicationContext()).resume(downloadData.getUrl());
    }

    private void cancel(DownloadData downloadData) {

        DownloadManger.getInstance(MiniApp.getInstance().getApplicationContext()).cancel(downloadData.getUrl());
    }

    private void restart(DownloadData downloadData) {

        DownloadManger.getInstance(MiniApp.getInstance().getApplicationContext()).restart(downloadData.getUrl());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Every recorded URL is destroyed in the manager, including entries that onFinish or
        // onError already destroyed.
        for (DownloadData downloadData : mDownloadData) {
            DownloadManger.getInstance(MiniApp.getInstance().getApplicationContext()).destroy(downloadData.getUrl());
        }
    }
}
