/*
 * A titled group of Navigation entries; the list is stored by reference and may be null until set.
 */
package com.yn.mini.model.home;

import java.util.List;

public class QuickNavigation {
    private String title;
    private List<Navigation> content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String aTitle) {
        title = aTitle;
    }

    public List<Navigation> getContent() {
        return content;
    }

    public void setContent(List<Navigation> aContent) {
        content = aContent;
    }
}
