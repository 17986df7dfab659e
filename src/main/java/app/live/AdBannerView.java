/*
 * Holds only the nested listener interface; the private constructor keeps the class from being
 * created.
 */
package app.live;

/**
 * The advert banner's click callback: a tap on an advert page reports the page's position.
 */
public final class AdBannerView {
    private AdBannerView() {
    }

    /** Told when an advert page is tapped, with the position of its advert. */
    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }
}
