/*
 * Drives the main WebView's load lifecycle through flags on the DialogHost. onPageStarted clears
 * loadError, the legacy onReceivedError sets it, and onPageFinished reads it to choose between
 * contentView and errorView. Once isLoadFinish is true, shouldOverrideUrlLoading sends .apk and
 * openinstall links to an external browser, and sends every link outside when toWeb is nonzero.
 * SSL errors go to a dialog.
 */
package app.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.dialog.SslErrorDialog;
import config.AppState;

import com.live.fox.utils.LogUtils;

/**
 * 主页 WebViewClient
 */
public final class MainWebViewClient extends WebViewClient {

    public final DialogHost webFragment;

    public MainWebViewClient(DialogHost webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Until this is set, shouldOverrideUrlLoading lets the WebView load every URL in place.
        webFragment.isLoadFinish = true;
        LogUtils.info("isLoadFinish" + webFragment.isLoadFinish);
        if (webFragment.loadError) {
            webFragment.loadError = true;
            // With errorViewEnabled false, a failed load leaves contentView as onPageStarted left
            // it, which is visible.
            if (webFragment.errorViewEnabled) {
                webFragment.contentView.setVisibility(View.GONE);
                webFragment.errorView.setVisibility(View.VISIBLE);
            }
        } else {
            webFragment.contentView.setVisibility(View.VISIBLE);
            webFragment.errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtils.debug("startUrl:" + url);
        // Reset on each navigation so an earlier failure does not carry over. The expected order
        // is onPageStarted, then any onReceivedError, then onPageFinished.
        webFragment.loadError = false;
        webFragment.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // This overload only hides the progress bar; loadError is set only by the legacy overload
        // below.
        webFragment.progressBar.setVisibility(View.GONE);
        webFragment.progressBar.setProgress(100);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // super is not called, so the default cancel is skipped and the dialog decides whether the
        // handler proceeds or cancels.
        SslErrorDialog.INSTANCE.showSslErrorDialog(webFragment.requireActivity(), sslErrorHandler, sslError);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Read later by onPageFinished to keep the error view shown.
        webFragment.loadError = true;
        if (webFragment.errorViewEnabled) {
            webFragment.contentView.setVisibility(View.GONE);
            webFragment.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.info("url:" + url + ", isToWeb" + webFragment.toWeb);
        LogUtils.info("isLoadFinish" + webFragment.isLoadFinish);
        if (!webFragment.isLoadFinish) {
            // The default returns false, so the WebView loads the URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        }
        // 安装包或 openinstall 链接始终交给外部浏览器
        if (url.endsWith(".apk") || url.contains("openinstall")) {
            AppState.isExternalLaunch = true;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            try {
                webFragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtils.info("no activity for url:" + url);
            }
            return true;
        }
        // toWeb 0 keeps links in the WebView; any other value, for example 1, opens each link
        // externally.
        if (webFragment.toWeb == 0) {
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            AppState.isExternalLaunch = true;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            try {
                webFragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtils.info("no activity for url:" + url);
            }
            return true;
        }
    }
}
