/*
 * Stored home-page bookmark with a Long key, a title and a URL. It can copy its title and URL from
 * a BookMark, and it compares with one by those two values.
 */
package com.yn.mini.model.home;

import com.yn.mini.model.bookmark.BookMark;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 添加到首页的书签
 */
@Entity
public class HomeBookMark {
    @Id
    private Long id;
    private String title;
    private String url;

    /*只带标题的占位项，如"goto_book_mark"*/
    public HomeBookMark(String title) {
        this.title = title;
    }

    /*由书签生成，id留空由数据库分配*/
    public HomeBookMark(BookMark bookMark) {
        // Copies only title and URL, so later setter calls on the source bookmark do not reach
        // this entry.
        this.title = bookMark.getTitle();
        this.url = bookMark.getUrl();
    }

    public HomeBookMark(Long id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public HomeBookMark() {
    }

    /*标题和网址都相同即为同一书签*/
    public boolean isEqual(BookMark bookMark) {
        // Ignores id; e.g. a placeholder with only a title and a null url matches only a BookMark
        // whose url is also null.
        return bookMark != null && equalsText(title, bookMark.getTitle()) && equalsText(url, bookMark.getUrl());
    }

    /**
     * Two nulls count as equal; a null and a non-null count as different.
     */
    private static boolean equalsText(String a, String b) {
        return a == null ? b == null : a.equals(b);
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
}
