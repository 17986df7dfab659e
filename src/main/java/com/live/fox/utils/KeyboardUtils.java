/*
 * Reports whether the IME is visible by reading the decor view's window insets. It hides the
 * keyboard by passing a view's window token to the InputMethodManager. Both hideKeyboard forms end
 * in hideSoftInput, so each needs a view that is attached to a window.
 */
package com.live.fox.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The soft keyboard of a screen: whether it is up, and putting it away.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** True while the soft keyboard covers part of the activity's window. */
    public static boolean isKeyboardShowing(Activity activity) {
        // The insets are null while the decor view is not attached, and that case reads as no
        // keyboard.
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    /** Puts the keyboard of the activity away. */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // getCurrentFocus is null when nothing has focus, so the decor view is used because it
        // still carries the window's token.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        hideSoftInput(view);
    }

    /** Puts away the keyboard of the window that the view is in. */
    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard even if it was opened explicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
