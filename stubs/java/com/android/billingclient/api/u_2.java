// Stand-in for the refused Play billing library, not rebuilt (no purchase ever succeeds by itself): only the members this app calls.
package com.android.billingclient.api;

/** Tells a product-details listener that its request timed out. */
public final class u_2 implements Runnable {
    private final b_2 client;
    private final ProductDetailsResponseListener listener;
    private final int operation;

    public u_2(b_2 client, ProductDetailsResponseListener listener, int operation) {
        this.client = client;
        this.listener = listener;
        this.operation = operation;
    }

    @Override
    public void run() {
        client.h.k("querySkuDetails timed out, operation " + operation + ": " + n_2.e.b);
        listener.onDetailsResponse(null);
    }
}
