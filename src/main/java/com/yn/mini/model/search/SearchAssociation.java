/*
 * Wraps one keyword string in a Parcelable, and SearchAssociationGroup creates one per suggestion
 * it parses. The keyword is the only state, written and read as a single string, so a null keyword
 * round-trips through a Parcel as null.
 */
package com.yn.mini.model.search;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchAssociation implements Parcelable {
    //关键词
    private String mKeyword;

    /**
     * There is no no-argument constructor, so building an instance needs either a keyword or a
     * Parcel.
     */
    public SearchAssociation(String keyword) {
        mKeyword = keyword;
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    public String getKeyword() {
        return mKeyword;
    }

    //============================Parcelable============================
    protected SearchAssociation(Parcel in) {
        mKeyword = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mKeyword);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchAssociation> CREATOR = new Creator<SearchAssociation>() {
        @Override
        public SearchAssociation createFromParcel(Parcel in) {
            return new SearchAssociation(in);
        }

        @Override
        public SearchAssociation[] newArray(int size) {
            return new SearchAssociation[size];
        }
    };
}
