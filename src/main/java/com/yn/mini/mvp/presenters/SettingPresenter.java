/*
 * Sends the weather-push on or off setting for the settings activity to the server. The reply is
 * ignored because success is empty.
 */
package com.yn.mini.mvp.presenters;

import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.network.api.MiniRest;
import com.yn.mini.view.SettingActivity;

public class SettingPresenter extends BasePresenter {
    public SettingActivity mSettingActivity;

    public SettingPresenter(SettingActivity settingActivity) {
        this.mSettingActivity = settingActivity;
    }

    @Override
    public BaseView getBaseView() {
        return mSettingActivity;
    }

    @Override
    public void success(Object response) {

    }

    @Override
    public void detachView() {
        unSubscribe();
    }

    /**
     * 设置天气推送的api请求
     * @param isOpen true表示打开,false表示关闭
     */
    public void setWeatherPush(boolean isOpen){
        // Each toggle is its own subscription, so repeated toggles may leave several requests
        // pending until detachView unsubscribes them.
        if(isOpen){
            addSubscription(MiniRest.getInstance().openWeatherPush());
        }else{
            addSubscription(MiniRest.getInstance().closeWeatherPush());
        }
    }
}
