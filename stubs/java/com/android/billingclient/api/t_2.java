// Stand-in for the refused Play billing library, not rebuilt (no purchase ever succeeds by itself): only the members this app calls.
package com.android.billingclient.api;

/** Tells a consume listener that its request timed out. */
public final class t_2 implements Runnable {
    private final b_2 client;
    private final ConsumeParams params;
    private final ConsumeResponseListener listener;

    public t_2(b_2 client, ConsumeParams params, ConsumeResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.h.k("consume " + params.a + " timed out");
        listener.onConsumeResponse(n_2.e);
    }
}
