package com.yn.mini.model.home;

import java.util.List;

public class QuickNavigation {
    private String title;
    private List<Navigation> content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String aTitle) {
        // The setter wraps the value in brackets: "news" is stored as "[news]", and null becomes
        // "[null]". Routing the value back through this setter wraps it again.
        title = "[" + aTitle + "]";
    }

    public List<Navigation> getContent() {
        return content;
    }

    public void setContent(List<Navigation> aContent) {
        content = aContent;
    }
}
