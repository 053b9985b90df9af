package com.yn.mini.network.model.news;

/**
 * Element type of the older network/model answers only; the app uses the classes in
 * com.yn.mini.model.
 */
public class NewsChannel {
}
