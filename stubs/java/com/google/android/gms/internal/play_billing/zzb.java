// Stand-in for the refused Play billing library, not rebuilt: only the members this app calls.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** The billing library's log: zzi for information, zzj for warnings, zzk for warnings with a cause. */
public final class zzb {
    private zzb() {
    }

    public static void zzi(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void zzj(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void zzk(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }
}
