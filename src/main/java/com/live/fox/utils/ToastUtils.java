/*
 * Every show form ends in showText, which needs CommonApp.appContext to be set. The resource forms
 * resolve their string first, on the calling thread.
 */
package com.live.fox.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.live.fox.common.CommonApp;

/**
 * Shows toasts with the application context. Calls from a background thread are posted to the
 * main thread, so callbacks can show a message from wherever they run.
 */
public final class ToastUtils {

    /**
     * Bound to the main looper, so it can be created on whatever thread first loads this class.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /** Shows the text for Toast.LENGTH_SHORT. */
    public static void show(String text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(String text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    /** Shows the string resource for Toast.LENGTH_SHORT. */
    public static void showShortRes(int resId) {
        showText(CommonApp.appContext.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(String text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showToastRes(int resId) {
        showText(CommonApp.appContext.getString(resId), Toast.LENGTH_SHORT);
    }

    private static void showText(final String text, final int duration) {
        // On the main thread the toast shows at once. Elsewhere it is posted, because a Toast must
        // be created on a thread with a looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(CommonApp.appContext, text, duration).show();
        } else {
            // text and duration are final so the posted Runnable can capture them. The toast shows
            // when the main thread reaches the message.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CommonApp.appContext, text, duration).show();
                }
            });
        }
    }
}
