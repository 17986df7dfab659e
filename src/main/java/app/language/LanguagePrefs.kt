package app.language

import android.content.Context
import java.util.Locale

/**
 * The language the user chose in the language screen: kept in preferences and applied to the
 * app's resources, so screens created afterwards show it.
 */
object LanguagePrefs {
    private const val PREFS = "language_prefs"
    private const val KEY_LANGUAGE = "language"

    /** Stores [language] (an ISO code such as "en" or "vi") and applies it. */
    @JvmStatic
    fun setLanguage(context: Context, language: String) {
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putString(KEY_LANGUAGE, language).apply()
        apply(context, language)
    }

    /** The stored language, or null when none was chosen. */
    @JvmStatic
    fun getLanguage(context: Context): String? =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(KEY_LANGUAGE, null)

    @Suppress("DEPRECATION")
    private fun apply(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        for (resources in listOf(context.resources, context.applicationContext.resources)) {
            val configuration = resources.configuration
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
