package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

public final class u_2 implements ListenerSet.Event {
    // Selects which DefaultAnalyticsCollector callback is dispatched.
    public final int a;
    public final AnalyticsListener.EventTime b;
    public final String c;

    /**
     * A selector of 0 reports the video decoder release; any other value the audio one.
     */
    public u_2(AnalyticsListener.EventTime eventTime, String str, int i) {
        this.a = i;
        this.b = eventTime;
        this.c = str;
    }

    @Override
    public final void invoke(Object obj) {
        // The library keeps DefaultAnalyticsCollector's lambda bodies private; the listener calls
        // they make are made here.
        // The string is forwarded as given, with no check for null or empty.
        switch (this.a) {
            case 0:
                ((AnalyticsListener) obj).onVideoDecoderReleased(this.b, this.c);
                return;
            default:
                ((AnalyticsListener) obj).onAudioDecoderReleased(this.b, this.c);
                return;
        }
    }
}
