package app.live.dialog;

/**
 * Shared boxed constants, so callers compare against the same Boolean and Integer instances.
 */
public final class BoolConstants {
    public static final Boolean TRUE_VALUE = Boolean.TRUE;
    public static final Boolean FALSE_VALUE = Boolean.FALSE;

    public static final Boolean DEFAULT_FALSE = FALSE_VALUE;

    public static final Integer ONE = 1;

    public static final Boolean DEFAULT_TRUE = TRUE_VALUE;

    /** Build switches: the app is the Google Play build with live, tracking and all sections on. */
    public static final Boolean ENABLED = TRUE_VALUE;
    public static final Boolean isForGooglePlay = TRUE_VALUE;
    public static final Boolean liveEnabled = TRUE_VALUE;
    public static final Boolean adjustEnabled = TRUE_VALUE;
    public static final Boolean reportInstall = TRUE_VALUE;
}
