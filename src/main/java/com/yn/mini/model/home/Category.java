package com.yn.mini.model.home;

/**
 * Title row above a block of the home list; a news channel's row also shows "more".
 */
public class Category {
    public final String title;
    public final String icon;
    /**
     * Private with a getter, unlike title and icon; all three are fixed at construction.
     */
    private final boolean newsChannel;

    public Category(String title, String icon, boolean newsChannel) {
        this.title = title;
        this.icon = icon;
        this.newsChannel = newsChannel;
    }

    public boolean isNewsChannel() {
        return newsChannel;
    }
}
