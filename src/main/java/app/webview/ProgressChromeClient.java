/*
 * Mirrors WebView load progress onto the host's progressBar and hides the bar once loading
 * completes.
 */
package app.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.live.fox.utils.LogUtils;

/**
 * 进度条 Chrome 客户端
 */
public final class ProgressChromeClient extends WebChromeClient {

    public final DialogHost webFragment;

    public ProgressChromeClient(DialogHost webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        LogUtils.info("newProgress:" + newProgress);
        // For example, 45 shows the bar at 45, and 100 hides it.
        webFragment.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        webFragment.progressBar.setProgress(newProgress);
    }
}
