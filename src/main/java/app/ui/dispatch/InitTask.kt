/*
 * A Runnable, so it can be queued on an executor; the context comes from AdsExecutors.getContext
 * rather than from the caller.
 */
package app.ui.dispatch

import app.analytics.AdsExecutors
import com.facebook.appevents.AppEventsLogger

/**
 * Initialises the app-event library for [appId]. Mode 0 is the only mode: it runs the library's
 * own initialisation with the application context.
 */
class InitTask(private val appId: String, private val mode: Int) : Runnable {
    override fun run() {
        // Any mode other than 0 does nothing.
        if (mode == 0) {
            AppEventsLogger.initializeLib(AdsExecutors.getContext(), appId)
        }
    }
}
