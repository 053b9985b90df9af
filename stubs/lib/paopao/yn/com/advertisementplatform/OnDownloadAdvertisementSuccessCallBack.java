// Stand-in for the ad platform library's paopao.yn.com.advertisementplatform.OnDownloadAdvertisementSuccessCallBack (not served by Maven Central).
package paopao.yn.com.advertisementplatform;

/**
 * Told when new ads have arrived.
 */
public interface OnDownloadAdvertisementSuccessCallBack {
    void onDownloadSuccess();
}
