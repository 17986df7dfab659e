// Stand-in for the refused Play billing library, not rebuilt (no purchase ever succeeds by itself): only the members this app calls.
package com.android.billingclient.api;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Asks the store's service for the details of the listed products. The service of this build
 * sells nothing, so the listener is told there are none.
 */
public final class r_2 implements Callable<Object> {
    private final b_2 client;
    private final String type;
    private final List<String> productIds;
    private final ProductDetailsResponseListener listener;

    public r_2(b_2 client, String type, List<String> productIds, ProductDetailsResponseListener listener) {
        this.client = client;
        this.type = type;
        this.productIds = productIds;
        this.listener = listener;
    }

    @Override
    public Object call() {
        client.h.l("querySkuDetails type=" + type + " ids=" + productIds);
        client.v2().post(new Runnable() {
            @Override
            public void run() {
                // Always null; the Play Billing library passes the details the store's service
                // returns.
                listener.onDetailsResponse(null);
            }
        });
        return null;
    }
}
