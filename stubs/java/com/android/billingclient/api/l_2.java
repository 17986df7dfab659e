// Stand-in for the refused Play billing library, not rebuilt (no purchase ever succeeds by itself): only the members this app calls.
package com.android.billingclient.api;

import android.content.Context;

/** Holds the purchase-updates receiver and the context it is registered with. */
public final class l_2 {

    /** The context the receiver is registered with. */
    public final Object a;
    /** The receiver ({@link q_2}). */
    public final Object b;

    l_2(Context context, PurchasesUpdatedListener listener) {
        this.a = context;
        this.b = new q_2(this, listener);
    }

    /** Unregisters the receiver if it is registered. */
    public void m() {
        q_2 receiver = (q_2) b;
        if (receiver.c) {
            ((Context) a).unregisterReceiver(receiver);
            receiver.c = false;
        }
    }
}
