// Stand-in for the Adjust SDK, which is refused and not rebuilt: only the members this app calls.
package com.adjust.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The attribution entry point. There is no attribution service in this build: events go nowhere,
 * there is no attribution, and no advertising id can be read.
 */
public final class Adjust {

    private Adjust() {
    }

    /** Reports an event; without the service it is dropped. */
    public static void trackEvent(AdjustEvent event) {
    }

    /** The install's attribution; null, as none is ever received. */
    public static AdjustAttribution getAttribution() {
        return null;
    }

    /** Hands the advertising id to listener on the main thread: null, as there is none to read. */
    public static void getGoogleAdId(Context context, final OnDeviceIdsRead listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always null here; the Adjust SDK passes the advertising id it reads, or null
                // when it can't.
                listener.onGoogleAdIdRead(null);
            }
        });
    }
}
