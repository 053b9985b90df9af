/*
 * Reports a finished task so the user earns points, and passes the AddPointBean reply to
 * TaskView.completeTask.
 */
package com.yn.mini.mvp.presenters;

import com.yn.mini.model.mecenter.AddPointBean;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.mvp.views.TaskView;
import com.yn.mini.network.api.MiniRest;

public class TaskPresenter extends BasePresenter {
    TaskView taskView;

    public TaskPresenter(TaskView taskView) {
        this.taskView = taskView;
    }

    @Override
    public BaseView getBaseView() {
        return taskView;
    }

    @Override
    public void success(Object data) {
        // Other reply types are ignored.
        if(data instanceof AddPointBean){
            AddPointBean addPointBean = (AddPointBean) data;
            taskView.completeTask(addPointBean);
        }
    }

    @Override
    public void detachView() {
        unSubscribe();
    }


    public void addPoint(String userId,String taskId,String username,String appVersion,String sign){
        // All five arguments are passed to MiniRest unchanged; sign comes from the caller.
        addSubscription(MiniRest.getInstance().addPoint(userId,taskId,username,appVersion,sign));
    }




}
