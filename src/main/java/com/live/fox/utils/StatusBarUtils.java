/*
 * Works through the window flags and the decor view's system UI visibility bits. Each method reads
 * the current bits, changes only its own and writes them back, so the others' bits survive. The
 * boolean aliases end in setDarkIcons and the int aliases in setTranslucent; setFullScreen stands
 * alone.
 */
package com.live.fox.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar set-up for the screens.
 * <p>
 * The (Activity, boolean) forms choose the icon colour: true gives dark icons for a light bar,
 * false light (white) icons. The (Activity, int) forms lay the screen under the status bar and
 * tint the bar black with the given alpha (0 fully clear, 0x70 the usual dimming); such screens
 * pad their top by {@link #getStatusBarHeight()} themselves.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Height of the system status bar in pixels. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // Read from the platform's own resources; a device without this dimen gives 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * All six boolean forms do the same thing; darkIcons true sets
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
     */
    public static void setLightStatusBar(Activity activity, boolean darkIcons) {
        setDarkIcons(activity, darkIcons);
    }

    public static void setDarkMode(Activity activity, boolean darkIcons) {
        setDarkIcons(activity, darkIcons);
    }

    public static void setLightMode(Activity activity, boolean darkIcons) {
        setDarkIcons(activity, darkIcons);
    }

    public static void setStatusBar(Activity activity, boolean darkIcons) {
        setDarkIcons(activity, darkIcons);
    }

    public static void setStatusBarMode(Activity activity, boolean darkIcons) {
        setDarkIcons(activity, darkIcons);
    }

    public static void setStatusBarStyle(Activity activity, boolean darkIcons) {
        setDarkIcons(activity, darkIcons);
    }

    /**
     * All four int forms do the same thing; alpha runs from 0 to 255.
     */
    public static void init(Activity activity, int alpha) {
        setTranslucent(activity, alpha);
    }

    public static void setColor(Activity activity, int alpha) {
        setTranslucent(activity, alpha);
    }

    public static void setStatusBarStyle(Activity activity, int alpha) {
        setTranslucent(activity, alpha);
    }

    public static void setStatusBarColor(Activity activity, int alpha) {
        setTranslucent(activity, alpha);
    }

    /**
     * Hides the status bar for a full-screen page; with hideNavigation the navigation bar is
     * hidden too until the user swipes it back.
     */
    public static void setFullScreen(Activity activity, boolean hideNavigation) {
        Window window = activity.getWindow();
        // The window flag and the visibility flag together hide the bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (hideNavigation) {
            // With IMMERSIVE_STICKY, a swipe shows the bars for a moment, after which they hide
            // again without these flags being cleared.
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decor.setSystemUiVisibility(flags);
    }

    private static void setDarkIcons(Activity activity, boolean darkIcons) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing only this bit turns the icons light and keeps the other visibility flags.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    private static void setTranslucent(Activity activity, int alpha) {
        Window window = activity.getWindow();
        // The translucent flag makes the system draw its own scrim and ignore setStatusBarColor.
        // DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the window paint the bar in that colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lays content under the bar, and LAYOUT_STABLE keeps the insets the
        // same when the bars hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Black with the given alpha: 0x70 is 112 of 255, about 44% opaque.
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }
}
