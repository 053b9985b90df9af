// Stand-in for the ad platform library's paopao.yn.com.advertisementplatform.model.AdvertisementManager (not served by Maven Central).
package paopao.yn.com.advertisementplatform.model;

import android.content.Context;
import android.view.ViewGroup;

import paopao.yn.com.advertisementplatform.OnClickAdvertisementListener;
import paopao.yn.com.advertisementplatform.OnDownloadAdvertisementSuccessCallBack;

/**
 * The ad service. The stand-in has no ad server and serves no ad: no position has an ad, nothing
 * is shown, and no ad ever arrives or is clicked, so the listeners are not even kept.
 */
public class AdvertisementManager {
    private static AdvertisementManager sInstance;

    private AdvertisementManager() {
    }

    public static synchronized AdvertisementManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdvertisementManager();
        }
        return sInstance;
    }

    public void addOnDownloadAdvertisementSuccessCallBack(OnDownloadAdvertisementSuccessCallBack callBack) {
    }

    /**
     * Would be told of clicks on shown ads.
     */
    public void setOnClickAdvertisementListener(OnClickAdvertisementListener listener) {
    }

    /**
     * Shows the ad of the position (e.g. "a_3") in the container; false when there is none, so
     * the caller fills the container itself.
     */
    public boolean showAdvertisementByView(ViewGroup container, String positionId) {
        return false;
    }

    /**
     * Shows the given ad in the container; false when it is not shown.
     */
    public boolean showAdvertisementByView(ViewGroup container, Advertisement advertisement) {
        return false;
    }

    /**
     * The ad of the position, or null when there is none.
     */
    public Advertisement getAdvertisementByPositionId(String positionId, boolean show) {
        return null;
    }
}
