/*
 * Shared state for the gift animation queue; resetView is what removes the head frame once its
 * animation is over.
 */
package app.gift.sync;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;

/**
 * Where queued gift animations play: the SVGA view, the queue of frames (the first is the one
 * playing), and the height the view fills with the space kept below a full-height animation.
 */
public class DialogHost {
    public static final String tag = "GiftAnimation";

    public SVGAImageView svgaView;
    public final ArrayList<FrameInfo> frames = new ArrayList<>();
    /** The view's height for an animation that fills the screen's width. */
    public int baseHeight;
    /** The space kept below an animation sized by its aspect ratio. */
    public int bottomSpace;

    /** Ends the animation playing: the view is cleared and its frame leaves the queue. */
    public void resetView() {
        // Both steps allow their empty case: with no view only the queue is touched, and an empty
        // queue is left as it is.
        if (svgaView != null) {
            svgaView.setVideoItem(null);
            svgaView.setVisibility(View.GONE);
        }
        if (!frames.isEmpty()) {
            // Index 0 is dropped because the head of the queue is the animation that was playing.
            frames.remove(0);
        }
    }
}
