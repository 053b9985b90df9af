package com.yn.mini.model.home;

/**
 * Search box settings of the home page: the hint shown in the empty box.
 */
public class Suggestion {
    /**
     * Null until set; the search box then has no hint.
     */
    private String default_search_content;

    public String getDefault_search_content() {
        return default_search_content;
    }

    public void setDefault_search_content(String default_search_content) {
        this.default_search_content = default_search_content;
    }
}
