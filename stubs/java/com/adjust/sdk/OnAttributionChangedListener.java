// Stand-in for the Adjust SDK, which is refused and not rebuilt: only the members this app calls.
package com.adjust.sdk;

/** Told when the install's attribution changes. */
public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
