/*
 * Logs each page-loading progress value a WebView reports, normally 0 to 100, after the default
 * WebChromeClient handling.
 */
package app.live.dialogs;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.live.fox.utils.LogUtils;

public final class ProgressChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        LogUtils.log("newProgress:" + newProgress);
    }
}
