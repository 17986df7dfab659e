// Stand-in for the refused Play billing library, not rebuilt (no purchase ever succeeds by itself): only the members this app calls.
package com.android.billingclient.api;

/** What to consume: {@link #a} is the purchase token. */
public final class ConsumeParams {
    /** The purchase token (getPurchaseToken). */
    public String a;
}
