/*
 * Reports display-mode changes from the welcome screen through MiniRest. A Statistics reply is
 * cast but not used.
 */
package com.yn.mini.mvp.presenters;

import com.yn.mini.model.statistics.Statistics;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.network.api.MiniRest;

public class WelcomeSharedElementPresenter extends BasePresenter {
    private BaseView mView;


    public WelcomeSharedElementPresenter(BaseView view) {
        mView = view;
    }

    @Override
    public BaseView getBaseView() {
        return mView;
    }

    @Override
    public void success(Object response) {
        //开屏统计
        if (response instanceof Statistics) {
            Statistics statistics = (Statistics) response;

        }
    }

    @Override
    public void detachView() {

    }


    public void modeChangeStatistics(int type,int mode){
        // type and mode are sent unchanged; the reply reaches success.
        addSubscription(MiniRest.getInstance().modeChangeStatistics(type,mode));
    }
}
