/*
 * LOCALE is read once at class load and keeps that value; getLanguage reads the current resource
 * configuration on every call, so it follows language changes that LOCALE misses.
 */
package locale;

import com.live.fox.common.CommonApp;

import java.util.Locale;

/**
 * The locale that the app's date patterns are written and read in, and the language that the
 * server is told about.
 */
public final class DateFormats {

    /** The locale of the app when it started. */
    public static final Locale LOCALE = Locale.getDefault();

    private DateFormats() {
    }

    /**
     * The language the app's resources are shown in (the one chosen in the language screen once
     * it has been applied), as an ISO code such as "en", "zh", "vi" or "th".
     */
    public static String getLanguage() {
        // Only the first locale in the configuration's list counts.
        Locale locale = CommonApp.appContext.getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage();
    }
}
