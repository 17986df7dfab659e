/*
 * Process-wide static flags that one screen sets and another reads; nothing in this class resets
 * them.
 */
package app.state;

/**
 * Flags that screens set before opening another screen of the app.
 */
public final class GlobalFlags {
    /** Set before a bet detail screen is opened from a record list. */
    public static boolean detailOpened;

    /**
     * A private constructor, because only the static fields are used.
     */
    private GlobalFlags() {
    }
}
