// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout, not served by Maven Central).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The pull-to-refresh calls the app makes on a refresh layout.
 */
public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /**
     * Color resources: the header background first, then the indicator color.
     */
    RefreshLayout setPrimaryColorsId(int... colorIds);

    /**
     * Starts a refresh as if the user had pulled; false when one is already running.
     */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);
}
