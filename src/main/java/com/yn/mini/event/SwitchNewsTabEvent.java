/*
 * Immutable event holding the index of the news channel tab to show.
 */
package com.yn.mini.event;

/**
 * 切换到第index个新闻频道
 */
public class SwitchNewsTabEvent {
    private int index;

    public SwitchNewsTabEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
