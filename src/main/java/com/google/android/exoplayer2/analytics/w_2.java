/*
 * Static helpers that each pass one value straight to a setter on an android.media.metrics
 * builder, so callers can fill a TrackChangeEvent or PlaybackMetrics record one field at a time.
 * No state is kept; each call changes only the builder it is given. Most helpers discard the
 * setter's return value, while g and t hand the builder back so calls can be chained.
 */
package com.google.android.exoplayer2.analytics;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class w_2 {
    public static void r(TrackChangeEvent.Builder builder, int i) {
        builder.setAudioSampleRate(i);
    }

    public static void y(TrackChangeEvent.Builder builder, int i) {
        builder.setBitrate(i);
    }

    public static void D(TrackChangeEvent.Builder builder, String str) {
        builder.setCodecName(str);
    }

    public static void z(TrackChangeEvent.Builder builder, String str) {
        builder.setContainerMimeType(str);
    }

    public static void u(PlaybackMetrics.Builder builder, int i) {
        builder.setDrmType(i);
    }

    public static void C(TrackChangeEvent.Builder builder, int i) {
        builder.setHeight(i);
    }

    public static void s(TrackChangeEvent.Builder builder, String str) {
        builder.setLanguage(str);
    }

    public static void x(TrackChangeEvent.Builder builder, String str) {
        builder.setLanguageRegion(str);
    }

    public static void m(PlaybackMetrics.Builder builder, long j) {
        builder.setMediaDurationMillis(j);
    }

    /**
     * Writes a fixed player name literal and returns the same builder, ready for the next setter.
     */
    public static PlaybackMetrics.Builder g(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("ExoPlayerLib");
    }

    public static PlaybackMetrics.Builder t(PlaybackMetrics.Builder builder) {
        // Writes a fixed version literal that does not depend on anything the caller supplies.
        return builder.setPlayerVersion("2.18.7");
    }

    public static void l(PlaybackMetrics.Builder builder, int i) {
        builder.setPlaybackType(i);
    }

    public static void B(TrackChangeEvent.Builder builder, String str) {
        builder.setSampleMimeType(str);
    }

    public static void w(TrackChangeEvent.Builder builder, int i) {
        builder.setTrackChangeReason(i);
    }

    /**
     * p and v differ only in the raw track state constant they write: 0 here and 1 in v.
     */
    public static void p(TrackChangeEvent.Builder builder) {
        builder.setTrackState(0);
    }

    public static void v(TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }

    public static void q(TrackChangeEvent.Builder builder, float f) {
        builder.setVideoFrameRate(f);
    }

    public static void A(TrackChangeEvent.Builder builder, int i) {
        builder.setWidth(i);
    }
}
