// Stand-in for the refused Play billing library, not rebuilt (no purchase ever succeeds by itself): only the members this app calls.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

/**
 * Asks the store's service to consume a purchase. This build has no store service, so the
 * listener is told the service is disconnected.
 */
public final class s_2 implements Callable<Object> {
    private final b_2 client;
    private final ConsumeParams params;
    private final ConsumeResponseListener listener;

    public s_2(b_2 client, ConsumeParams params, ConsumeResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        client.h.k("consume " + params.a + ": " + n_2.g.b);
        client.v2().post(new Runnable() {
            @Override
            public void run() {
                // Always disconnected; the Play Billing library consumes through the service and
                // reports its result.
                listener.onConsumeResponse(n_2.g);
            }
        });
        return null;
    }
}
