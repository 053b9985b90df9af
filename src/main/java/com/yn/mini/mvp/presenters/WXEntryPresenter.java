/*
 * Sends share-outcome statistics through MiniRest for the view given at construction. A Statistics
 * reply is cast but its content is not used.
 */
package com.yn.mini.mvp.presenters;

import com.yn.mini.model.statistics.Statistics;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.network.api.MiniRest;

public class WXEntryPresenter extends BasePresenter {
    private BaseView mView;


    public WXEntryPresenter(BaseView view) {
        mView = view;
    }

    @Override
    public BaseView getBaseView() {
        return mView;
    }

    @Override
    public void success(Object response) {
        if (response instanceof Statistics) {
            Statistics statistics = (Statistics) response;

        }
    }

    @Override
    public void detachView() {

    }

    /**
     * 分享统计
     * @param type  1分享APP  2分享新闻   3分享图集
     * @param typeId  1 APP 2新闻   3图集
     * @param status  1分享成功，2分享失败 3分享取消
     */
    public void shareStatistics(int type,String typeId,int status){
        // The three codes are passed through unchanged; their meanings are listed above.
        addSubscription(MiniRest.getInstance().shareStatistics(type,typeId,status));
    }
}
