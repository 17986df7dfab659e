package app.time

/**
 * Subclasses supply compareTo; the companion holds shared raw sentinel values.
 */
abstract class TimeSpan : Comparable<TimeSpan>{
    companion object {
        // Raw values of the zero, infinite and negative infinite spans
        @JvmField
        val ZERO = 0
        @JvmField
        val INFINITE = Long.MAX_VALUE
        @JvmField
        val NEG_INFINITE = -9223372036854775805L
    }
}
