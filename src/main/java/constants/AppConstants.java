package constants;

/**
 * Build-wide switches of the app.
 */
public final class AppConstants {

    /**
     * True for the reduced build, in which the money pages (wallet, withdraw, share) show only
     * when AppConfig.fullFeatures is on as well.
     */
    public static boolean selectBox = false;

    private AppConstants() {
    }
}
