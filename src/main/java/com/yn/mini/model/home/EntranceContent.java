package com.yn.mini.model.home;

/**
 * An activity entry on the home page: its icon, whether it shows, and where it leads (type 1001
 * opens the user centre, 1002 the link).
 */
public class EntranceContent {
    /**
     * Plain int, so values other than 1001 and 1002 pass through unchanged.
     */
    private int type;
    private String icon;
    private String link;
    /**
     * Defaults to false, so an entry stays hidden until enable is set true.
     */
    private boolean enable;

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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
