// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (not served by Maven Central).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the device's position. There is no locating service behind it: start() hands the
 * registered listeners, once and on the main thread, the location last given to
 * setDeviceLocation, or a failed result (TypeCriteriaException) while there is none.
 */
public class LocationClient {
    private static BDLocation sDeviceLocation;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption;
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    /**
     * Sets the position every client reports from now on; null for none.
     */
    public static void setDeviceLocation(BDLocation location) {
        sDeviceLocation = location;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        mStarted = true;
        final BDLocation location = sDeviceLocation != null ? sDeviceLocation : new BDLocation();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A stop() before this runs cancels the report.
                if (!mStarted) {
                    return;
                }
                for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
    }
}
