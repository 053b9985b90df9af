/*
 * Pairs a date string with the History entries listed under it. Setters return this, so a group
 * can be built in one chained expression; the list is stored by reference, not copied.
 */
package com.yn.mini.model.history;

import java.util.List;

public class HistoryGroup {

    private String mDate;

    private List<History> mHistories;

    public HistoryGroup(String aDate, List<History> aHistories) {
        mDate = aDate;
        mHistories = aHistories;
    }

    public HistoryGroup setHistories(List<History> aHistories) {
        mHistories = aHistories;
        return this;
    }

    public List<History> getHistories() {
        return mHistories;
    }

    public HistoryGroup setDate(String aDate) {
        mDate = aDate;
        return this;
    }

    public String getDate() {
        return mDate;
    }
}
