package app.analytics

import com.facebook.FacebookSdk

/**
 * Whether the user allows app events to be logged automatically (the Facebook SDK's auto-log
 * setting). The setting is read once, the first time it is needed.
 */
object AdsConsentHelper {

    /** A setting that is off until it has been read as on. */
    class Flag {
        @Volatile
        var value: Boolean? = null

        fun isEnabled(): Boolean = value ?: false
    }

    @JvmField
    val adsFlag = Flag()

    /** Reads the setting if it has not been read yet; an uninitialised SDK counts as off. */
    @JvmStatic
    fun ensureLoaded() {
        if (adsFlag.value == null) {
            adsFlag.value = try {
                FacebookSdk.getAutoLogAppEventsEnabled()
            } catch (e: RuntimeException) {
                false
            }
        }
    }

    @JvmStatic
    fun isConsentGranted(): Boolean {
        ensureLoaded()
        return adsFlag.isEnabled()
    }
}
