package com.yn.mini.model.home;

/**
 * 热点新闻: the news channel shown on the home page, with its title and icon.
 */
public class HotNews {
    private String title;
    private String icon;
    /**
     * Kept as text, so match it against channel values as strings, not numbers.
     */
    private String channelid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }
}
