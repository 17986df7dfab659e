// Stand-in for the refused Play billing library, not rebuilt (no purchase ever succeeds by itself): only the members this app calls.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The billing client. State {@link #c}: 0 disconnected, 1 connecting, 2 connected, 3 closed. It is
 * ready only when connected to the store's service, which this build never has.
 */
public final class b_2 {

    /** The connection state. */
    public int c;
    /** The library version handed to the service. */
    public final String d = "5.0.0";
    /** The purchase-updates receiver manager. */
    public final l_2 f;
    /** The application context. */
    public final Context g;
    /** The event log. */
    public final BillingEventLog h = new BillingEventLog();
    /** The bound service, null while not connected. */
    public Object i;
    /** The service connection, null before setup and after the end. */
    public m_2 j;
    /** Runs requests to the service; created on first use. */
    public ExecutorService n;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public b_2(Context context, PurchasesUpdatedListener listener) {
        this.g = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.f = new l_2(this.g, listener);
    }

    /** Whether the client is connected and can take requests (isReady). */
    public boolean u2() {
        return c == 2 && i != null && j != null;
    }

    /** The handler that results and timeouts are posted to. */
    public Handler v2() {
        return handler;
    }

    /**
     * Runs task on the client's executor and runs onTimeout on timeoutHandler if the task is not
     * done within 30 seconds. Returns the task's future, or null if it could not be started.
     */
    public Future<?> x2(Callable<?> task, final Runnable onTimeout, Handler timeoutHandler) {
        if (n == null) {
            n = Executors.newFixedThreadPool(1);
        }
        try {
            final Future<?> future = n.submit(task);
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        onTimeout.run();
                    }
                }
            }, 30000L);
            return future;
        } catch (Exception e) {
            return null;
        }
    }
}
