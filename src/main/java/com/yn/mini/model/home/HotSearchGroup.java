/*
 * Collects HotSearch items in a list that starts empty, so addData works on a new instance.
 */
package com.yn.mini.model.home;

import java.util.ArrayList;
import java.util.List;

public class HotSearchGroup {
    private List<HotSearch> mHotSearches = new ArrayList<>();

    /**
     * Stores the caller's list itself; passing null makes later addData calls throw.
     */
    public void setHotSearches(List<HotSearch> aHotSearches) {
        mHotSearches = aHotSearches;
    }

    public List<HotSearch> getHotSearches() {
        return mHotSearches;
    }

    public void addData(HotSearch aHotSearch) {
        mHotSearches.add(aHotSearch);
    }
}
