/*
 * Posts a user's sex, age and preference choice to MiniRest as a multipart form, together with
 * device and app details, and reports the outcome to a LikeView. Any BaseData reply counts as
 * success. Failures go to the view's error method with code and message, after the base handling.
 */
package com.yn.mini.mvp.presenters;

import android.content.Context;
import android.os.Build;

import com.yn.mini.model.BaseData;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.mvp.views.LikeView;
import com.yn.mini.network.api.MiniRest;
import com.yn.mini.util.ComUtils;
import com.yn.mini.util.DeviceUtil;

import okhttp3.MultipartBody;

public class LikePresenter extends BasePresenter {

    /**
     * Needed by DeviceUtil to read the device id and Wi-Fi name while the form is built.
     */
    private Context mContext;
    private LikeView mLikeView;

    public LikePresenter(LikeView mLikeView,Context mContext) {
        this.mContext = mContext;
        this.mLikeView=mLikeView;
    }
    public  void addLike(String sex, String age, String likeType){
        // The form is built on every call, so device id and Wi-Fi name are read fresh each time;
        // bid and appversion are fixed strings, and sex, age and likeType are sent exactly as
        // passed.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("idfa", DeviceUtil.getIMEI(mContext))
                .addFormDataPart("sysname", DeviceUtil.getOsverName())
                .addFormDataPart("devtype", Build.MODEL)
                .addFormDataPart("bid", "com.yn.mini")
                .addFormDataPart("appversion",  "1.5.1")
                .addFormDataPart("wifiname",DeviceUtil.getWifiName(mContext) )
                .addFormDataPart("devicename", DeviceUtil.getDeviceModel())
                .addFormDataPart("appname", ComUtils.getAppName())
                .addFormDataPart("sex", sex)
                .addFormDataPart("age",age)
                .addFormDataPart("like", likeType)
                .build();
        addSubscription(MiniRest.getInstance().addLike(body));
    }
    @Override
    public BaseView getBaseView() {
        return mLikeView;
    }

    @Override
    public void success(Object object) {
        // Any BaseData is passed to postSuccess without checking its status.
        if (object instanceof BaseData) {
            BaseData data= (BaseData) object;
            mLikeView.postSuccess(data);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // The base handling runs first, then the view receives the same code and message.
        super.onFailure(errorCode, errorMessage);
        mLikeView.error(errorCode,errorMessage);
    }

    @Override
    public void detachView() {

    }
}
