/*
 * Gives screens short static entry points. init, add and addActivity all put an activity on the
 * stack held by ActivityUtils, which ignores one already there. setFullScreenContent draws the
 * content under a transparent status bar.
 */
package com.live.fox.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screens put themselves on the activity stack (kept by {@link ActivityUtils}) as they are
 * created.
 */
public final class ActivityUtil {

    private ActivityUtil() {
    }

    public static void init(Activity activity) {
        ActivityUtils.add(activity);
    }

    public static void add(Activity activity) {
        ActivityUtils.add(activity);
    }

    public static void addActivity(Activity activity) {
        ActivityUtils.add(activity);
    }

    /**
     * Lays the content out under a clear status bar, so the screen's own background shows
     * behind it.
     */
    public static void setFullScreenContent(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would keep the colour set below from showing.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Required for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // ORs in the layout flags so flags set earlier are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
