/*
 * A started service that, on each start command, empties the app cache directory, removes all
 * WebView cookies and web storage, and deletes every history row through the DAO session, then
 * stops itself.
 */
package com.yn.mini.ninja.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.yn.mini.MiniApp;

import java.io.File;

/**
 * “退出时清理”：浏览器退出后清掉缓存、Cookie、网页存储和历史记录
 */
public class ClearService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        deleteDir(getCacheDir());
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
        MiniApp.getInstance().getDaoSession().getHistoryDao().deleteAll();
        stopSelf();
        return START_NOT_STICKY;
    }

    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) deleteDir(file);
                // Children are removed first so each directory is empty when deleted; the top
                // cache directory itself stays.
                file.delete();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
