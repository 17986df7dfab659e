/*
 * Wraps android.util.Log at the debug, info, warn, error and verbose levels. Forms without a tag
 * use TAG. Every message passes through String.valueOf first, so a null message logs as "null" and
 * null never reaches Log.
 */
package com.live.fox.utils;

import android.util.Log;

/**
 * The app's log: every message goes to android.util.Log, under the tag given or the app tag.
 */
public final class LogUtils {

    public static final String TAG = "LiveFox";

    private LogUtils() {
    }

    /** Logs any value by its String.valueOf text at debug level. */
    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Logs at debug level under the caller's tag instead of TAG.
     */
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    /** Verbose output, for dumps of raw values. */
    public static void print(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    /**
     * Gives the same output as print: verbose level under TAG.
     */
    public static void logValues(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
