// Stand-in for the refused Google data transport library, not rebuilt: only the members this app calls.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Sends stored events; nothing leaves the device here, it only keeps the outcome counts. */
public final class Uploader {
    private final List<Object> failedEvents = new ArrayList<>();
    private final Map<Object, Object> droppedCounts = new HashMap<>();
    private int uploadRuns;

    /** Counts one upload run. */
    public static Object i(Uploader uploader) {
        uploader.uploadRuns++;
        return null;
    }

    /** Records events whose upload failed. */
    public static Object g(Uploader uploader, Iterable<?> events) {
        for (Object event : events) {
            uploader.failedEvents.add(event);
        }
        return null;
    }

    /** Records how many events of each kind were dropped. */
    public static Object c(Uploader uploader, Map<?, ?> counts) {
        uploader.droppedCounts.putAll(counts);
        return null;
    }
}
