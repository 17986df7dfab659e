package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

public final class s_2 implements ListenerSet.Event {
    // Selects which DefaultAnalyticsCollector callback is dispatched.
    public final int a;
    public final AnalyticsListener.EventTime b;
    public final String c;
    public final long d;
    public final long e;

    /**
     * The selector comes last; 0 reports the video decoder and every other value the audio
     * decoder.
     */
    public s_2(AnalyticsListener.EventTime eventTime, String str, long j, long j2, int i) {
        this.a = i;
        this.b = eventTime;
        this.c = str;
        this.d = j;
        this.e = j2;
    }

    @Override
    public final void invoke(Object obj) {
        // The library keeps DefaultAnalyticsCollector's lambda bodies private; the listener calls
        // they make are made here.
        // Only 0 is distinguished; any other selector reaches the audio callbacks with the same
        // string and two longs.
        switch (this.a) {
            case 0:
                ((AnalyticsListener) obj).onVideoDecoderInitialized(this.b, this.c, this.e);
                ((AnalyticsListener) obj).onVideoDecoderInitialized(this.b, this.c, this.d, this.e);
                return;
            default:
                ((AnalyticsListener) obj).onAudioDecoderInitialized(this.b, this.c, this.e);
                ((AnalyticsListener) obj).onAudioDecoderInitialized(this.b, this.c, this.d, this.e);
                return;
        }
    }
}
