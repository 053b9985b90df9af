/*
 * Receives either the loaded survey through showInvestigatel or a call to investigateLoadFail.
 */
package com.yn.mini.mvp.views;

import com.yn.mini.model.investigate.Investigatel;

/**
 * The survey's first page.
 */
public interface InvestigatelView extends BaseView {
    void showInvestigatel(Investigatel investigatel);

    void investigateLoadFail();
}
