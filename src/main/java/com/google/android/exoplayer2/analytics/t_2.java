package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.util.ListenerSet;

public final class t_2 implements ListenerSet.Event {
    // Selects which DefaultAnalyticsCollector callback is dispatched.
    public final int a;
    public final AnalyticsListener.EventTime b;
    public final PlaybackException c;

    /**
     * A selector of 0 dispatches to r0; any other value dispatches to v with the same exception.
     */
    public t_2(AnalyticsListener.EventTime eventTime, PlaybackException playbackException, int i) {
        this.a = i;
        this.b = eventTime;
        this.c = playbackException;
    }

    @Override
    public final void invoke(Object obj) {
        // The exception is passed through unchanged to whichever callback is selected.
        switch (this.a) {
            case 0:
                DefaultAnalyticsCollector.r0(this.b, this.c, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.v(this.b, this.c, (AnalyticsListener) obj);
                return;
        }
    }
}
