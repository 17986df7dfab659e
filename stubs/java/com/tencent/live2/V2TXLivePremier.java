// Stand-in for the Tencent live player SDK, which is refused and not rebuilt: only the members this app calls.
package com.tencent.live2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's global settings. The licence check always refuses: after setLicence the observer is
 * told, on the main thread, that the licence did not load.
 */
public final class V2TXLivePremier {

    /** The result code of a licence that did not load. */
    public static final int LICENCE_REFUSED = -1;

    private static volatile V2TXLivePremierObserver observer;

    private V2TXLivePremier() {
    }

    /** Told the outcome of setLicence. */
    public abstract static class V2TXLivePremierObserver {
        /** result 0 means the licence loaded; anything else is the reason it did not. */
        public void onLicenceLoaded(int result, String reason) {
        }
    }

    public static void setObserver(V2TXLivePremierObserver newObserver) {
        observer = newObserver;
    }

    /** Checks the licence at url with key; it is always refused in this build. */
    public static void setLicence(Context context, String url, String key) {
        // Ignores context, url and key; the SDK checks the licence at url with key and reports 0
        // once it loads.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                V2TXLivePremierObserver current = observer;
                if (current != null) {
                    current.onLicenceLoaded(LICENCE_REFUSED, "licence refused: the live player SDK is not part of this build");
                }
            }
        });
    }
}
