/*
 * Carries a URL string, set once in the constructor, with no setter.
 */
package com.yn.mini.event;

public class OpenUrl {

    private String url;

    public OpenUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
