// Stand-in for the refused SVGAPlayer library: only the members this app calls.
package com.opensource.svgaplayer;

/** Told how an SVGAImageView's playback goes. */
public interface SVGACallback {
    /**
     * Only onStep has an empty default in this stub; in SVGAPlayer every callback is abstract and
     * must be implemented.
     */
    void onPause();

    /** The last loop ended. */
    void onFinished();

    /** A loop ended and the next one begins. */
    void onRepeat();

    /** Frame frame is shown; percentage is its place in the loop, 0 to 1. */
    default void onStep(int frame, double percentage) {
    }
}
