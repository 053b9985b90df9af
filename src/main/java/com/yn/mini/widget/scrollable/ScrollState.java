/*
 * Three states passed to callbacks on touch up or cancel: stopped, upward, downward.
 */
package com.yn.mini.widget.scrollable;

/**
 * 滚动状态
 */
public enum ScrollState {
    STOP, UP, DOWN
}
