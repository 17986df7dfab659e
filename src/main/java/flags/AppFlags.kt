package flags

/**
 * Flags that live for the app's process.
 */
object AppFlags {
    /** Set once the user was sent to the anchor verification screen. */
    @JvmField
    var authRequested: Boolean = false
}
