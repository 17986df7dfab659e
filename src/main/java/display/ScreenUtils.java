/*
 * Values are read on each call, so they follow rotation and window changes.
 */
package display;

import android.content.Context;

/**
 * The screen's size in pixels, as the context's resources see it (the current orientation).
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Rounds to the nearest pixel as DensityUtils does: 3 dp at 2.625 is 7.875 + 0.5, giving 8.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
