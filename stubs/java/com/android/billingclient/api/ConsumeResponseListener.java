// Stand-in for the refused Play billing library, not rebuilt (no purchase ever succeeds by itself): only the members this app calls.
package com.android.billingclient.api;

/** Told how consuming a purchase ended. */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult);
}
