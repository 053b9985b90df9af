// Stand-in for DUtil's com.othershe.dutil.data.DownloadData (not served by Maven Central).
package com.othershe.dutil.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One download: its URL, target folder (null for the default one) and file name, how far it got
 * and its status (one of the constants below).
 */
public class DownloadData implements Parcelable {
    public static final int NONE = 0x1000;
    public static final int START = 0x1001;
    public static final int PROGRESS = 0x1002;
    public static final int PAUSE = 0x1003;
    public static final int RESUME = 0x1004;
    public static final int CANCEL = 0x1005;
    public static final int RESTART = 0x1006;
    public static final int FINISH = 0x1007;
    public static final int ERROR = 0x1008;
    public static final int WAIT = 0x1009;
    public static final int DESTROY = 0x1010;

    private String url;
    private String path;
    private String name;
    private int currentLength;
    private int totalLength;
    private float percentage;
    private int status = NONE;

    public DownloadData(String url, String path, String name) {
        this.url = url;
        this.path = path;
        this.name = name;
    }

    protected DownloadData(Parcel in) {
        url = in.readString();
        path = in.readString();
        name = in.readString();
        currentLength = in.readInt();
        totalLength = in.readInt();
        percentage = in.readFloat();
        status = in.readInt();
    }

    public static final Creator<DownloadData> CREATOR = new Creator<DownloadData>() {
        @Override
        public DownloadData createFromParcel(Parcel in) {
            return new DownloadData(in);
        }

        @Override
        public DownloadData[] newArray(int size) {
            return new DownloadData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeInt(currentLength);
        dest.writeInt(totalLength);
        dest.writeFloat(percentage);
        dest.writeInt(status);
    }

    /**
     * Takes over every field of the other record.
     */
    public void copy(DownloadData other) {
        url = other.url;
        path = other.path;
        name = other.name;
        currentLength = other.currentLength;
        totalLength = other.totalLength;
        percentage = other.percentage;
        status = other.status;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public int getCurrentLength() {
        return currentLength;
    }

    public void setCurrentLength(int currentLength) {
        this.currentLength = currentLength;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
