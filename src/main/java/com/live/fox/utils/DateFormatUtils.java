/*
 * Converts between epoch milliseconds and text with SimpleDateFormat, using one of the two shared
 * patterns or one the caller passes. Both shared formats are built once with DateFormats.LOCALE
 * and the default time zone, so calls format in the device's local time. parse turns a
 * ParseException into an unchecked IllegalArgumentException, and daysBetween builds on parse.
 */
package com.live.fox.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import locale.DateFormats;

/**
 * Turns millisecond times into text and back.
 */
public final class DateFormatUtils {

    /** Date and time to the second, e.g. "2024-03-05 14:07:09". */
    public static final SimpleDateFormat DF_YYYY_MM_DD_HH_MM_SS =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateFormats.LOCALE);

    /** The app's day-first date and time, e.g. "05-03-2024 14:07:09". */
    public static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", DateFormats.LOCALE);

    /**
     * Equals 86,400,000 ms.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private DateFormatUtils() {
    }

    public static long currentTimestamp() {
        return System.currentTimeMillis();
    }

    /** The time as "yyyy-MM-dd HH:mm:ss". */
    public static String format(long millis) {
        return DF_YYYY_MM_DD_HH_MM_SS.format(new Date(millis));
    }

    public static String format(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /** The time as "yyyy-MM-dd HH:mm:ss". */
    public static String formatTime(long millis) {
        return DF_YYYY_MM_DD_HH_MM_SS.format(new Date(millis));
    }

    public static String formatTime(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public static String longToString(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /** The time the text stands for in the given pattern, in milliseconds. */
    public static long parse(String text, SimpleDateFormat format) {
        try {
            // The text only has to match the pattern from its start; text after the matched part
            // is ignored.
            return format.parse(text).getTime();
        } catch (ParseException e) {
            // The message holds both the pattern and the text, so a bad value can be traced from
            // the log.
            throw new IllegalArgumentException("Not a date in pattern " + format.toPattern() + ": " + text, e);
        }
    }

    public static long stringToLong(String text, SimpleDateFormat format) {
        return parse(text, format);
    }

    /** Whole days from the first date to the second, as text, e.g. "29". */
    public static String daysBetween(String from, String to, SimpleDateFormat format) {
        // Rounded, so a day that daylight saving makes 23 or 25 hours long still counts as one.
        long days = Math.round((parse(to, format) - parse(from, format)) / (double) DAY_MILLIS);
        // Example: from one midnight to the same clock time 29 days later gives "29"; a from after
        // to gives a negative count.
        return String.valueOf(days);
    }
}
