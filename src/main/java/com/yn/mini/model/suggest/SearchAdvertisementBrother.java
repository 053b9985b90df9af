/*
 * Copies the eight fields of a SearchAdvertisement into a Parcelable so the values can travel in a
 * Parcel. Afterwards only name, link and position are exposed through getters. The copy is taken
 * once at construction, so later changes to the source object are not reflected.
 */
package com.yn.mini.model.suggest;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchAdvertisementBrother implements Parcelable {

    private int type;
    private String icon;
    private String name;
    private String desc;
    private String link;
    private String star;
    private String size;
    private int position;

    public String getName() {
        return name;
    }

    /**
     * Reads each value through the source's getters, so a null argument throws
     * NullPointerException on the first call.
     */
    public SearchAdvertisementBrother(SearchAdvertisement searchAdvertisement) {
        type = searchAdvertisement.getType();
        icon = searchAdvertisement.getIcon();
        name = searchAdvertisement.getName();
        desc = searchAdvertisement.getDesc();
        link = searchAdvertisement.getLink();
        star = searchAdvertisement.getStar();
        size = searchAdvertisement.getSize();
        position = searchAdvertisement.getPosition();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order int, six strings, int, and the Parcel constructor reads in exactly
        // this sequence. Reordering or inserting a field on only one side shifts every later
        // value.
        dest.writeInt(type);
        dest.writeString(icon);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(link);
        dest.writeString(star);
        dest.writeString(size);
        dest.writeInt(position);
    }

    protected SearchAdvertisementBrother(Parcel in) {
        type = in.readInt();
        icon = in.readString();
        name = in.readString();
        desc = in.readString();
        link = in.readString();
        star = in.readString();
        size = in.readString();
        position = in.readInt();
    }

    public static final Creator<SearchAdvertisementBrother> CREATOR = new Creator<SearchAdvertisementBrother>() {
        @Override
        public SearchAdvertisementBrother createFromParcel(Parcel source) {
            return new SearchAdvertisementBrother(source);
        }

        @Override
        public SearchAdvertisementBrother[] newArray(int size) {
            return new SearchAdvertisementBrother[size];
        }
    };

    public String getLink() {
        return link;
    }

    public int getPosition() {
        return position;
    }
}
