/*
 * Passes on AppUtils.getVersionName, so Java callers get the app's versionName for the server's
 * softVersion field.
 */
package com.live.fox.utils;

/**
 * The app's version as the server's "softVersion" field wants it.
 */
public final class AppVersionUtils {

    private AppVersionUtils() {
    }

    /** The versionName of the installed app, e.g. "1.0.3". */
    public static String getSoftVersion() {
        return AppUtils.getVersionName();
    }
}
