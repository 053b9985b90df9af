/*
 * Holds a list of Navigation entries that stays null until setData; setData returns this for
 * chaining.
 */
package com.yn.mini.model.home;

import java.util.List;

public class WebsiteNavigationGroup {

    private List<Navigation> mData;

    public WebsiteNavigationGroup setData(List<Navigation> aData) {
        mData = aData;
        return this;
    }

    public List<Navigation> getData() {
        return mData;
    }
}
