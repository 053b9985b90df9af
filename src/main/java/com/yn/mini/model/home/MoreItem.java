/*
 * Empty type with no fields or methods, carrying no data.
 */
package com.yn.mini.model.home;

public class MoreItem {

}
