/*
 * Sends logout and profile-update requests through MiniRest and registers each with
 * addSubscription. Results come back to an EditUserProfileView. Only a LoginResult reaches the
 * view, through updateUserProfile. Any failure calls error() after the base handling, and
 * detachView drops the subscriptions.
 */
package com.yn.mini.mvp.presenters;

import com.yn.mini.model.BaseData;
import com.yn.mini.model.LogOutResult;
import com.yn.mini.model.LoginResult;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.mvp.views.EditUserProfileView;
import com.yn.mini.network.api.MiniRest;

import okhttp3.RequestBody;

public class EditUserProfilePresenter extends BasePresenter{
    private EditUserProfileView mProfileView;
    public EditUserProfilePresenter(EditUserProfileView baseView) {
        this.mProfileView=baseView;
    }

    public void logOut(){
        addSubscription(MiniRest.getInstance().logOut());
    }

    /**
     * The body goes to updateUserProfile unchanged; the caller must build its content.
     */
    public void updateUserInfo(RequestBody  body){
        addSubscription(MiniRest.getInstance().updateUserProfile(body));
    }

    @Override
    public BaseView getBaseView() {
        return mProfileView;
    }

    @Override
    public void success(Object object) {
        // Branches are tried in order, so an object matching an earlier type never reaches a later
        // one; the LogOutResult and BaseData branches only cast and take no further action.
        if(object instanceof LogOutResult){
            LogOutResult logOutResult= (LogOutResult) object;
        }
        else if(object instanceof LoginResult){
            LoginResult loginResult= (LoginResult) object;
            mProfileView.updateUserProfile(loginResult);
        }
        else if(object instanceof BaseData){
            BaseData baseData= (BaseData) object;
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // The base handling runs first, then the view is told through error().
        super.onFailure(code, message);
        mProfileView.error();
    }

    @Override
    public void detachView() {
        unSubscribe();
    }
}
