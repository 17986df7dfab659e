/*
 * Static pass-throughs to androidx ContextCompat, grouped by kind; the three nested classes give
 * the same drawable under three names.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Colours, drawables and permission checks of a context, read the same way on every API level
 * (through androidx ContextCompat).
 */
public final class ColorCompat {

    /** A shared lock object for callers that need one around these reads. */
    public static final Object lock = new Object();

    private ColorCompat() {
    }

    public static int getColor(Context context, int colorRes) {
        // Throws Resources.NotFoundException for an id that is not a colour resource.
        return ContextCompat.getColor(context, colorRes);
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this app. */
    public static int checkPermission(Context context, String permission) {
        // Checks the permission for this app's own process and user.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** Drawables, styled by the context's theme. */
    public static final class Drawables {
        private Drawables() {
        }

        public static Drawable getDrawable(Context context, int drawableRes) {
            // ContextCompat declares the result nullable, so a null drawable can come back.
            return ContextCompat.getDrawable(context, drawableRes);
        }
    }

    public static final class DrawableLoader {
        private DrawableLoader() {
        }

        public static Drawable getDrawable(Context context, int drawableRes) {
            return ContextCompat.getDrawable(context, drawableRes);
        }
    }

    public static final class ThemeDrawableProvider {
        private ThemeDrawableProvider() {
        }

        public static Drawable getDrawable(Context context, int drawableRes) {
            return ContextCompat.getDrawable(context, drawableRes);
        }
    }
}
