/*
 * All five converters share toPx; the context ones use that context's density, the others use
 * Resources.getSystem, which ignores any per-context configuration.
 */
package display;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

/**
 * dp to pixel sizes, by a context's density or, without one, the screen's.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return toPx(dp, context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        return toPx(dp, Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return toPx(dp, context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp) {
        return toPx(dp, Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp(Context context, float dp) {
        return toPx(dp, context.getResources().getDisplayMetrics().density);
    }

    /** The device model, e.g. "Pixel 7", as the server's "model" field wants it. */
    public static String getModel() {
        return Build.MODEL;
    }

    private static int toPx(float dp, float density) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5 = 28. Negatives truncate toward zero, e.g. -1 dp at 1.5 gives -1.5 + 0.5 = -1.
        return (int) (dp * density + 0.5f);
    }
}
