/*
 * Holds one survey interest, an id and a title, and makes it Parcelable so it can move between
 * screens. writeToParcel writes the id and then the title, the protected constructor reads them
 * back in that order, and CREATOR hands that constructor to Android.
 */
package com.yn.mini.model.investigate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One interest the survey offers.
 */
public class LikeBean implements Parcelable {
    private int id;
    private String title;

    public LikeBean() {
    }

    /**
     * The reads must follow the write order; swapping them would try to read the title as an int.
     */
    protected LikeBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
        dest.writeInt(id);
        dest.writeString(title);
    }

    public static final Creator<LikeBean> CREATOR = new Creator<LikeBean>() {
        @Override
        public LikeBean createFromParcel(Parcel in) {
            return new LikeBean(in);
        }

        @Override
        public LikeBean[] newArray(int size) {
            return new LikeBean[size];
        }
    };
}
