/*
 * Both are compile-time constants, so branches on them are settled when callers are compiled.
 */
package constants;

/**
 * Build switches: the base show config is fetched, and the "mine" page shows its select box of
 * extra items.
 */
public final class AppConstants {

    public static final boolean DEFAULT_TRUE = true;
    public static final boolean selectBox = true;
}
