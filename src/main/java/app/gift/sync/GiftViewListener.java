package app.gift.sync;

/**
 * Slideshow listener that holds the owning dialog host.
 */
public final class GiftViewListener implements ImageSlideshow.SlideshowListener {

    public final DialogHost owner;

    public GiftViewListener(DialogHost owner) {
        this.owner = owner;
    }

    /** The slideshow showed its last frame (or could not show one): the dialog's view is reset. */
    public void onSlideshowEnd() {
        owner.resetView();
    }
}
