/*
 * Has no fields or methods; MoreNavigationGroupData uses it as the element type of its ad list.
 */
package com.yn.mini.model.home;

public class Advertisement {
}
