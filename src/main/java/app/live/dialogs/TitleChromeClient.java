/*
 * Receives page titles from a WebView and, after the default WebChromeClient handling, checks the
 * owning WebGameDialog's url for a jpg or png ending; owner.url must be non-null each time a title
 * arrives.
 */
package app.live.dialogs;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class TitleChromeClient extends WebChromeClient {
    public final WebGameDialog owner;

    public TitleChromeClient(WebGameDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onReceivedTitle(WebView view, String webTitle) {
        super.onReceivedTitle(view, webTitle);
        WebGameDialog webGameDialog = owner;

        if (webGameDialog.url.endsWith("jpg")) {
        } else if (webGameDialog.url.endsWith("png")) {
        }
    }
}
