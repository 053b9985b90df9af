package com.yn.mini.event;

import com.yn.mini.model.home.Navigation;

/**
 * Wraps one Navigation reference, set in the constructor and replaceable by setNavigation; the
 * reference is stored as given, with no null check.
 */
public class MoreNavigationEvent {

    private Navigation mNavigation;

    public MoreNavigationEvent(Navigation navigation) {
        mNavigation = navigation;
    }

    public Navigation getNavigation() {
        return mNavigation;
    }

    public void setNavigation(Navigation navigation) {
        mNavigation = navigation;
    }
}
