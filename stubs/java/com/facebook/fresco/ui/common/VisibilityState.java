// Stand-in for the visibility state enum of later versions of the Fresco UI library (the served
// 2.6.0 keeps it as int constants elsewhere): only the members this app calls.
package com.facebook.fresco.ui.common;

public enum VisibilityState {
    /**
     * Only UNKNOWN exists in this stub; Fresco's enum also has VISIBLE and INVISIBLE.
     */
    UNKNOWN
}
