package foxserver;

/**
 * Part of the stand-in for the app's backend: an endpoint's answer that is a picture (PNG bytes),
 * sent as it is instead of inside the JSON envelope.
 */
public final class Picture {
    public final byte[] png;

    public Picture(byte[] png) {
        this.png = png;
    }
}
