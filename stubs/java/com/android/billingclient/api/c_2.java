// Stand-in for the refused Play billing library, not rebuilt (no purchase ever succeeds by itself): only the members this app calls.
package com.android.billingclient.api;

/** Told when the billing client's setup ends (BillingClientStateListener). */
public interface c_2 {

    /** The setup ended with result. */
    void a(d_2 result);

    /** The same as {@link #a}, under the library's public name. */
    default void onBillingSetupFinished(d_2 result) {
        a(result);
    }
}
