// Stand-in for the Play billing library's log-record builders, which the app calls under this name: only the members this app calls.
package kotlin.jvm.internal;

import com.android.billingclient.api.BillingResult;

/** Builds the records that the billing client's event log takes. */
public final class f_2 {

    private f_2() {
    }

    /** A failure record: why (reason), in which operation, and the result it gave. */
    public static String H(int reason, int operation, BillingResult result) {
        return "failure reason=" + reason + " operation=" + operation + " code=" + result.a + " " + result.b;
    }

    /** An operation record. */
    public static String I(int operation) {
        return "operation=" + operation;
    }
}
