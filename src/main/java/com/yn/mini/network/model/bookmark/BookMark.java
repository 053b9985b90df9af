package com.yn.mini.network.model.bookmark;

/**
 * Element type of the older network/model answers only; the app uses the classes in
 * com.yn.mini.model.
 */
public class BookMark {
}
