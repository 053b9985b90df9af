/*
 * Holds one bookmark's id, title, URL and group title, plus an icon bitmap and a selection flag,
 * and can be sent through a Parcel. Only id, title, url and kindTitle are written to and read back
 * from the Parcel, in that order, so icon and isSelected come out as null and false on the other
 * side. equals(BookMark) counts two bookmarks as the same when title and URL match, ignoring id
 * and group.
 */
package com.yn.mini.model.bookmark;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class BookMark implements Parcelable {

    private Long id ;
    private String title ;
    private String url;

    private String kindTitle;
    /**
     * Kept only in memory: the Parcel methods neither write nor read it.
     */
    private Bitmap mIcon; // ICON （图片）
    /*在进行分组选择书签进行删除时，这个字段表示，该书签是否已经被选中删除*/
    private boolean isSelected = false;

    public BookMark() {

    }

    /**
     * The primitive id is boxed into a Long, and kindTitle stays null.
     */
    public BookMark(long id, String title,String url){
        setId(id);
        setTitle(title);
        setUrl(url);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every value.
     */
    protected BookMark(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        url = in.readString();
        kindTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue, unlike writeLong, can carry a null id across the Parcel.
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(kindTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds bookmarks through the Parcel constructor, so only the four parceled fields survive
     * the trip.
     */
    public static final Creator<BookMark> CREATOR = new Creator<BookMark>() {
        @Override
        public BookMark createFromParcel(Parcel source) {
            return new BookMark(source);
        }

        @Override
        public BookMark[] newArray(int size) {
            return new BookMark[size];
        }
    };

    public BookMark(Long id, String title, String url, String kindTitle) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.kindTitle = kindTitle;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setKindTitle(String kindTitle) {
        this.kindTitle = kindTitle;
    }

    public String getKindTitle() {
        return kindTitle;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * 设置ICON
     *
     * @param bitmap 图片
     */
    public void setIcon(Bitmap bitmap) {
        mIcon = bitmap;
    }

    public Bitmap getIcon() {
        return mIcon;
    }

    /**
     * This overloads rather than overrides Object.equals, so code that calls equals(Object), such
     * as List.contains, still compares by identity. It throws NullPointerException when markItem
     * or its title or URL is null.
     */
    public boolean equals(BookMark markItem) {
        if (markItem.getTitle().equals(getTitle()) && markItem.getUrl().equals(getUrl())) {
            return true;
        }
        return false;
    }
}
