/*
 * Static helpers that create empty android.media.metrics builders and pass single values to
 * notification and track-change setters. Nothing is kept between calls: each builder returned is
 * new, and each setter helper changes only the object passed in. A, B, C, D and o have empty
 * bodies.
 */
package com.google.android.exoplayer2.analytics;

import android.app.Notification;
import android.graphics.drawable.Icon;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

public final class y_2 {
    public static void A() {
    }

    public static void B() {
    }

    public static void C() {
    }

    public static void D() {
    }

    public static void o() {
    }

    public static void p(Notification.Action.Builder builder, boolean authenticationRequired) {
        builder.setAuthenticationRequired(authenticationRequired);
    }

    public static void q(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
        bigPictureStyle.bigPicture(icon);
    }

    /**
     * Sets the channel count on a track change builder and drops the setter's return value.
     */
    public static void w(TrackChangeEvent.Builder builder, int i) {
        builder.setChannelCount(i);
    }

    public static void r(Notification.BigPictureStyle bigPictureStyle, CharSequence charSequence) {
        bigPictureStyle.setContentDescription(charSequence);
    }

    public static void s(Notification.BigPictureStyle bigPictureStyle, boolean show) {
        bigPictureStyle.showBigPictureWhenCollapsed(show);
    }

    public static NetworkEvent.Builder d() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder e() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackMetrics.Builder g() {
        return new PlaybackMetrics.Builder();
    }

    public static PlaybackStateEvent.Builder h() {
        return new PlaybackStateEvent.Builder();
    }

    /**
     * The int goes to the TrackChangeEvent.Builder constructor as the track type, and every event
     * built from this builder keeps it.
     */
    public static TrackChangeEvent.Builder l(int i) {
        return new TrackChangeEvent.Builder(i);
    }
}
