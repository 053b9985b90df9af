package com.yn.mini.mvp.views;

import com.yn.mini.model.investigate.Investigatel;

/**
 * The survey's first page.
 */
public interface InvestigatelView extends BaseView {
    void showInvvestigatel(Investigatel investigatel);

    void investigateLoadFail();
}
