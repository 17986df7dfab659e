// Stand-in for the Tencent IM SDK, which is refused and not rebuilt: only the members this app calls.
package com.tencent.imsdk.v2;

/** Told whether an IM call succeeded. */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
