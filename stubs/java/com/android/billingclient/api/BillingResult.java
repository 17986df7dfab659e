// Stand-in for the refused Play billing library, not rebuilt (no purchase ever succeeds by itself): only the members this app calls.
package com.android.billingclient.api;

/** The outcome of a billing call: {@link #a} is the response code, 0 for OK. */
public class BillingResult {

    /** The response code (getResponseCode). */
    public final int a;
    /** The debug message (getDebugMessage). */
    public final String b;

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    @Override
    public String toString() {
        return "code=" + a + " " + b;
    }
}
