/*
 * Grouped amounts with at most two decimals, with trailing zeros dropped.
 */
package com.live.fox.utils;

/**
 * Amount text for the betting and transaction screens.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** A coin balance, grouped with up to two decimals: 1234.5 gives "1,234.5". */
    public static String formatCoin(double value) {
        return ClickUtils.format("#,##0.##", value);
    }

    /**
     * Uses the same pattern as formatCoin, so 1234.5 gives "1,234.5", not the two fixed decimals
     * of MoneyUtils.formatMoney.
     */
    public static String formatMoney(double value) {
        return ClickUtils.format("#,##0.##", value);
    }
}
