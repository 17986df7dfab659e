/*
 * Holds only the Callback contract; the private constructor prevents instances.
 */
package settings;

/**
 * Loads the app's analytics settings.
 */
public final class SettingsLoader {
    private SettingsLoader() {
    }

    /** Told once the settings are loaded, so analytics can start with them. */
    public interface Callback {
        void initAnalytics();
    }
}
