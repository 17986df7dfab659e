package httpcore;

/**
 * Told on the main thread each time an upload or download got further: the whole percent, the
 * bytes done so far and the total.
 */
public interface ProgressListener {
    void onProgress(int percent, long current, long total);
}
