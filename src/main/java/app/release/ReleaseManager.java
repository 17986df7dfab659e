/*
 * Base type for release managers, with a static instance slot typed as HandlerReleaseManager.
 */
package app.release;

public abstract class ReleaseManager {
    public static HandlerReleaseManager instance;

    public abstract void remove(Releasable item);

    public interface Releasable {
        void release();
    }
}
