// Stand-in for the Tencent push SDK, which is refused and not rebuilt: only the members this app calls.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.Set;

/** The push entry point. There is no push service in this build, so no account is ever bound. */
public final class XGPushManager {

    private XGPushManager() {
    }

    /** Kinds of account a device can be bound to. */
    public enum AccountType {
        CUSTOM(0),
        IMEI(1000);

        public final int value;

        AccountType(int value) {
            this.value = value;
        }
    }

    /** Unbinds the accounts of these types; none is bound, so this succeeds at once. */
    public static void delAccounts(Context context, Set<Integer> accountTypes, XGIOperateCallback callback) {
        if (callback != null) {
            // Ignores context and accountTypes; the real push SDK unbinds them through its service
            // first.
            callback.onSuccess(null, 0);
        }
    }
}
