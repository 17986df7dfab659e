/*
 * Holds process-wide statics: the start flow stores baseInfo, and every rate, currency and params
 * getter reads it. None of those getters may run before baseInfo is set. The feature flags and the
 * device model are plain statics and are not saved anywhere.
 */
package config;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;

import com.live.fox.R;
import com.live.fox.data.entity.BaseInfo;
import com.live.fox.utils.AppUtils;

import java.util.Map;

/**
 * The configuration the server gives the app: the base info fetched at start, the feature flags,
 * and the money helpers that read the exchange rate and the currency from the base info.
 */
public final class AppConfig {

    /** Set once the start flow has fetched it; null before that. */
    public static BaseInfo baseInfo;

    /** Set from /base/show: true when the server's showLock is 0. */
    public static boolean isFreeUser;

    // Features shown to the user.
    public static boolean fullFeatures = true;
    /**
     * These flags start true in each process and keep whatever value code last assigned.
     */
    public static boolean showRank = true;
    public static boolean switchOn = true;
    public static boolean walletEnabled = true;

    /**
     * Read once, when the class is first loaded.
     */
    public static final String deviceModel = Build.MODEL;

    private AppConfig() {
    }

    /**
     * Money per gold coin, as the server's whole-number string: money / rate gives gold and
     * gold * rate gives money.
     */
    public static String getRate() {
        // Throws NullPointerException while baseInfo is still null. Example: with rate "100", 500
        // money is 5 gold and 3 gold is 300 money.
        return baseInfo.getRate();
    }

    /** Money per coin; the same rate as getRate. */
    public static String getExchangeRate() {
        return getRate();
    }

    /** Money per anchor coin; the same rate as getRate. */
    public static String getCoinRate() {
        return getRate();
    }

    /** The rate a game wallet uses when it names none of its own: the app's rate. */
    public static String getDefaultRate() {
        return getRate();
    }

    public static String defaultRate() {
        return getDefaultRate();
    }

    /** The coin side of the exchange ratio: one coin. */
    public static String getExchangeFrom() {
        // Together with getExchangeTo, this gives the ratio 1 : rate, e.g. "1" and "100".
        return "1";
    }

    /** The money side of the exchange ratio: what one coin is worth. */
    public static String getExchangeTo() {
        return getRate();
    }

    /** The currency the server names, shown beside money amounts. */
    public static String getCurrency() {
        return baseInfo.getCurrency();
    }

    public static String getCurrencySymbol() {
        return getCurrency();
    }

    public static String getCurrencyUnit() {
        return getCurrency();
    }

    public static String getSymbol() {
        return getCurrency();
    }

    /** The server's named settings, e.g. the tracking event tokens "aj_login", "aj_register". */
    public static Map<String, Object> getConfigMap() {
        return baseInfo.getParams();
    }

    public static Map<String, Object> getParams() {
        return getConfigMap();
    }

    /** Shows the app's name and version. */
    public static void showAbout(Activity activity) {
        // Every "IDOL" in the app name is removed before the name goes into the title.
        String appName = activity.getString(R.string.app_name).replace("IDOL", "");
        // The currentBan format string receives the version name with a leading hyphen.
        String version = String.format(activity.getString(R.string.currentBan),
                "-" + AppUtils.getVersionName());
        // The OK button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.aboutUs) + " " + appName)
                .setMessage(version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
