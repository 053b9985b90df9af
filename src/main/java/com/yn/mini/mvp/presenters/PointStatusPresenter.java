/*
 * Drives the points screen. Three request methods subscribe through MiniRest, and success routes
 * each reply by its response class to the matching PointView callback. A reply whose data is null
 * is dropped, and the view gets no call for it.
 */
package com.yn.mini.mvp.presenters;

import com.yn.mini.model.mecenter.MeCenterResponse;
import com.yn.mini.model.mecenter.PointSiginResponse;
import com.yn.mini.model.mecenter.PointStatusResponse;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.mvp.views.PointView;
import com.yn.mini.network.api.MiniRest;

public class PointStatusPresenter extends BasePresenter {
    PointView pointView;

    public PointStatusPresenter(PointView pointView) {
        this.pointView = pointView;
    }

    @Override
    public BaseView getBaseView() {
        return pointView;
    }

    @Override
    public void success(Object data) {
        if(data instanceof PointStatusResponse){
            PointStatusResponse pointStatusResponse = (PointStatusResponse) data;
            // A null payload is skipped so the view callbacks never receive null.
            if(pointStatusResponse.getData()!=null){
                pointView.onPointStatus(pointStatusResponse.getData());
            }
        }else if(data instanceof PointSiginResponse){
            PointSiginResponse pointSiginResponse = (PointSiginResponse) data;
            if(pointSiginResponse.getData()!=null){
                pointView.onPointSigin(pointSiginResponse.getData());
            }
        }else if(data instanceof MeCenterResponse){
            MeCenterResponse meCenterResponse = (MeCenterResponse)data;
            if(meCenterResponse.getData()!=null){
                pointView.onPointList(meCenterResponse.getData());
            }
        }
    }

    @Override
    public void detachView() {
        unSubscribe();
    }

    public void getPointTask(String userId,String appVersion,String username,String token){
        addSubscription(MiniRest.getInstance().getPointTask(userId,appVersion,username,token));
    }

    public void getPointSignStatus(String userId){
        addSubscription(MiniRest.getInstance().getPointSignStatus(userId));
    }

    /**
     * The sign value is passed through unchanged; the caller builds it.
     */
    public void clickGetPoint(String userId,String username,String appVersion,String sign){
        addSubscription(MiniRest.getInstance().clickGetPoint(userId,username,appVersion,sign));
    }
}
