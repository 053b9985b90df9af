package com.yn.mini.model.home;

import java.util.List;

/**
 * The titled block of living navigation links at the bottom of the home page.
 */
public class BottomNavigationGroup {
    private String title;
    private String icon;
    private List<Navigation> content;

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

    public List<Navigation> getContent() {
        return content;
    }

    /**
     * Stores the list as given, without a copy, so later changes to the caller's list show here.
     * content is null until set.
     */
    public void setContent(List<Navigation> content) {
        this.content = content;
    }
}
