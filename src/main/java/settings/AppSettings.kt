/*
 * Wraps a FetchedAppSettings and exposes its automatic-logging flag. getInstance reads the app id
 * from the manifest and returns the settings already cached for it.
 */
package settings

import android.content.Context
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility

/**
 * The Facebook SDK settings fetched for this app. [featureEnabled] is the fetched automatic
 * app-event logging switch.
 */
class AppSettings(@JvmField val fetched: FetchedAppSettings) {

    val featureEnabled: Boolean
        get() = fetched.automaticLoggingEnabled

    companion object {
        /**
         * The settings already fetched for the app id in the context's manifest, or null while
         * none are (this does not fetch them).
         */
        @JvmStatic
        fun getInstance(context: Context): AppSettings? {
            // With no app id in the manifest there is no lookup, and the result is null.
            val appId = Utility.getMetadataApplicationId(context) ?: return null
            // When the manager has nothing cached, the result is null rather than an empty
            // wrapper.
            return FetchedAppSettingsManager.getAppSettingsWithoutQuery(appId)?.let { AppSettings(it) }
        }
    }
}
