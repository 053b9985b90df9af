/*
 * Fetches the extra navigation list from MiniRest and passes its data to a
 * MoreNavigationController. That controller also serves as this presenter's BaseView, so it must
 * implement that interface.
 */
package com.yn.mini.mvp.presenters;

import com.yn.mini.model.home.MoreNavigationGroup;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.network.api.MiniRest;
import com.yn.mini.ninja.View.MoreNavigationController;

public class MoreNavigationPresenter extends BasePresenter {
    private MoreNavigationController mBaseView;

    public MoreNavigationPresenter(MoreNavigationController baseView) {
        this.mBaseView=baseView;
    }

    @Override
    public BaseView getBaseView() {
        return mBaseView;
    }

    @Override
    public void success(Object object) {
        // Only the group's data is forwarded, not the group itself; other reply types are ignored.
        if (object instanceof MoreNavigationGroup) {
          mBaseView.onLoadMoreNavigations(((MoreNavigationGroup) object).getData());
        }
    }

    @Override
    public void detachView() {
        unSubscribe();
    }
    public void getMoreNavigations() {
        addSubscription(MiniRest.getInstance().getMoreNavigations());
    }
}
