/*
 * A started service that does nothing itself; START_NOT_STICKY means the system will not restart
 * it after killing the process.
 */
package com.yn.mini.ninja.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 浏览器在后台时保持进程的服务；浏览器页面销毁时停止
 */
public class HolderService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
