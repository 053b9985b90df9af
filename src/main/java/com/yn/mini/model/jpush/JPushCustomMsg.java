/*
 * Holds three strings, type, link and messageid, in a Parcelable so the message can be passed
 * between Android components. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.yn.mini.model.jpush;

import android.os.Parcel;
import android.os.Parcelable;

public class JPushCustomMsg implements Parcelable {

    private String type;

    private String link;

    private String messageid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public JPushCustomMsg() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(link);
        dest.writeString(messageid);
    }

    protected JPushCustomMsg(Parcel in) {
        type = in.readString();
        link = in.readString();
        messageid = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<JPushCustomMsg> CREATOR = new Parcelable.Creator<JPushCustomMsg>() {
        @Override
        public JPushCustomMsg createFromParcel(Parcel source) {
            return new JPushCustomMsg(source);
        }

        @Override
        public JPushCustomMsg[] newArray(int size) {
            return new JPushCustomMsg[size];
        }
    };
}
