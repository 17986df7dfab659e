/*
 * Static one-call wrappers over platform APIs: a permission check, a color lookup, AudioTrack
 * construction and writing, and PlaybackParams creation. D and q have empty bodies and do nothing.
 */
package com.google.android.exoplayer2.analytics;

import android.app.Activity;
import android.content.res.Resources;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.media.PlaybackParams;

import java.nio.ByteBuffer;

public final class x_2 {
    public static void D() {
    }

    public static void q() {
    }

    public static int b(Activity activity) {
        // Returns the platform's grant result for the storage read permission; no request is made.
        return activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static int c(Resources resources, int i) {
        return resources.getColor(i, null);
    }

    public static PlaybackParams m() {
        return new PlaybackParams();
    }

    public static void r(AudioTrack audioTrack, AudioDeviceInfo audioDeviceInfo) {
        audioTrack.setPreferredDevice(audioDeviceInfo);
    }

    public static AudioTrack.Builder h(AudioTrack.Builder builder) {
        return builder.setTransferMode(1);
    }

    public static int d(AudioTrack audioTrack, ByteBuffer byteBuffer, int i, long j) {
        // Passes a fixed mode argument of 1 with timestamp j; the result is the platform's count
        // of bytes written or a negative error code.
        return audioTrack.write(byteBuffer, i, 1, j);
    }

    public static AudioTrack.Builder g() {
        return new AudioTrack.Builder();
    }

    public static PlaybackParams B(PlaybackParams playbackParams) {
        return playbackParams.setAudioFallbackMode(2);
    }
}
