package com.yn.mini.mvp.views;

import com.yn.mini.model.mecenter.PointSiginBean;
import com.yn.mini.model.mecenter.PointStatusBean;
import com.yn.mini.model.mecenter.PointTaskResponse;

/**
 * The user centre's points: sign-in status, a sign-in's result and the task list.
 */
public interface PointView extends BaseView {
    void onPointStatus(PointStatusBean mBean);

    void onPointSigin(PointSiginBean mBean);

    /**
     * Takes the whole response, while the other two callbacks get only the payload.
     */
    void onPointList(PointTaskResponse response);
}
