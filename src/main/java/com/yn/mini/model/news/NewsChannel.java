/*
 * Holds one news channel: a name, a channel string, a numeric id and a tab visibility flag. It is
 * Parcelable, but only name and channel are written to and read from a Parcel. An instance rebuilt
 * through CREATOR has id 0 and the flag false.
 */
package com.yn.mini.model.news;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsChannel implements Parcelable {

    private String name;

    private String channel;

    private long id;

    /**
     * getIsShowTab/setIsShowTab and getIsShowTabV2/setIsShowTabV2 both read and write this one
     * field, so either pair sees the other's changes.
     */
    private boolean isShowTabV2;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name and then channel, and the Parcel constructor reads them back in this same
        // order.
        dest.writeString(name);
        dest.writeString(channel);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean getIsShowTab() {
        return isShowTabV2;
    }

    public void setIsShowTab(boolean isShowTab) {
        this.isShowTabV2 = isShowTab;
    }

    public boolean getIsShowTabV2() {
        return isShowTabV2;
    }

    public void setIsShowTabV2(boolean showTabV2) {
        isShowTabV2 = showTabV2;
    }

    public NewsChannel() {
    }

    /**
     * Sets all four fields directly without checking any argument for null.
     */
    public NewsChannel(long id, boolean isShowTabV2, String name, String channel) {
        this.id = id;
        this.isShowTabV2 = isShowTabV2;
        this.name = name;
        this.channel = channel;
    }

    protected NewsChannel(Parcel in) {
        name = in.readString();
        channel = in.readString();
    }

    public static final Creator<NewsChannel> CREATOR = new Creator<NewsChannel>() {
        @Override
        public NewsChannel createFromParcel(Parcel source) {
            return new NewsChannel(source);
        }

        @Override
        public NewsChannel[] newArray(int size) {
            return new NewsChannel[size];
        }
    };
}
