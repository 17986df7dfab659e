// Stand-in for the refused Play billing library, not rebuilt (no purchase ever succeeds by itself): only the members this app calls.
package com.android.billingclient.api;

/** A billing result handed to a {@link c_2} setup listener. */
public class d_2 extends BillingResult {

    public d_2(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
