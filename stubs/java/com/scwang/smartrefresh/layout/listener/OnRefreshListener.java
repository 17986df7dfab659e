// Stand-in for the refused SmartRefreshLayout library: only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Told when the user pulls the layout down far enough to refresh. */
public interface OnRefreshListener {
    /**
     * The library's onRefresh takes a RefreshLayout instead.
     */
    void onRefresh(@NonNull SmartRefreshLayout refreshLayout);
}
