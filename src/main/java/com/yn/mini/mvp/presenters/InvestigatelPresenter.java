/*
 * Loads an Investigatel result from MiniRest and shows it on an InvestigatelView. The call is
 * registered through addSubscription, and detachView ends it.
 */
package com.yn.mini.mvp.presenters;

import com.yn.mini.model.investigate.Investigatel;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.mvp.views.InvestigatelView;
import com.yn.mini.network.api.MiniRest;

public class InvestigatelPresenter extends BasePresenter {
    public InvestigatelPresenter(InvestigatelView mView) {
        this.mView = mView;
    }

    public void getInvestigatel(){
        addSubscription(MiniRest.getInstance().getInvestigatel());
    }

    private InvestigatelView mView;

    @Override
    public BaseView getBaseView() {
        return mView;
    }

    @Override
    public void success(Object object) {
        // A reply whose data is null counts as a failed load and calls investigateLoadFail instead
        // of showing anything; other result types are ignored.
        if(object instanceof Investigatel){
            Investigatel investigatel= (Investigatel) object;
            if(investigatel.getData()!=null){
                mView.showInvestigatel(investigatel);
            }else {
                mView.investigateLoadFail();
            }
        }
    }

    @Override
    public void detachView() {
        unSubscribe();
    }
}
