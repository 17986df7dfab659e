// Stand-in for the Tencent live player SDK, which is refused and not rebuilt: only the members this app calls.
package com.tencent.live2;

/** The SDK's value types. */
public final class V2TXLiveDef {
    private V2TXLiveDef() {
    }

    /** One decoded video frame handed to onRenderVideoFrame. */
    public static final class V2TXLiveVideoFrame {
    }
}
