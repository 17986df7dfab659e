package com.live.fox.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;

import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.user.UserManager;

/**
 * Click gates and the small helpers the click handlers use: amount formatting, JSON parsing,
 * opening links and request signing.
 */
public final class ClickUtils {

    /** Taps closer together than this are one tap. */
    private static final long CLICK_INTERVAL = 500L;

    /** Checks this close together (ms) are one tap; no hand taps twice so fast. */
    private static final long SAME_TAP = 20L;

    /**
     * Time of the last tap accepted by a caller's own gate; the list screens keep their
     * two-second room gate here.
     */
    public static long lastClickTime;

    /** Time of the last tap the isFastClick family let through. */
    private static long lastTapTime;

    private static final Gson gson = new Gson();

    private ClickUtils() {
    }

    /**
     * True when this tap comes within a short time of the last one let through, so the caller
     * drops it; otherwise the tap is recorded and false is returned. A check within SAME_TAP of
     * the last is the same tap checked again (several screens check once per handler and once per
     * button), so it passes, even where the clock ticks between the two checks.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        long elapsed = now - lastTapTime;
        if (elapsed > SAME_TAP && elapsed < CLICK_INTERVAL) {
            return true;
        }
        lastTapTime = now;
        return false;
    }

    public static boolean isDoubleClick() {
        return isFastClick();
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static boolean isQuickClick() {
        return isFastClick();
    }

    /**
     * A gate like the ones above: true while nobody is signed in, so the caller's action (which
     * needs an account) does not run.
     */
    public static boolean isLogin() {
        return !UserManager.isLogin();
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Grouped with commas, up to two decimals: 1234.5 gives "1,234.5". */
    public static String formatAmount(double value) {
        return format("#,##0.##", value);
    }

    /** A whole count with grouping: 12345 gives "12,345". */
    public static String formatCount(double value) {
        return format("#,##0", value);
    }

    /** Grouped with exactly two decimals: 1234.5 gives "1,234.50". */
    public static String formatDecimal(double value) {
        return format("#,##0.00", value);
    }

    public static String formatGold(double value) {
        return format("#,##0.##", value);
    }

    public static String formatGoldCoin(double value) {
        return format("#,##0.##", value);
    }

    public static String formatMoney(double value) {
        return format("#,##0.##", value);
    }

    /** Grouped, up to two decimals: 123.45 gives "123.45", 1234 gives "1,234". */
    public static String formatNumber(double value) {
        return format("#,##0.##", value);
    }

    /** Two decimals without grouping, for values sent to the server: 12.3 gives "12.30". */
    public static String doubleFormat(double value) {
        return format("0.00", value);
    }

    /** Western money style: comma groups and two decimals, 1234.5 gives "1,234.50". */
    public static String westMoney(double value) {
        return format("#,##0.00", value);
    }

    /** Amounts are cut, never rounded up, so a balance is never shown larger than it is. */
    static String format(String pattern, double value) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(value);
    }

    public static <T> T fromJson(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    /** Parses a JSON array through the array class, e.g. Advert[].class. */
    public static <T> List<T> parse(Class<T[]> arrayType, String json) {
        return parseList(arrayType, json);
    }

    /** Parses a JSON array into a new list; no JSON gives an empty list. */
    public static <T> ArrayList<T> parseList(Class<T[]> arrayType, String json) {
        T[] items = gson.fromJson(json, arrayType);
        ArrayList<T> list = new ArrayList<>();
        if (items != null) {
            list.addAll(Arrays.asList(items));
        }
        return list;
    }

    /** Opens the link in the browser (or the app that handles it). */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void jumpToUrl(Context context, String url) {
        openUrl(context, url);
    }

    /** Lower-case hex MD5 of the UTF-8 text, the form of the X-Sign request header. */
    public static String digest(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16));
                hex.append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String sign(String text) {
        return digest(text);
    }
}
