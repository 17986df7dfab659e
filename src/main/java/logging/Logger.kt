package logging

import android.util.Log

/**
 * App logging helpers.
 */
object Logger {
    /** Logs a warning whose message is [format] filled in with [args]. */
    @JvmStatic
    fun logFormatted(tag: String, format: String, vararg args: Any?) {
        Log.w(tag, String.format(format, *args))
    }
}
