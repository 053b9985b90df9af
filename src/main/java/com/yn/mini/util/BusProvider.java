/*
 * Keeps one Otto bus for the whole process and makes every post reach subscribers on the main
 * thread. A post made on the main looper is dispatched at once. A post from any other thread is
 * queued to a Handler on the main looper, so the caller returns before any subscriber runs.
 */
package com.yn.mini.util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * 全局事件总线；在其他线程post的事件转到主线程分发
 */
public class BusProvider {
    private static final Bus BUS = new MainThreadBus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }

    private static class MainThreadBus extends Bus {
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                // The event is dispatched later on the main thread, in queue order with other
                // posts.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MainThreadBus.super.post(event);
                    }
                });
            }
        }
    }
}
