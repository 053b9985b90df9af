// Stand-in for the ad platform library's paopao.yn.com.advertisementplatform.OnClickAdvertisementListener (not served by Maven Central).
package paopao.yn.com.advertisementplatform;

import android.view.View;

import paopao.yn.com.advertisementplatform.model.Advertisement;

public interface OnClickAdvertisementListener {
    void click(View view, Advertisement advertisement);
}
