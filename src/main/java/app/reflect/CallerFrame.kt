/*
 * Declares a frame type that can report its caller frame, or null.
 */
package app.reflect

interface CallerFrame {
    fun getCallerFrame(): CallerFrame?
}
