/*
 * Fetches search advertisements and keyword suggestions through MiniRest for a HomeSearchView. An
 * advertisement reply goes to the view as it is. A suggestion reply arrives as a raw String and is
 * wrapped in a SearchAssociationGroup before delivery. Statistics replies are ignored.
 */
package com.yn.mini.mvp.presenters;

import com.pelvelio.www.utillibrary.StringUtil;
import com.yn.mini.model.search.SearchAssociationGroup;
import com.yn.mini.model.statistics.Statistics;
import com.yn.mini.model.suggest.SearchAdvertisementGroup;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.mvp.views.HomeSearchView;
import com.yn.mini.network.api.MiniRest;

public class HomeSearchPresenter extends BasePresenter {
    private HomeSearchView mHomeSearchView;

    public HomeSearchPresenter(HomeSearchView homeSearchView) {
        this.mHomeSearchView = homeSearchView;
    }

    @Override
    public BaseView getBaseView() {
        return mHomeSearchView;
    }

    @Override
    public void success(Object object) {
        if (object instanceof SearchAdvertisementGroup) {
            SearchAdvertisementGroup searchJumpGroup = (SearchAdvertisementGroup) object;
            mHomeSearchView.onLoadSearchAdvertisementGroup(searchJumpGroup);
        } else if (object instanceof String) {
            // Any String reply is treated as an association result and handed to the
            // SearchAssociationGroup constructor.
            SearchAssociationGroup associationGroup = new SearchAssociationGroup((String) object);
            mHomeSearchView.onLoadSearchAssociationGroup(associationGroup);
        }else if(object instanceof Statistics){

        }
    }

    @Override
    public void detachView() {
        unSubscribe();
    }

    /**
     * Unlike getSearchAssociation, there is no empty check; the keyword goes straight to MiniRest.
     */
    public void getSearchAdvertisement(String keyword) {
        addSubscription(MiniRest.getInstance().getSearchAdvertisement(keyword));
    }

    public void getSearchAssociation(String keyword) {
        // Keywords that StringUtil.isEmpty reports as empty send no request, so the view gets no
        // callback for them.
        if (StringUtil.isEmpty(keyword)) return;
        addSubscription(MiniRest.getInstance().getSearchAssociation(keyword));
    }
}
