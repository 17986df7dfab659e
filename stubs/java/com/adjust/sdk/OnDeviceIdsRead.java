// Stand-in for the Adjust SDK, which is refused and not rebuilt: only the members this app calls.
package com.adjust.sdk;

/** Receives the device's Google advertising id, or null when there is none. */
public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
