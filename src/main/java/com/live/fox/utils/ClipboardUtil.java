/*
 * Copies plain text to the system clipboard through the application context and replaces the clip
 * that was there; "text" is only the clip's label, not its content.
 */
package com.live.fox.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.live.fox.common.CommonApp;

/**
 * Puts text on the system clipboard.
 */
public final class ClipboardUtil {

    private ClipboardUtil() {
    }

    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) CommonApp.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
