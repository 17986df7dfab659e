// Stand-in for the refused Google data transport library, not rebuilt: only the members this app calls.
package com.google.android.datatransport.runtime.synchronization;

/** Runs work on the event store under its lock. */
public interface SynchronizationGuard {

    /** Work that runs under the lock. */
    interface CriticalSection<T> {
        T execute();
    }
}
