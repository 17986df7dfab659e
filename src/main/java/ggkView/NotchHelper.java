/*
 * Only edits the params passed in; they take effect once applied to the window, and before Android
 * 9 they are left unchanged.
 */
package ggkView;

import android.os.Build;
import android.view.WindowManager;

/**
 * Lets a full-screen window draw into the display cutout (notch) area.
 */
public final class NotchHelper {

    private NotchHelper() {
    }

    /** Sets the window's cutout mode to short edges where the system has one (Android 9 and later). */
    public static void fitNotch(WindowManager.LayoutParams params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }
}
