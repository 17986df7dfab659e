package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

public final class r_2 implements ListenerSet.Event {
    // Selects which DefaultAnalyticsCollector callback is dispatched.
    public final int a;
    public final AnalyticsListener.EventTime b;

    /**
     * Any i outside 0..5 falls through to onSeekStarted in invoke.
     */
    public r_2(AnalyticsListener.EventTime eventTime, int i) {
        this.a = i;
        this.b = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        // The library keeps DefaultAnalyticsCollector's lambda bodies private; the listener calls
        // they make are made here.
        // Each case forwards the same event time to a different callback; any unlisted selector
        // falls through to onSeekStarted.
        switch (this.a) {
            case 0:
                ((AnalyticsListener) obj).onPlayerReleased(this.b);
                return;
            case 1:
                ((AnalyticsListener) obj).onDrmSessionReleased(this.b);
                return;
            case 2:
                ((AnalyticsListener) obj).onDrmKeysRemoved(this.b);
                return;
            case 3:
                ((AnalyticsListener) obj).onDrmKeysRestored(this.b);
                return;
            case 4:
                ((AnalyticsListener) obj).onDrmKeysLoaded(this.b);
                return;
            case 5:
                // onSeekProcessed: the served library (2.19) no longer has this callback.
                return;
            default:
                ((AnalyticsListener) obj).onSeekStarted(this.b);
                return;
        }
    }
}
