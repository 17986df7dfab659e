/*
 * Plain visibility setters.
 */
package com.live.fox.utils;

import android.view.View;

/**
 * Shows and hides views.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Takes a loading indicator off the screen. */
    public static void hideLoading(View loadingView) {
        // GONE also frees the space the view took in the layout, unlike INVISIBLE.
        loadingView.setVisibility(View.GONE);
    }
}
