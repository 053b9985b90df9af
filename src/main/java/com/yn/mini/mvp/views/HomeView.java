/*
 * Declares five callbacks through which the home screen receives each loaded part: the navigation
 * group, the list of news channels, the weather, a comment and a page of hot news.
 */
package com.yn.mini.mvp.views;

import com.yn.mini.model.comment.Comment;
import com.yn.mini.model.home.NavigationGroup;
import com.yn.mini.model.news.NewsChannel;
import com.yn.mini.model.news.NewsResponse;
import com.yn.mini.model.weather.Weather;

import java.util.List;

/**
 * The browser's home: navigation, news channels, weather, comments and hot news.
 */
public interface HomeView extends BaseView {
    void onLoadedNavigation(NavigationGroup navigationGroup);

    void onLoadedNewsChannel(List<NewsChannel> channels);

    void onLoadedWeather(Weather weather);

    void onComment(Comment comment);

    void onHotNewsLoaded(NewsResponse newsResponse);
}
