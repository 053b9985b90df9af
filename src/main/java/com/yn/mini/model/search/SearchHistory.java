/*
 * Stores one search as a greenDAO entity with a boxed Long key and two strings. It also implements
 * Parcelable so the same object can be passed in a Parcel. The three-argument constructor sets
 * every field, and the no-argument one leaves all three null.
 */
package com.yn.mini.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索记录，id为搜索时间（毫秒）；作为搜索结果在页面间传递
 */
@Entity
public class SearchHistory implements Parcelable {
    /**
     * Boxed so it can be null. writeValue and readValue carry a null id through a Parcel, which
     * writeLong and readLong could not do.
     */
    @Id
    private Long id;
    private String title;//关键词 - 搜索引擎名
    private String url;//搜索结果网址

    public SearchHistory(Long id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public SearchHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    //============================Parcelable============================
    protected SearchHistory(Parcel in) {
        // Reads id, then title, then url, matching the order in writeToParcel; readValue gives
        // back null when a null id was written.
        id = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchHistory> CREATOR = new Creator<SearchHistory>() {
        @Override
        public SearchHistory createFromParcel(Parcel source) {
            return new SearchHistory(source);
        }

        @Override
        public SearchHistory[] newArray(int size) {
            return new SearchHistory[size];
        }
    };
}
