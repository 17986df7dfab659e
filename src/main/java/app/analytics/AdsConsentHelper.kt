/*
 * Caches the Facebook SDK's auto-log setting in a volatile flag that is read at most once, but
 * asks the SDK for the advertiser-id setting on every check; both treat an SDK exception as off.
 * It also holds, as shared singletons for other code to drive, the fetched auto-event flag, the
 * store that saves it and a pending marker.
 */
package app.analytics

import android.content.Context
import com.facebook.FacebookSdk
import java.util.concurrent.atomic.AtomicBoolean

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

    /** The SDK's advertiser-id collection setting, read each time it is asked for. */
    class AdvertiserIdFlag {
        fun isEnabled(): Boolean = try {
            FacebookSdk.getAdvertiserIDCollectionEnabled()
        } catch (e: RuntimeException) {
            false
        }
    }

    @JvmField
    val featureFlag = AdvertiserIdFlag()

    /** The fetched auto_event_setup_enabled flag and the time it was fetched. */
    class Settings {
        @JvmField
        var enabled = false

        @JvmField
        var timestamp = 0L
    }

    @JvmField
    val settings = Settings()

    /** Keeps the fetched flag in the app's preferences. */
    class Store {
        fun save(settings: Settings) {
            FacebookSdk.getApplicationContext()
                .getSharedPreferences("ads_consent", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("auto_event_setup_enabled", settings.enabled)
                .putLong("auto_event_setup_timestamp", settings.timestamp)
                .apply()
        }
    }

    @JvmField
    val store = Store()

    /** Set while a fetch of the flag is scheduled or running. */
    @JvmField
    val pending = AtomicBoolean(false)
}
