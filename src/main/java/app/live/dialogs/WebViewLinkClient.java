/*
 * Intercepts link navigation in the WebView of WebViewDialog and opens each target outside that
 * WebView.
 */
package app.live.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import config.AppState;

import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StringUtils;

public final class WebViewLinkClient extends WebViewClient {

    public final WebViewDialog host;

    public WebViewLinkClient(WebViewDialog _h) {
        host = _h;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        LogUtils.log(url + ",");

        // An empty URL returns false, which lets the WebView handle it itself.
        if (StringUtils.isEmpty(url)) return false;

        // The suffix check is case-sensitive. A matching URL sets the global apkDownloading flag
        // and opens through a browsable ACTION_VIEW intent; any other URL goes to
        // ClickUtils.openUrl.
        if (url.endsWith(".apk")) {
            AppState.apkDownloading = true;

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            i.setData(Uri.parse(url));
            host.requireActivity().startActivity(i);
        } else {
            ClickUtils.openUrl(host.requireActivity(), url);
        }

        // Returning true stops the WebView from loading the URL itself; requireActivity throws if
        // the host fragment is no longer attached.
        return true;
    }
}
