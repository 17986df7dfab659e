// Stand-in for the refused Google data transport library, not rebuilt: only the members this app calls.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/** Schedules the upload work for every stored context once the app starts. */
public final class WorkInitializer {
    /**
     * Nothing is handed to the platform scheduler in this stub; the flag is the only effect.
     */
    private boolean scheduled;

    /** Marks the upload work as scheduled. */
    public static Object a(WorkInitializer initializer) {
        initializer.scheduled = true;
        return null;
    }
}
