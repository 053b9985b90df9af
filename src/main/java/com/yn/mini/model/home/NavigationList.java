/*
 * Holds the home page payload inside NavigationGroup: a suggestion, an entrance, title and top
 * banner entries, search engines, hot keywords and news, a top image and two navigation groups.
 * fastjson binds properties through these accessors when the manager parses stored JSON, so
 * renaming an accessor changes the JSON key it matches.
 */
package com.yn.mini.model.home;

import com.yn.mini.model.search.SearchEngine;

import java.util.List;

/**
 * 接口返回的所有主页数据
 */
public class NavigationList {

    private Suggestion suggest;

    private Entrance entrance;

    /**
     * 主页标题
     */
    private List<Navigation> title;

    /**
     * Top banner entries are plain Navigation items, unlike banner_bottom, which uses its own
     * group type.
     */
    private List<Navigation> banner_top;
    /**
     * Search engine choices, stored as given; no ordering or default is chosen here.
     */
    private List<SearchEngine> searchbar;

    /**
     * 热搜关键字
     */
    private List<HotSearch> hotkeyword;

    private HotNews hotnews;

    /**
     * A single Banner object, not a list, even though it sits beside banner_top.
     */
    private Banner topimg;

    /**
     * 常用功能快捷入口
     */
    private QuickNavigationGroup navigation;

    /**
     * Renaming getBanner_bottom or setBanner_bottom changes the property name that fastjson reads
     * and writes.
     */
    private BottomNavigationGroup banner_bottom;

    public void setSuggest(Suggestion aSuggest){
        suggest = aSuggest;
    }

    public Suggestion getSuggest(){
        return suggest;
    }

    public void setEntrance(Entrance aEntrance) {
        entrance = aEntrance;
    }

    public Entrance getEntrance() {
        return entrance;
    }

    public List<Navigation> getBanner_top() {
        return banner_top;
    }

    public void setBanner_top(List<Navigation> aBanner_top) {
        banner_top = aBanner_top;
    }

    public List<Navigation> getTitle() {
        return title;
    }

    public void setTitle(List<Navigation> aTitle) {
        title = aTitle;
    }

    public Banner getTopimg() {
        return topimg;
    }

    public void setTopimg(Banner aTopimg) {
        topimg = aTopimg;
    }

    public List<SearchEngine> getSearchbar() {
        return searchbar;
    }

    public void setSearchbar(List<SearchEngine> aSearchbar) {
        searchbar = aSearchbar;
    }

    public QuickNavigationGroup getNavigation() {
        return navigation;
    }

    public void setNavigation(QuickNavigationGroup aNavigation) {
        navigation = aNavigation;
    }

    public BottomNavigationGroup getBanner_bottom() {
        return banner_bottom;
    }

    public void setBanner_bottom(BottomNavigationGroup aBanner_bottom) {
        banner_bottom = aBanner_bottom;
    }

    public HotNews getHotnews() {
        return hotnews;
    }

    public void setHotnews(HotNews aHotnews) {
        hotnews = aHotnews;
    }

    public void setHotkeyword(List<HotSearch> aHotkeyword) {
        hotkeyword = aHotkeyword;
    }

    public List<HotSearch> getHotkeyword() {
        return hotkeyword;
    }
}
