// Stand-in for the Tencent IM SDK, which is refused and not rebuilt: only the members this app calls.
package com.tencent.imsdk.v2;

/** Receives simple (text and custom) IM messages; no message arrives without the IM service. */
public abstract class V2TIMSimpleMsgListener {
}
