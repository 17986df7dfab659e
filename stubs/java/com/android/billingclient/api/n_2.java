// Stand-in for the refused Play billing library, not rebuilt (no purchase ever succeeds by itself): only the members this app calls.
package com.android.billingclient.api;

/** The library's fixed results (BillingResponseCode values with their messages). */
public final class n_2 {

    /** BILLING_UNAVAILABLE: no Play Store billing service to bind to. */
    public static final d_2 b = new d_2(3, "Billing service unavailable on device.");
    /** DEVELOPER_ERROR: the client is already connecting. */
    public static final d_2 c = new d_2(5, "Client is already in the process of connecting to billing service.");
    /** DEVELOPER_ERROR: bad input parameters. */
    public static final d_2 d = new d_2(5, "Invalid product type.");
    /** SERVICE_TIMEOUT: the request could not be started in time. */
    public static final d_2 e = new d_2(-3, "Timeout communicating with service.");
    /** OK. */
    public static final d_2 f = new d_2(0, "");
    /** SERVICE_DISCONNECTED: the client is not connected or was closed. */
    public static final d_2 g = new d_2(-1, "Service connection is disconnected.");

    private n_2() {
    }
}
