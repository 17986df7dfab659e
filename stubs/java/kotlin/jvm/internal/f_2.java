// Stand-in for the Play billing library's log-record builders, which the app calls under this name: only the members this app calls.
package kotlin.jvm.internal;

/** Builds the records that the billing client's event log takes. */
public final class f_2 {

    private f_2() {
    }

    /**
     * A failure record: why (reason), in which operation, and the result (a BillingResult) it
     * gave. The result is taken as an Object: classes of kotlin.* come from the test runner's own
     * class loader, which must not load the app's billing classes.
     */
    public static String H(int reason, int operation, Object result) {
        return "failure reason=" + reason + " operation=" + operation + " " + result;
    }

    /** An operation record. */
    public static String I(int operation) {
        return "operation=" + operation;
    }
}
