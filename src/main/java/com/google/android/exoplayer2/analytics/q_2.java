package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

public final class q_2 implements ListenerSet.Event {
    // Selects which DefaultAnalyticsCollector callback is dispatched.
    public final int a;
    public final AnalyticsListener.EventTime b;
    public final int c;
    public final long d;

    /**
     * Sets a to 1, so invoke reports dropped frames; the other constructor differs only in argument
     * order and selects the frame processing offset.
     */
    public q_2(AnalyticsListener.EventTime eventTime, int i, long j) {
        this.a = 1;
        this.b = eventTime;
        this.c = i;
        this.d = j;
    }

    @Override
    public final void invoke(Object obj) {
        // The library keeps DefaultAnalyticsCollector's lambda bodies private; the listener calls
        // they make are made here.
        switch (this.a) {
            case 0:
                ((AnalyticsListener) obj).onVideoFrameProcessingOffset(this.b, this.d, this.c);
                return;
            default:
                ((AnalyticsListener) obj).onDroppedVideoFrames(this.b, this.c, this.d);
                return;
        }
    }

    /**
     * Sets a to 0, so invoke reports the frame processing offset; the swapped (long, int) order is
     * the only thing that tells the two constructors apart.
     */
    public q_2(AnalyticsListener.EventTime eventTime, long j, int i) {
        this.a = 0;
        this.b = eventTime;
        this.d = j;
        this.c = i;
    }
}
