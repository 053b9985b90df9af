/*
 * Receives the BaseData reply on success, or an error code with its message.
 */
package com.yn.mini.mvp.views;

import com.yn.mini.model.BaseData;

/**
 * The survey's interests page.
 */
public interface LikeView extends BaseView {
    void postSuccess(BaseData baseData);

    void error(int code, String msg);
}
