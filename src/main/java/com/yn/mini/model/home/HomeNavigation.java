/*
 * Wraps one raw JSON string without parsing it; the no-argument constructor leaves it null.
 */
package com.yn.mini.model.home;

public class HomeNavigation {
    private String json;

    public HomeNavigation(String aJson) {
        json = aJson;
    }

    public HomeNavigation() {
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
