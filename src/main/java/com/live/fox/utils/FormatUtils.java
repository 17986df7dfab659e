/*
 * Formats bet amounts through ClickUtils.format, with US grouping and cut to two decimals.
 */
package com.live.fox.utils;

/**
 * Amount text for the bet records.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /** Grouped, up to two decimals: 1234 gives "1,234". */
    public static String formatMoney(double value) {
        return ClickUtils.format("#,##0.##", value);
    }
}
