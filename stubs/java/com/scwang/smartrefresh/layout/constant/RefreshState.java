// Stand-in for the refused SmartRefreshLayout library: only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** The states a SmartRefreshLayout goes through. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
