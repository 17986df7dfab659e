// Stand-in for the refused Firebase libraries, not rebuilt: only the members this app calls.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

/** Crash reporter helpers. */
public final class Utils {
    private Utils() {
    }

    /** Releases the thread waiting on latch for task to finish. */
    public static Object c(CountDownLatch latch, Task<?> task) {
        latch.countDown();
        return null;
    }
}
