// Stand-in for the refused SmartRefreshLayout library: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** What a refresh layout offers to code that holds it by this type. */
public interface RefreshLayout {

    /** Turns pulling up to load more on or off. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Shows the header and starts a refresh as if the user had pulled; false if it can't start. */
    boolean autoRefresh();
}
