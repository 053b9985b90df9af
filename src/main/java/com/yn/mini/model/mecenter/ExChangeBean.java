/*
 * Describes one goods item for the points exchange: a name and icon for display, point kept as a
 * string, and a link. All four are strings that stay null until set.
 */
package com.yn.mini.model.mecenter;

/**
 * 积分兑换的热门商品
 */
public class ExChangeBean {
    private String name;
    private String icon;
    private String point;
    private String link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
