/*
 * Gives the id the server knows the device by. It prefers the system's ANDROID_ID and otherwise
 * falls back to a random id stored under "udid" in the "device" SpUtils; getUdid takes the same
 * path.
 */
package com.live.fox.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Identifies the device to the server.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The device's ANDROID_ID; where the system has none, a random id made once and kept in the
     * "device" preferences, so the value stays the same from one start to the next.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls through to the stored id.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SpUtils store = SpUtils.getInstance("device");
        id = store.getString("udid", "");
        if (TextUtils.isEmpty(id)) {
            // Removing the dashes leaves 32 hex digits.
            id = UUID.randomUUID().toString().replace("-", "");
            // Saved before returning, so later calls read this id instead of making a new one.
            store.putString("udid", id);
        }
        return id;
    }

    /** The same id as {@link #getDeviceId(Context)}; both fill the X-UDID header. */
    public static String getUdid(Context context) {
        return getDeviceId(context);
    }

    /** The device model, e.g. "Pixel 7". */
    public static String getModel() {
        return Build.MODEL;
    }
}
