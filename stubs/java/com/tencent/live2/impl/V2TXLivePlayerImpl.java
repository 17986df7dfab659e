// Stand-in for the Tencent live player SDK, which is refused and not rebuilt: only the members this app calls.
package com.tencent.live2.impl;

import android.content.Context;

import com.tencent.live2.V2TXLivePlayer;

/** The player the app creates; it plays nothing, since the SDK's licence is always refused. */
public class V2TXLivePlayerImpl extends V2TXLivePlayer {

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public int pauseAudio() {
        // Mutes nothing, unlike the SDK's pauseAudio, which silences playback.
        return 0;
    }

    @Override
    public int resumeAudio() {
        return 0;
    }
}
