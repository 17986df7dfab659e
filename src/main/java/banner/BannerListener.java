/*
 * A single callback that a banner calls with the tapped page's data position.
 */
package banner;

/**
 * Told when a banner page is tapped, with the position of its item in the banner's data.
 */
public interface BannerListener {
    void onBannerClick(int position);
}
