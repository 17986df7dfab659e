// Stand-in for the refused Firebase libraries, not rebuilt: only the members this app calls.
package com.google.firebase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The platform facts Firebase reports about the app, each read from a Context: a the installer,
 * b the target SDK, c the minimum SDK, d the kind of device.
 */
public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** The package that installed the app, or "". */
    public static String a(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null ? installer : "";
    }

    /** The app's target SDK version, or "". */
    public static String b(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null ? String.valueOf(info.targetSdkVersion) : "";
    }

    /** The app's minimum SDK version, or "" where it can't be read. */
    public static String c(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(info.minSdkVersion) : "";
    }

    /** "tv", "watch", "auto" or "embedded" for such devices, else "". */
    public static String d(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm.hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (pm.hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (pm.hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        if (pm.hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        return "";
    }
}
