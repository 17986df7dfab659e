/*
 * One formatter for wallet balances that always shows two decimals.
 */
package com.live.fox.utils;

/**
 * Balance text for the wallet.
 */
public final class MoneyUtils {

    private MoneyUtils() {
    }

    /** Grouped with two decimals: 1234.5 gives "1,234.50". */
    public static String formatMoney(double value) {
        return ClickUtils.format("#,##0.00", value);
    }
}
