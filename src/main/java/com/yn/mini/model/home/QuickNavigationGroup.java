/*
 * A plain holder for one home-page block: a title and icon string plus the list of QuickNavigation
 * cells it shows. Its content list stays null until setContent is called.
 */
package com.yn.mini.model.home;

import java.util.List;

/**
 * 常用功能快捷入口: a titled block of quick navigation cells.
 */
public class QuickNavigationGroup {
    private String title;
    private String icon;
    private List<QuickNavigation> content;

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

    public List<QuickNavigation> getContent() {
        return content;
    }

    public void setContent(List<QuickNavigation> content) {
        this.content = content;
    }
}
