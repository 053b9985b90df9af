/*
 * Plain holder for four navigation-page sections: the banner_top and title lists of Navigation,
 * one Banner in topimg, and the searchbar list of SearchEngin. Each getter returns exactly what
 * its setter stored. There is no defaulting or copying, so a section that was never set reads as
 * null.
 */
package com.yn.mini.network.model;

import java.util.List;

public class NavigationList {
    private List<Navigation> banner_top;
    private List<Navigation> title;
    private Banner topimg;
    private List<SearchEngin> searchbar;

    public List<Navigation> getBanner_top() {
        return banner_top;
    }

    public void setBanner_top(List<Navigation> banner_top) {
        this.banner_top = banner_top;
    }

    public List<Navigation> getTitle() {
        return title;
    }

    public void setTitle(List<Navigation> title) {
        this.title = title;
    }

    public Banner getTopimg() {
        return topimg;
    }

    public void setTopimg(Banner topimg) {
        this.topimg = topimg;
    }

    public List<SearchEngin> getSearchbar() {
        return searchbar;
    }

    public void setSearchbar(List<SearchEngin> searchbar) {
        this.searchbar = searchbar;
    }

}
