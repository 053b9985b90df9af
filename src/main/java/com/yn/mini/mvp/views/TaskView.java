package com.yn.mini.mvp.views;

import com.yn.mini.model.mecenter.AddPointBean;

/**
 * A screen that finishes tasks for points.
 */
public interface TaskView extends BaseView {
    /**
     * Receives the answer of MiniRest.addPoint, the same AddPointBean type the API returns.
     */
    void completeTask(AddPointBean mBean);
}
