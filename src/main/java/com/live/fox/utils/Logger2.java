/*
 * A single debug method under TAG; a null message logs as "null".
 */
package com.live.fox.utils;

import android.util.Log;

/**
 * A second debug log, under its own tag so its lines can be told from LogUtils' lines.
 */
public final class Logger2 {

    private static final String TAG = "Logger2";

    private Logger2() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
