/*
 * Extends BaseData with a list of SearchAdvertisement items; each can be copied into a
 * SearchAdvertisementBrother for parceling.
 */
package com.yn.mini.model.suggest;

import com.yn.mini.model.BaseData;

import java.util.List;

public class SearchAdvertisementGroup extends BaseData {
    private List<SearchAdvertisement> data;

    public List<SearchAdvertisement> getData() {
        return data;
    }

    public void setData(List<SearchAdvertisement> data) {
        this.data = data;
    }
}
