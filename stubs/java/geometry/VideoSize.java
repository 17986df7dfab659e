// Stand-in for the refused SVGAPlayer library (its SVGARect, under the name the app imports): only the members this app calls.
package geometry;

/** The size of an SVGA animation's view box, in the animation's own units. */
public final class VideoSize {
    /**
     * The library's SVGARect also has x and y.
     */
    public final double width;
    public final double height;

    public VideoSize(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
