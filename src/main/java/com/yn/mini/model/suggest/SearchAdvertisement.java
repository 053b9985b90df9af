/*
 * Holds one suggested item for a search keyword. Its fields are a type code, an icon, a name, a
 * description, a link, star and size text, and a position. The two ints start at 0 and the strings
 * at null until set.
 */
package com.yn.mini.model.suggest;

/**
 * An app or site suggested for a search keyword.
 */
public class SearchAdvertisement {
    private int type;
    private String icon;
    private String name;
    private String desc;
    private String link;
    /**
     * star and size are strings, so a rating or a file size arrives as display text rather than a
     * number to compute with.
     */
    private String star;
    private String size;
    /**
     * Left at 0 when unset, so an item with no position looks the same as one placed at 0.
     */
    private int position;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
