package com.yn.mini.mvp.presenters;

import com.yn.mini.model.mecenter.MeCenterResponse;
import com.yn.mini.model.mecenter.PointSiginResponse;
import com.yn.mini.model.mecenter.PointStatusResponse;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.mvp.views.PointView;
import com.yn.mini.network.api.MiniRest;

/**
 * Presenter for point status, sign-in and the point list; each response type goes to its own view
 * callback.
 */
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
            PointStatusResponse mPointStatusRespone = (PointStatusResponse) data;
            // A response whose data is null is dropped without notifying the view.
            if(mPointStatusRespone.getData()!=null){
                pointView.onPointStatus(mPointStatusRespone.getData());
            }
        }else if(data instanceof PointSiginResponse){
            PointSiginResponse mPointSiginResponse = (PointSiginResponse) data;
            if(mPointSiginResponse.getData()!=null){
                pointView.onPointSigin(mPointSiginResponse.getData());
            }
        }else if(data instanceof MeCenterResponse){
            MeCenterResponse mMeCenterResponde = (MeCenterResponse)data;
            if(mMeCenterResponde.getData()!=null){
                pointView.onPointList(mMeCenterResponde.getData());
            }
        }
    }

    @Override
    public void detachView() {
        unSubscribe();
    }

    /**
     * The four credentials are passed to the request unchanged and in this order.
     */
    public void getPointTask(String userId,String token,String sign,String client_id){
        addSubscription(MiniRest.getInstance().getPointTask(userId,token,sign,client_id));
    }

    public void getPointSignStatus(String userId){
        addSubscription(MiniRest.getInstance().getPointSignStatus(userId));
    }

    public void clickGetPoint(String userId,String token,String sign,String client_id){
        addSubscription(MiniRest.getInstance().clickGetPoint(userId,token,sign,client_id));
    }
}
