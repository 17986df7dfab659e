/*
 * Sends EventLogger output to Android logcat under the "EventBus" tag, mapping java.util.logging
 * levels to Android priorities and dropping Level.OFF.
 */
package app.log

import android.util.Log
import logging.EventLogger
import java.util.logging.Level

class AndroidEventBusLogger : EventLogger {

    companion object {

        /**
         * Maps by intValue thresholds: below FINE (500) is VERBOSE, below INFO (800) is DEBUG,
         * below WARNING (900) is INFO, below SEVERE (1000) is WARN, and anything higher is ERROR.
         * For example, CONFIG (700) gives DEBUG.
         */
        fun toAndroidPriority(level: Level): Int {
            val value = level.intValue()
            return if (value < Level.INFO.intValue()) {
                if (value < Level.FINE.intValue()) {
                    Log.VERBOSE
                } else {
                    Log.DEBUG
                }
            } else if (value < Level.WARNING.intValue()) {
                Log.INFO
            } else if (value < Level.SEVERE.intValue()) {
                Log.WARN
            } else {
                Log.ERROR
            }
        }
    }

    val tag = "EventBus"

    override fun log(level: Level, msg: String) {
        // OFF has the largest intValue and would otherwise map to ERROR, so it is filtered out
        // here.
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), tag, msg)
        }
    }

    override fun logThrowable(level: Level, msg: String, th: Throwable) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), tag, msg + "\n" + Log.getStackTraceString(th))
        }
    }

}
