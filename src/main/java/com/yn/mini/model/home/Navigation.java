/*
 * Describes one navigation entry: two icon strings, a name, a link and a link type. It implements
 * Parcelable so an entry can be passed between Android components. writeToParcel and the Parcel
 * constructor must handle the same five fields in the same order.
 */
package com.yn.mini.model.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 导航栏入口
 */
public class Navigation implements Parcelable {
    private String icon;
    private String iconX2; //小图标x2倍
    private String name;
    private String link;
    private int linktype;
    /**
     * Not written to the parcel, so a copy rebuilt by CREATOR always has this flag false.
     */
    private boolean isFirstNavigation = false;

    public Navigation() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or reordering a
     * field on only one side shifts every value after it.
     */
    protected Navigation(Parcel in) {
        icon = in.readString();
        iconX2 = in.readString();
        name = in.readString();
        link = in.readString();
        linktype = in.readInt();
    }

    public void setFirstNavigation(boolean firstNavigation) {
        isFirstNavigation = firstNavigation;
    }

    public boolean isFirstNavigation() {
        return isFirstNavigation;
    }

    /**
     * Required by Parcelable: createFromParcel rebuilds an entry from a parcel, and newArray sizes
     * arrays of entries.
     */
    public static final Creator<Navigation> CREATOR = new Creator<Navigation>() {
        @Override
        public Navigation createFromParcel(Parcel in) {
            return new Navigation(in);
        }

        @Override
        public Navigation[] newArray(int size) {
            return new Navigation[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(iconX2);
        dest.writeString(name);
        dest.writeString(link);
        dest.writeInt(linktype);
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getLinktype() {
        return linktype;
    }

    public void setLinktype(int linktype) {
        this.linktype = linktype;
    }

    public String getIconX2() {
        return iconX2;
    }

    public void setIconX2(String iconX2) {
        this.iconX2 = iconX2;
    }
}
