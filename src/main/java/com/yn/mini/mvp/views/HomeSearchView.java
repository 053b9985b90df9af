package com.yn.mini.mvp.views;

import com.yn.mini.model.search.SearchAssociationGroup;
import com.yn.mini.model.suggest.SearchAdvertisementGroup;

/**
 * The search screen: ads and keyword suggestions for the typed text.
 */
public interface HomeSearchView extends BaseView {
    /**
     * Ads and suggestions come through separate calls, so each one updates on its own.
     */
    void onLoadSearchAdvertisementGroup(SearchAdvertisementGroup mSearchAdvertisementGroup);

    void onLoadSearchAssociationGroup(SearchAssociationGroup mSearchAssociationGroup);
}
