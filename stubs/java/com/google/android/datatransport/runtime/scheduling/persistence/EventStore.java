// Stand-in for the refused Google data transport library, not rebuilt: only the members this app calls.
package com.google.android.datatransport.runtime.scheduling.persistence;

/** Events waiting to be sent. */
public interface EventStore {
    /** Drops the events that are too old to send; returns how many were dropped. */
    int cleanUp();
}
