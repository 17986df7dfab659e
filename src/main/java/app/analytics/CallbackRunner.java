package app.analytics;

import com.facebook.GraphRequest;

/**
 * Runnable that, when run, casts the held callback to GraphRequest.e_2 and invokes a().
 */
public final class CallbackRunner implements Runnable {

    public final GraphRequest.b_2 callback;

    /**
     * The current and total arguments are accepted but not stored.
     */
    public CallbackRunner(GraphRequest.b_2 callback, long current, long total) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ((GraphRequest.e_2) this.callback).a();
    }
}
