/*
 * A single callback with no arguments, so a call carries no amounts.
 */
package httpcore;

/**
 * Told on the main thread each time an upload or download got further.
 */
public interface ProgressListener {
    void onProgress();
}
