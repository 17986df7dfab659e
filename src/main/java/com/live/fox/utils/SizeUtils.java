package com.live.fox.utils;

import android.content.res.Resources;

/**
 * dp to pixel sizes by the screen's density.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds a positive result to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, giving 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
