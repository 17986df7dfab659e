/*
 * Gives the wallet and game screens thin wrappers over ClickUtils, so their tap gate shares
 * ClickUtils' clock and their amounts are cut, not rounded, in US style. Only the browser opener
 * and the cache clearer are its own; the cache clearer empties both cache folders through
 * FileUtils.deleteContents.
 */
package com.live.fox.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.live.fox.common.CommonApp;

import java.io.File;

/**
 * Helpers shared by the wallet and game screens: amount text, click gates, dp sizes, the
 * browser and the cache.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** Opens the link in the device's browser. */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // CATEGORY_BROWSABLE limits the match to activities that can be opened from a link, such
        // as browsers.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // A context that is not an activity, such as the application, can only start an activity
        // in a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** True for a tap that follows the last accepted one too soon (the ClickUtils gate). */
    public static boolean isFastClick() {
        return ClickUtils.isFastClick();
    }

    public static boolean isClickBlocked() {
        return ClickUtils.isFastClick();
    }

    /** Grouped, up to two decimals: 1234 gives "1,234", 12.5 gives "12.5". */
    public static String formatMoney(double value) {
        return ClickUtils.format("#,##0.##", value);
    }

    public static String formatAmount(double value) {
        return ClickUtils.format("#,##0.##", value);
    }

    public static String formatNumber(double value) {
        return ClickUtils.format("#,##0.##", value);
    }

    /** Grouped with exactly two decimals: 1234.5 gives "1,234.50". */
    public static String formatDecimal(double value) {
        return ClickUtils.format("#,##0.00", value);
    }

    /** A whole number with grouping: 1234 gives "1,234". */
    public static String formatInteger(long value) {
        return ClickUtils.format("#,##0", value);
    }

    public static int dpToPx(Context context, float dp) {
        // Same round-to-nearest as ClickUtils.dp2px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Deletes everything in the app's internal and external cache folders. */
    public static void clearCache() {
        Context context = CommonApp.appContext;
        // The folders themselves stay, so the app can write cache files again right away.
        FileUtils.deleteContents(context.getCacheDir());
        File external = context.getExternalCacheDir();
        // getExternalCacheDir is null when shared storage is not available; then only the internal
        // cache is cleared.
        if (external != null) {
            FileUtils.deleteContents(external);
        }
    }
}
