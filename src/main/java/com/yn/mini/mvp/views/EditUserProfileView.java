package com.yn.mini.mvp.views;

import com.yn.mini.model.LoginResult;

/**
 * The profile editor: the updated user, or an error.
 */
public interface EditUserProfileView extends BaseView {
    void updateUserProfile(LoginResult loginResult);

    /**
     * Takes no details; the view picks what to show.
     */
    void error();
}
