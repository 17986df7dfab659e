package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.util.ListenerSet;

public final class t_2 implements ListenerSet.Event {
    // Selects which DefaultAnalyticsCollector callback is dispatched.
    public final int a;
    public final AnalyticsListener.EventTime b;
    public final PlaybackException c;

    /**
     * A selector of 0 reports onPlayerErrorChanged; any other value reports onPlayerError with the
     * same exception.
     */
    public t_2(AnalyticsListener.EventTime eventTime, PlaybackException playbackException, int i) {
        this.a = i;
        this.b = eventTime;
        this.c = playbackException;
    }

    @Override
    public final void invoke(Object obj) {
        // The library keeps DefaultAnalyticsCollector's lambda bodies private; the listener calls
        // they make are made here.
        // The exception is passed through unchanged to whichever callback is selected.
        switch (this.a) {
            case 0:
                ((AnalyticsListener) obj).onPlayerErrorChanged(this.b, this.c);
                return;
            default:
                ((AnalyticsListener) obj).onPlayerError(this.b, this.c);
                return;
        }
    }
}
