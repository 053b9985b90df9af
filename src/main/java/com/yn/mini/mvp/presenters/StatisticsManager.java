/*
 * Process-wide singleton that sends user-behaviour statistics through MiniRest as fire-and-forget
 * subscriptions. These cover clicks, theme changes, new users, usage time, and ad clicks, requests
 * and skips. It has no view and ignores replies, and all subscriptions collect in the one instance
 * until detachView is called.
 */
package com.yn.mini.mvp.presenters;

import com.pelvelio.www.utillibrary.LogUtil;
import com.pelvelio.www.utillibrary.StringUtil;
import com.yn.mini.MiniApp;
import com.yn.mini.model.theme.Theme;
import com.yn.mini.model.theme.ThemeManager;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.network.api.MiniRest;
import com.yn.mini.util.AppPreference;

import paopao.yn.com.advertisementplatform.model.Advertisement;

/**
 * 用户行为管理类
 */
public class StatisticsManager extends BasePresenter {
    private static StatisticsManager mInstance;

    /**
     * The instance is created on the first call; a second null check inside the lock stops two
     * racing threads from each creating one.
     */
    public static StatisticsManager getInstance() {
        if (mInstance == null) {
            synchronized (StatisticsManager.class) {
                if (mInstance == null) {
                    mInstance = new StatisticsManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void detachView() {
        unSubscribe();
    }

    public void clickStatistics(String type){
        LogUtil.i(getClass().getSimpleName(),"clickStatistics type:"+type);
        addSubscription(MiniRest.getInstance().clickStatistics(type));
    }

    /**
     * 皮肤切换统计
     */
    public void themeChangeStatistics() {
        // Requires a selected theme for the stored style mode, because its fields are read without
        // a null check.
        Theme themeSelected = ThemeManager.getInstance().getThemeSelected(AppPreference.getInstance(MiniApp.getInstance().getApplicationContext()).getStyleMode());
        // The code is style mode plus 1000, a dash, then 1 for a default theme, 2 if the resource
        // name contains "ic_theme", else 3; for example style mode 3 with a non-default "ic_theme"
        // resource gives "1003-2".
        String type = "" + (1000 + AppPreference.getInstance(MiniApp.getInstance().getApplicationContext()).getStyleMode()) + "-" + (themeSelected.getIsDefault() ? 1 : (themeSelected.getMRes().contains("ic_theme") ? 2 : 3));
        if(!StringUtil.isEmpty(type)){
            LogUtil.i(getClass().getSimpleName(),"themeChangeStatistics type:"+type);
            addSubscription(MiniRest.getInstance().clickStatistics(type));
        }
    }

    /**
     * 新增用户统计
     */
    public void newlyAddedStatistics() {
        addSubscription(MiniRest.getInstance().newlyAddedStatistics());
    }

    /**
     * 使用时长统计
     * @param openTime   起始时间戳(精度为s)
     */
    public void durationStatistics(long openTime){
        // openTime must be in seconds to match the seconds clock; for example opened at 1700000000
        // and sent at 1700000600 reports 600.
        addSubscription(MiniRest.getInstance().durationStatistics(System.currentTimeMillis()/1000-openTime));
    }

    /**
     * 广告位点击统计
     * @param advertisement
     */
    public void advertisementClickStatistics(int type,Advertisement advertisement) {
        // The advertisement must be non-null; its position id, ad type, ad id and delivery type
        // are sent.
        addSubscription(MiniRest.getInstance().advertisementClickStatistics(type,advertisement.getPostion_id(), advertisement.getAdtype(), advertisement.getAdid(),advertisement.getDelivery_type()));
    }

    public void advertisementClickStatistics(int adPosition,int position,String adtype,String adid,String deliveryType){
        // Same request built from loose fields; the int position is sent as text, for example 5
        // becomes "5".
        addSubscription(MiniRest.getInstance().advertisementClickStatistics(adPosition,position+"",adtype,adid,deliveryType));
    }

    /**
     * 广告请求/展示统计
     * @param advertisement
     */
    public void advertisementRequestStatistics(int type,int showType,Advertisement advertisement) {
        // The advertisement must be non-null; type and showType are sent ahead of its fields.
        addSubscription(MiniRest.getInstance().advertisementRequestStatistics(type, showType, advertisement.getPostion_id(), advertisement.getAdtype(), advertisement.getAdid(),advertisement.getDelivery_type()));
    }

    public void advertisementRequestStatistics(int adPosition,int showType,int position,String adtype,String adid,String deliveryType){
        // Loose-field form; the position is converted to text as in the click overload.
        addSubscription(MiniRest.getInstance().advertisementRequestStatistics(adPosition, showType, position+"", adtype, adid,deliveryType));
    }

    /**
     * 广告跳过状态统计
     * @param advertisement
     */
    public void advertisementSkipStatistics(int adPosition,Advertisement advertisement){
        // The skip report omits the ad type, unlike the click and request reports.
        addSubscription(MiniRest.getInstance().advertisementSkipStatistics(adPosition,advertisement.getPostion_id(), advertisement.getAdid(),advertisement.getDelivery_type()));
    }

    public void advertisementSkipStatistics(int adPosition,int position,String adid,String deliveryType){
        addSubscription(MiniRest.getInstance().advertisementSkipStatistics(adPosition,position+"", adid,deliveryType));
    }

    @Override
    public BaseView getBaseView() {
        // There is no view behind this presenter.
        return null;
    }

    @Override
    public void success(Object response) {

    }
}
