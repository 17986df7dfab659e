package foxserver;

/**
 * Part of the stand-in for the app's backend: an endpoint's answer that is a web page (HTML), sent
 * as it is instead of inside the JSON envelope.
 */
public final class Page {
    public final String html;

    public Page(String html) {
        this.html = html;
    }
}
