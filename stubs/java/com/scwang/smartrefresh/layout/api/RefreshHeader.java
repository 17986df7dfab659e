// Stand-in for the refused SmartRefreshLayout library: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** A view shown above the content while it is pulled down and while it refreshes. */
public interface RefreshHeader {

    /** The view the layout places above its content. */
    @NonNull
    View getView();

    /** Called on each change of the layout's state, e.g. to show "release to refresh". */
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState);

    /**
     * Called when the refresh ends; returns how many milliseconds the header still stays
     * (for example to show "refresh done") before it is pushed back.
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
