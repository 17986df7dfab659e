/*
 * Handles the game page's requests for new windows: each request gets a child WebView added to the
 * requesting view, and any URL that child would load is instead sent out as an ACTION_VIEW intent
 * to whichever installed app can open it.
 */
package com.live.fox.ui.game;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class GameChromeClient extends WebChromeClient {
    public final GameFullWebViewActivity activity;
    public GameChromeClient(GameFullWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView webView = new WebView(activity);
        view.addView(webView);
        WebView.WebViewTransport transport =
                (WebView.WebViewTransport) resultMsg.obj;
        // Setting the new WebView on the transport and sending the message binds the page's new
        // window to it, so the requested URL is loaded there.
        transport.setWebView(webView);
        resultMsg.sendToTarget();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // A scheme that no installed app opens is left alone.
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                // Returning true stops the child WebView from loading the URL itself, so every
                // navigation leaves only through the intent.
                return true;
            }
        });
        // Returning true reports that a window was created for the request.
        return true;
    }
}
