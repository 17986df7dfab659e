/*
 * A holder that cannot be instantiated, giving DataLoader.Callback its name.
 */
package base;

/**
 * Loads data for a presenter; the results go back through its Callback.
 */
public final class DataLoader {

    private DataLoader() {
    }

    /** Receives what a DataLoader loaded. */
    public interface Callback {
    }
}
