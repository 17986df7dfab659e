// Stand-in for the Adjust SDK, which is refused and not rebuilt: only the members this app calls.
package com.adjust.sdk;

/** An in-app event to report, named by its token. */
public class AdjustEvent {
    public final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
