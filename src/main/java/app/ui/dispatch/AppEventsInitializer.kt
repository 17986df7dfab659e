/*
 * A process-wide flag that callers check and set before queuing the app-event initialisation.
 */
package app.ui.dispatch

/**
 * Whether the app-event library initialisation has been queued; it is queued at most once.
 */
object AppEventsInitializer {
    @JvmField
    var initialized = false
}
