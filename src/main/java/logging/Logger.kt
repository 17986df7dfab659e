/*
 * A Kotlin object whose @JvmStatic functions Java calls as plain static methods: one writes a
 * formatted warning to Logcat, the other makes a Facebook AppEventsLogger.
 */
package logging

import android.content.Context
import android.util.Log
import com.facebook.appevents.AppEventsLogger

/**
 * App logging helpers.
 */
object Logger {
    /** Logs a warning whose message is [format] filled in with [args]. */
    @JvmStatic
    fun logFormatted(tag: String, format: String, vararg args: Any?) {
        Log.w(tag, String.format(format, *args))
    }

    /** A logger of app events for the app the context belongs to. */
    @JvmStatic
    fun getAppEventsLogger(context: Context): AppEventsLogger = AppEventsLogger.newLogger(context)
}
