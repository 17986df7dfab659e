// Stand-in for the refused Google data transport library, not rebuilt: only the members this app calls.
package com.google.android.datatransport.runtime.scheduling.persistence;

/** Counts of what the transport dropped, sent along with the events. */
public interface ClientHealthMetricsStore {
    Object loadClientMetrics();
}
