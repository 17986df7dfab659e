/*
 * WebViewClient for the notice dialog's text: a finished load sets the dialog's contentLoaded
 * flag, and any link the page would follow is passed to ClickUtils.openUrl with the dialog's
 * activity.
 */
package webclient;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.live.fox.ui.dialog.notice.NoticeDialog;
import com.live.fox.utils.ClickUtils;

/**
 * Shows a notice's text in the notice dialog: marks the content loaded when the page is done (so
 * another title may be picked) and opens links of the notice in the browser.
 */
public final class NoticeWebViewClient extends WebViewClient {
    public final NoticeDialog dialog;

    public NoticeWebViewClient(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dialog.contentLoaded = true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        ClickUtils.openUrl(dialog.requireActivity(), url);
        // Returning true keeps the WebView from loading the link itself; requireActivity throws if
        // the dialog has no activity.
        return true;
    }
}
