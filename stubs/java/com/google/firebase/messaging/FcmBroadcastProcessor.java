// Stand-in for the refused Firebase libraries, not rebuilt: only the members this app calls.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

/** Hands push broadcasts to the messaging service; there is none in this build. */
public final class FcmBroadcastProcessor {

    /** Result code of a start that fell back to binding the service. */
    private static final int ERROR_ILLEGAL_STATE_EXCEPTION_FALLBACK_TO_BIND = 403;

    private FcmBroadcastProcessor() {
    }

    /** The result of a start that had to bind the service instead. */
    public static Integer b(Task<?> task) {
        return ERROR_ILLEGAL_STATE_EXCEPTION_FALLBACK_TO_BIND;
    }
}
