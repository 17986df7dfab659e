/*
 * Builds a WebView page inside a DialogHost fragment, filling fields that DialogHost declares
 * (root view, toolbar, title, refresh icon, progress bar, content and error views, url,
 * useWebTitle) from the layout and the arguments. The WebViewClient and WebChromeClient chosen
 * here each receive this fragment, so while the page loads they work on those shared views. A tap
 * on the error view reloads the page. onDestroyView destroys the WebView once the base class has
 * torn its view down.
 */
package web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.webview.DialogHost;
import app.webview.JsBridge;
import app.webview.MainWebViewClient;
import app.webview.PayLinkWebViewClient;
import app.webview.PaymentCallback;
import app.webview.ProgressChromeClient;
import app.webview.TitleChromeClient;

import com.live.fox.R;

/**
 * A web page in a fragment. Arguments: "url" the page, "isShowTitle" whether the title bar shows
 * the page's title, "isPay" a pay page (its links go through PayLinkWebViewClient, and a "url" that
 * is no web address is shown as the page's HTML). The page can call the app through the "android"
 * bridge.
 */
public class WebFragment extends DialogHost {
    public WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_web, container, false);
        Bundle args = getArguments();
        // Without arguments, url and useWebTitle keep whatever DialogHost already holds.
        if (args != null) {
            url = args.getString("url", "");
            useWebTitle = args.getBoolean("isShowTitle", false);
        }
        toolbar = rootView.findViewById(R.id.web_toolbar);
        titleView = rootView.findViewById(R.id.web_title);
        refreshIcon = rootView.findViewById(R.id.web_refresh);
        progressBar = rootView.findViewById(R.id.web_progress);
        contentView = rootView.findViewById(R.id.web_content);
        errorView = rootView.findViewById(R.id.web_error);
        webView = rootView.findViewById(R.id.web_view);
        // With no title wanted the bar is GONE, so it takes no space at all.
        toolbar.setVisibility(useWebTitle ? View.VISIBLE : View.GONE);
        // 100 matches the 0 to 100 range that WebChromeClient reports as progress.
        progressBar.setMax(100);

        WebSettings settings = webView.getSettings();
        // Both settings are applied before the load at the end, so the first page already runs
        // with them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The page reaches this bridge as window.android; its PaymentCallback wraps this fragment.
        webView.addJavascriptInterface(new JsBridge(new PaymentCallback(this)), "android");
        // Read from the arguments again: with no arguments it is false and the main client is
        // used.
        boolean isPay = args != null && args.getBoolean("isPay", false);
        webView.setWebViewClient(isPay ? new PayLinkWebViewClient(this) : new MainWebViewClient(this));
        // A title-tracking chrome client is used only when the title bar shows; otherwise one that
        // follows progress.
        webView.setWebChromeClient(useWebTitle ? new TitleChromeClient(this) : new ProgressChromeClient(this));
        // The listener closes over the webView field, so a reload hits the current view.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        if (isPay && !url.startsWith("http://") && !url.startsWith("https://")) {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super; the field then holds a destroyed view until the next onCreateView
        // replaces it.
        webView.destroy();
    }
}
