/*
 * Describes a divider by its margin and height; the one-argument constructor keeps the field's
 * default height, and the two-argument constructor replaces it.
 */
package com.yn.mini.model.home;

/**
 * 分割线
 * 默认分割线高度为1
 */
public class DividerLine {
    private int mHeight = 1;
    private int mMargin = 0;

    /**
     * Example: new DividerLine(8) gives margin 8, with the height left at 1.
     */
    public DividerLine(int aMargin) {
        mMargin = aMargin;
    }

    public DividerLine(int aMargin, int aHeight) {
        mMargin = aMargin;
        mHeight = aHeight;
    }

    public void setHeight(int aHeight) {
        mHeight = aHeight;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setMargin(int aMargin) {
        mMargin = aMargin;
    }

    public int getMargin() {
        return mMargin;
    }
}
