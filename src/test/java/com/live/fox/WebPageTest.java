/*
 * Opens the home screen's third column and checks its WebFragment under Robolectric's
 * ShadowWebView, which records loads but does not render. The page URL is checked and then fetched
 * over HTTP. The engine's client callbacks are then called by hand to check the progress bar, link
 * handling and the JavaScript bridge.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import app.webview.JsBridge;

import home.ui.HomeFragment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import web.WebFragment;

/**
 * A web page of the home screen (a column past the first two): it loads the column's page from
 * the server, shows the load's progress, keeps links in the page but hands packages to the
 * browser, and passes the page's bridge calls on (666 ends the user's games and closes the screen).
 */
public class WebPageTest extends AppTestBase {

    @Test
    public void homeColumnShowsItsWebPage() throws Exception {
        loginAs("0921000007");
        MainActivity main = startMain();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.main_rb_home);
        waitUntil(() -> home.pagerAdapter != null);
        // The tab layout's first child holds the tab views; index 2 is the third column.
        tap(((ViewGroup) home.tabLayout.getChildAt(0)).getChildAt(2));
        waitUntil(() -> HomeTest.child(home, WebFragment.class) != null);
        WebFragment page = HomeTest.child(home, WebFragment.class);
        ShadowWebView engine = shadowOf(page.webView);
        String url = server.baseUrl() + "/page/home/events";
        assertEquals(url, engine.getLastLoadedUrl());
        String html;
        // Fetched straight from the test server, since the shadow engine only notes the URL and
        // never requests it.
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html.contains("<title>Events</title>"));

        // What the browser engine reports while it loads the page.
        WebViewClient client = engine.getWebViewClient();
        WebChromeClient chrome = engine.getWebChromeClient();
        client.onPageStarted(page.webView, url, null);
        // Progress under 100 keeps the bar shown with its value; 100 followed by onPageFinished
        // hides it and shows the content view.
        chrome.onProgressChanged(page.webView, 40);
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        assertEquals(40, page.progressBar.getProgress());
        chrome.onProgressChanged(page.webView, 100);
        client.onPageFinished(page.webView, url);
        assertEquals(View.GONE, page.progressBar.getVisibility());
        assertEquals(View.VISIBLE, page.contentView.getVisibility());

        // False leaves a same-server page to the WebView; true for the .apk means the app took the
        // link and started an ACTION_VIEW intent for it.
        assertFalse(client.shouldOverrideUrlLoading(page.webView, server.baseUrl() + "/page/home/live"));
        assertTrue(client.shouldOverrideUrlLoading(page.webView, server.baseUrl() + "/files/app.apk"));
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.baseUrl() + "/files/app.apk", browser.getDataString());

        ((JsBridge) engine.getJavascriptInterface("android")).onJsCalled(666, "done");
        waitUntil(main::isFinishing);
        assertTrue(main.isFinishing());
    }
}
