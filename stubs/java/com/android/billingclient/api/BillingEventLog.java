// Stand-in for the refused Play billing library, not rebuilt (no purchase ever succeeds by itself): only the members this app calls.
package com.android.billingclient.api;

import android.util.Log;

/** The client's event log: {@link #k} records a failure, {@link #l} an operation. */
public final class BillingEventLog {

    public void k(Object failure) {
        Log.w("BillingClient", String.valueOf(failure));
    }

    public void l(Object operation) {
        Log.i("BillingClient", String.valueOf(operation));
    }
}
