package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

public final class r_2 implements ListenerSet.Event {
    // Selects which DefaultAnalyticsCollector callback is dispatched.
    public final int a;
    public final AnalyticsListener.EventTime b;

    /**
     * Any i outside 0..5 falls through to H in invoke.
     */
    public r_2(AnalyticsListener.EventTime eventTime, int i) {
        this.a = i;
        this.b = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        // Each case forwards the same event time to a different callback; any unlisted selector
        // falls through to H.
        switch (this.a) {
            case 0:
                DefaultAnalyticsCollector.p0(this.b, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.G(this.b, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.r(this.b, (AnalyticsListener) obj);
                return;
            case 3:
                DefaultAnalyticsCollector.z(this.b, (AnalyticsListener) obj);
                return;
            case 4:
                DefaultAnalyticsCollector.W(this.b, (AnalyticsListener) obj);
                return;
            case 5:
                DefaultAnalyticsCollector.j0(this.b, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.H(this.b, (AnalyticsListener) obj);
                return;
        }
    }
}
