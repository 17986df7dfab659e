package app.gift.sync;

import com.opensource.svgaplayer.SVGACallback;

/**
 * Playback callback of the dialog's SVGA view: the end of the animation resets the view.
 */
public final class GiftFrameCallback implements SVGACallback {

    public final DialogHost owner;

    public GiftFrameCallback(DialogHost dialogHost) {
        this.owner = dialogHost;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
        owner.resetView();
    }

    @Override
    public void onRepeat() {
    }
}
