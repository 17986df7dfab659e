/*
 * With the activity constructor, the page callbacks drive the loading flag, progress bar and error
 * view. With the dialog constructor, activity is null and those callbacks add nothing to
 * WebViewClient's own behaviour.
 */
package gameweb;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.live.fox.ui.game.GameFullWebViewActivity;

/**
 * Keeps a game's links inside its web view. In the full-screen game it also shows the progress
 * bar while a page loads and the error view when the page fails.
 */
public final class GameWebViewClient extends WebViewClient {
    public final GameFullWebViewActivity activity;
    /** The live room's game dialog (WebGameDialog) when the game is shown there. */
    public final DialogFragment dialog;

    public GameWebViewClient(GameFullWebViewActivity activity) {
        this.activity = activity;
        this.dialog = null;
    }

    public GameWebViewClient(DialogFragment dialog) {
        this.activity = null;
        this.dialog = dialog;
    }

    /**
     * Loading the link in the same view and returning true keeps navigation here instead of
     * handing it to a browser.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A new load hides the error view, so a retry after a failure clears it.
        if (activity != null) {
            activity.loading = true;
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The error view is left as it is, so a failed page keeps it while the progress bar goes
        // away.
        if (activity != null) {
            activity.loading = false;
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures count; a failed image or script leaves the page shown.
        if (activity != null && request.isForMainFrame()) {
            activity.progressBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
    }
}
