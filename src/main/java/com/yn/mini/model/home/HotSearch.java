/*
 * Holds one hot-search keyword so it can be passed between Android components in a Parcel.
 * writeToParcel writes the single title string, and CREATOR rebuilds the object through the
 * protected constructor.
 */
package com.yn.mini.model.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 热搜关键字; parceled so the search screen can hand it back.
 */
public class HotSearch implements Parcelable {
    private String title;

    public HotSearch() {
    }

    /**
     * Reads back the one string written by writeToParcel; a new field must be written and read in
     * the same order in both places.
     */
    protected HotSearch(Parcel in) {
        title = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    public static final Creator<HotSearch> CREATOR = new Creator<HotSearch>() {
        @Override
        public HotSearch createFromParcel(Parcel in) {
            return new HotSearch(in);
        }

        @Override
        public HotSearch[] newArray(int size) {
            return new HotSearch[size];
        }
    };
}
