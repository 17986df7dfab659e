/*
 * Puts the page title into the host's custom title view when useWebTitle is set, except when the
 * host's url points at an image.
 */
package app.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 标题 Chrome 客户端：非图片地址时使用网页标题
 */
public final class TitleChromeClient extends WebChromeClient {

    public final DialogHost webFragment;

    public TitleChromeClient(DialogHost webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Checks the host's url field, not the view's current URL; the match is case-sensitive.
        if (!webFragment.url.endsWith("jpg") && !webFragment.url.endsWith("png")) {
            if (webFragment.useWebTitle) {
                webFragment.showTitle(view.getTitle());
            }
        }
    }
}
