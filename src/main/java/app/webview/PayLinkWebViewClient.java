package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import config.AppState;

/**
 * 支付链接 WebViewClient：alipays:// 交给外部应用，其余在当前 WebView 中加载
 */
public final class PayLinkWebViewClient extends WebViewClient {

    public final DialogHost webFragment;

    public PayLinkWebViewClient(DialogHost webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            if (url.startsWith("alipays://")) {
                AppState.isExternalLaunch = true;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                webFragment.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            // If starting the activity fails, for example because no app handles alipays, false
            // lets the WebView handle the URL.
            return false;
        }
        view.loadUrl(url);
        // true because loadUrl was already called here.
        return true;
    }
}
