// Stand-in for the Tencent IM SDK, which is refused and not rebuilt: only the members this app calls.
package com.tencent.imsdk.v2;

/** The IM entry point. There is no IM service in this build: no one is ever logged in. */
public class V2TIMManager {

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /** Stops listener receiving messages; none is ever registered in this build. */
    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
    }

    /** Logs out; as no one is logged in, this always succeeds at once. */
    public void logout(V2TIMCallback callback) {
        if (callback != null) {
            // Runs before logout returns; the IM SDK answers only after its server replies.
            callback.onSuccess();
        }
    }
}
