/*
 * Describes one selectable search engine: a display name, a small and a big icon, a url, and an
 * int flag marking the default engine. All fields are set through setters.
 */
package com.yn.mini.model.search;

/**
 * A search engine of the search bar; defaultEngine 1 marks the default one.
 */
public class SearchEngine {
    private String name;
    private String icon;
    private String bigicon;
    private String url;
    /**
     * An int rather than a boolean; a new instance starts at 0, so it is not the default until the
     * field is set to 1.
     */
    private int defaultEngine;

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

    public String getBigicon() {
        return bigicon;
    }

    public void setBigicon(String bigicon) {
        this.bigicon = bigicon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDefaultEngine() {
        return defaultEngine;
    }

    public void setDefaultEngine(int defaultEngine) {
        this.defaultEngine = defaultEngine;
    }
}
