/*
 * Static helpers with no state besides the two letter tables.
 */
package com.live.fox.utils;

import android.text.method.ReplacementTransformationMethod;

import java.util.Locale;

/**
 * Text helpers: empty checks, countdown times and bank card numbers.
 */
public final class StringUtils {

    /**
     * LOWER and UPPER pair by index, so both must keep the same length and order.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    /** Shows typed lower-case letters as capitals, e.g. for codes that are case-blind. */
    public static final ReplacementTransformationMethod transformationMethod = new ReplacementTransformationMethod() {
        // Only what is drawn changes; getText() still returns the lower-case letters as typed.
        @Override
        protected char[] getOriginal() {
            return LOWER;
        }

        @Override
        protected char[] getReplacement() {
            return UPPER;
        }
    };

    private StringUtils() {
    }

    /** True for null or a text of length 0. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Seconds as "mm:ss", e.g. 75 gives "01:15"; an hour or more gives "h:mm:ss". */
    public static String formatTime(long seconds) {
        // Trace: 3725 seconds gives hours 1, minutes 2 and secs 5, shown as "1:02:05". Hours are
        // not padded and have no upper bound.
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device locale.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * The card number in groups of four with all but the last four digits hidden, e.g.
     * "6222020200112233" gives "**** **** **** 2233".
     */
    public static String formatCardNo(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        // Numbers of four or fewer characters show in full, because visibleFrom is then 0.
        int visibleFrom = Math.max(0, cardNo.length() - 4);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < cardNo.length(); i++) {
            // Groups count from the start, so a length that is not a multiple of four leaves a
            // short last group: "123456" gives "**34 56".
            if (i > 0 && i % 4 == 0) {
                out.append(' ');
            }
            out.append(i < visibleFrom ? '*' : cardNo.charAt(i));
        }
        return out.toString();
    }

    /** Only the last four digits after a mask, e.g. "6222020200112233" gives "****2233". */
    public static String maskCardNo(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        if (cardNo.length() <= 4) {
            return cardNo;
        }
        return "****" + cardNo.substring(cardNo.length() - 4);
    }
}
