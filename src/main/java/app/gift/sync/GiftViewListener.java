package app.gift.sync;

/**
 * Slideshow listener that holds the owning dialog host.
 */
public final class GiftViewListener implements ImageSlideshow.SlideshowListener {

    public final DialogHost owner;

    public GiftViewListener(DialogHost viewListener) {
        this.owner = viewListener;
    }
}
