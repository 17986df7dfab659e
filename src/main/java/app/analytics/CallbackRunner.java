package app.analytics;

import com.facebook.GraphRequest;

/**
 * Runnable that, when run, casts the held callback to GraphRequest.OnProgressCallback and reports
 * the progress to it.
 */
public final class CallbackRunner implements Runnable {

    public final GraphRequest.Callback callback;
    public final long current;
    public final long total;

    /**
     * The current and total arguments are the progress handed to the callback.
     */
    public CallbackRunner(GraphRequest.Callback callback, long current, long total) {
        this.callback = callback;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        ((GraphRequest.OnProgressCallback) this.callback).onProgress(current, total);
    }
}
