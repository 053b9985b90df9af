// Stand-in for DUtil's com.othershe.dutil.download.DownloadManger (not served by Maven Central).
package com.othershe.dutil.download;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.othershe.dutil.callback.DownloadCallback;
import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.db.Db;
import com.othershe.dutil.util.Utils;
import com.yn.mini.device.LocalServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files over HTTP, a few at a time, each identified by its URL. A download must be
 * registered with setOnDownloadCallback before start; its callback runs on the main thread and
 * its progress is kept in Db. Pausing keeps the partial file, and resuming asks the server for
 * the rest (HTTP Range). Call from the main thread.
 */
public class DownloadManger {
    private static final int MAX_RUNNING = 3;
    private static DownloadManger sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(MAX_RUNNING);
    private final Map<String, DownloadData> mDataMap = new HashMap<>();
    private final Map<String, DownloadCallback> mCallbackMap = new HashMap<>();
    private final Map<String, Task> mTaskMap = new HashMap<>();

    private DownloadManger(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized DownloadManger getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadManger(context);
        }
        return sInstance;
    }

    /**
     * Registers the download under its URL; a later call for the same URL replaces the former.
     */
    public DownloadManger setOnDownloadCallback(DownloadData data, DownloadCallback callback) {
        mDataMap.put(data.getUrl(), data);
        mCallbackMap.put(data.getUrl(), callback);
        return this;
    }

    /**
     * Starts the download; an unfinished one on record goes on from where it stopped.
     */
    public void start(String url) {
        DownloadData record = Db.getInstance(mContext).getData(url);
        launch(url, record == null || record.getStatus() == DownloadData.FINISH);
    }

    public void resume(String url) {
        launch(url, false);
    }

    /**
     * Drops what was downloaded so far and downloads again from the beginning.
     */
    public void restart(String url) {
        stopTask(url);
        launch(url, true);
    }

    public void pause(String url) {
        if (!stopTask(url)) {
            return;
        }
        Db.getInstance(mContext).updateStatus(url, DownloadData.PAUSE);
        DownloadData data = mDataMap.get(url);
        if (data != null) {
            data.setStatus(DownloadData.PAUSE);
        }
        DownloadCallback callback = mCallbackMap.get(url);
        if (callback != null) {
            callback.onPause();
        }
    }

    /**
     * Stops the download and deletes its file and its record.
     */
    public void cancel(String url) {
        stopTask(url);
        DownloadData data = mDataMap.get(url);
        if (data != null) {
            getFile(data).delete();
            data.setCurrentLength(0);
            data.setPercentage(0);
            data.setStatus(DownloadData.CANCEL);
        }
        Db.getInstance(mContext).deleteData(url);
        DownloadCallback callback = mCallbackMap.get(url);
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * Stops the download without a callback and forgets its registration; file and record stay.
     */
    public void destroy(String url) {
        stopTask(url);
        DownloadData data = mDataMap.remove(url);
        if (data != null) {
            data.setStatus(DownloadData.DESTROY);
        }
        mCallbackMap.remove(url);
    }

    private void launch(String url, boolean fromScratch) {
        DownloadData data = mDataMap.get(url);
        if (data == null || mTaskMap.containsKey(url)) {
            return;
        }
        File file = getFile(data);
        if (fromScratch) {
            file.delete();
            data.setCurrentLength(0);
            data.setPercentage(0);
        }
        boolean waiting = mTaskMap.size() >= MAX_RUNNING;
        data.setStatus(waiting ? DownloadData.WAIT : DownloadData.START);
        Db.getInstance(mContext).saveData(data);
        Task task = new Task(url, file);
        mTaskMap.put(url, task);
        mExecutor.execute(task);
        if (waiting && mCallbackMap.get(url) != null) {
            mCallbackMap.get(url).onWait();
        }
    }

    private boolean stopTask(String url) {
        Task task = mTaskMap.remove(url);
        if (task == null) {
            return false;
        }
        task.stopped = true;
        return true;
    }

    private File getFile(DownloadData data) {
        File dir;
        if (data.getPath() != null) {
            dir = new File(data.getPath());
        } else {
            dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = new File(mContext.getFilesDir(), "download");
            }
        }
        String name = data.getName() != null ? data.getName() : Uri.parse(data.getUrl()).getLastPathSegment();
        return new File(dir, name);
    }

    /**
     * One download on a pool thread. Its events reach the main thread only while it is still the
     * URL's current task, so nothing arrives after a pause, cancel or destroy.
     */
    private class Task implements Runnable {
        private final String mUrl;
        private final File mFile;
        volatile boolean stopped;

        Task(String url, File file) {
            mUrl = url;
            mFile = file;
        }

        @Override
        public void run() {
            if (stopped) {
                return;
            }
            HttpURLConnection connection = null;
            try {
                mFile.getParentFile().mkdirs();
                long offset = mFile.exists() ? mFile.length() : 0;
                // The connection goes to the address that LocalServer.url returns for the
                // registered URL; DUtil's own manager requests the registered URL itself.
                connection = (HttpURLConnection) new URL(LocalServer.url(mUrl)).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (offset > 0) {
                    connection.setRequestProperty("Range", "bytes=" + offset + "-");
                }
                int code = connection.getResponseCode();
                if (code == 416 && offset > 0) {
                    // The file already holds everything the server has.
                    finish(offset);
                    return;
                }
                if (code == HttpURLConnection.HTTP_OK) {
                    offset = 0;
                } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code);
                }
                int length = connection.getContentLength();
                long total = length < 0 ? 0 : offset + length;
                Db.getInstance(mContext).updateProgress(mUrl, offset, total, Utils.getPercentage(offset, total), DownloadData.PROGRESS);
                deliver(DownloadData.START, offset, total, null);

                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(mFile, offset > 0);
                long current = offset;
                long lastReport = 0;
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while (!stopped && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        current += read;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= 200) {
                            lastReport = now;
                            Db.getInstance(mContext).updateProgress(mUrl, current, total, Utils.getPercentage(current, total), DownloadData.PROGRESS);
                            deliver(DownloadData.PROGRESS, current, total, null);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                if (!stopped) {
                    finish(current);
                }
            } catch (IOException e) {
                if (!stopped) {
                    Db.getInstance(mContext).updateStatus(mUrl, DownloadData.ERROR);
                    deliver(DownloadData.ERROR, 0, 0, String.valueOf(e.getMessage()));
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private void finish(long length) {
            Db.getInstance(mContext).updateProgress(mUrl, length, length, 100, DownloadData.FINISH);
            deliver(DownloadData.FINISH, length, length, null);
        }

        private void deliver(final int status, final long current, final long total, final String error) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mTaskMap.get(mUrl) != Task.this) {
                        return;
                    }
                    if (status == DownloadData.FINISH || status == DownloadData.ERROR) {
                        mTaskMap.remove(mUrl);
                    }
                    float percentage = Utils.getPercentage(current, total);
                    DownloadData data = mDataMap.get(mUrl);
                    if (data != null) {
                        data.setStatus(status);
                        if (status != DownloadData.ERROR) {
                            data.setCurrentLength((int) current);
                            data.setTotalLength((int) total);
                            data.setPercentage(percentage);
                        }
                    }
                    DownloadCallback callback = mCallbackMap.get(mUrl);
                    if (callback == null) {
                        return;
                    }
                    if (status == DownloadData.START) {
                        callback.onStart(current, total, percentage);
                    } else if (status == DownloadData.PROGRESS) {
                        callback.onProgress(current, total, percentage);
                    } else if (status == DownloadData.FINISH) {
                        callback.onFinish(mFile);
                    } else {
                        callback.onError(error);
                    }
                }
            });
        }
    }
}
