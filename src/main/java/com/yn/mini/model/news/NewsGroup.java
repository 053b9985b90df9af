package com.yn.mini.model.news;

import java.util.List;

/**
 * The news block of the home page: the titles of its channel tabs.
 */
public class NewsGroup {
    private List<String> newsChannelTitles;

    /**
     * Keeps the caller's list itself, so later changes to that list show here.
     */
    public NewsGroup(List<String> newsChannelTitles) {
        this.newsChannelTitles = newsChannelTitles;
    }

    public List<String> getNewsChannelTitles() {
        return newsChannelTitles;
    }
}
