/*
 * setLanguage saves the code to the language preferences and applies it at once; apply can be
 * called again later to put the saved code into another context's resources.
 */
package app.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.live.fox.utils.SpUtils;

import java.util.Locale;

/**
 * The language the user picked ("zh", "vi", "th" or "en"); screens show their texts in it.
 */
public final class LanguagePrefs {

    public static void setLanguage(Context context, String language) {
        SpUtils.getInstance("language").putString("language", language);
        apply(context);
    }

    public static String getLanguage() {
        return SpUtils.getInstance("language").getString("language", "");
    }

    /** Puts the picked language into the context's resources; none picked leaves the system's. */
    @SuppressWarnings("deprecation")
    public static void apply(Context context) {
        String language = getLanguage();
        if (TextUtils.isEmpty(language)) {
            return;
        }
        Locale locale = new Locale(language);
        // Also sets the process-wide default locale, so formatting that uses Locale.getDefault
        // follows the pick.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // The configuration is copied, changed and written back through updateConfiguration, which
        // updates this context's resources in place.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
