/*
 * Callback with one method that receives a boolean flag when a page change occurs.
 */
package com.yn.mini.widget;

public interface UCRootViewPageChangeListener {

    void onPageChanged(boolean isShowPageContent);
}
