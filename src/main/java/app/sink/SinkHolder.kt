/*
 * Lazily creates and caches one NoopSink for the other methods to fetch; the logging calls do
 * nothing with it, and isEnabled always reports false.
 */
package app.sink

object SinkHolder {
    interface Sink2

    var cached: NoopSink? = null

    fun isEnabled(): Boolean {
        getInstance()
        return false
    }

    fun logDefault() {
        val instance = getInstance()
    }

    fun logMessage(message: String) {
        val instance = getInstance()
    }

    fun getInstance(): NoopSink {
        var f = cached
        if (f == null) {
            synchronized(SinkHolder::class.java) {
                f = NoopSink()
                cached = f
            }
        }

        // f is non-null on both paths here, so the !! cannot throw.
        return f!!
    }
}
