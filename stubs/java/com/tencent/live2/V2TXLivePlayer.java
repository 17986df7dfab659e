// Stand-in for the Tencent live player SDK, which is refused and not rebuilt: only the members this app calls.
package com.tencent.live2;

/** A live stream player. Without the SDK nothing is played; the audio switch is only kept. */
public abstract class V2TXLivePlayer {

    /** Mutes the stream's sound; returns 0 (done). */
    public abstract int pauseAudio();

    /** Unmutes the stream's sound; returns 0 (done). */
    public abstract int resumeAudio();
}
