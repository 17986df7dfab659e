// Stand-in for the refused Firebase libraries, not rebuilt: only the members this app calls.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

/** Sends crash reports; without the crash service no report is ever sent. */
public final class SessionReportingCoordinator {

    /** Whether the send task finished with the report sent. */
    public static boolean a(SessionReportingCoordinator coordinator, Task<?> task) {
        // Only reports the task's outcome; the Crashlytics coordinator also deletes the sent
        // report's file on success and logs a failure.
        return task.isSuccessful();
    }
}
