/*
 * Hosts either the withdrawal record fragment or a web page, chosen in onCreate from the launching
 * intent's extras. start sends only a title and a url, so it always leads to the web page; the
 * record is shown only for an intent that carries fragment_flag 21.
 */
package com.live.fox.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;

import app.wallet.WithdrawRecordFragment;

/**
 * Shows one screen part chosen by its extras: "fragment_flag" 21 the withdrawal record, or a web
 * page ("url") under a title ("title").
 */
public class FragmentContentActivity extends BaseHeadActivity {

    /** Opens the web page url under title. */
    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, FragmentContentActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_content);
        // A missing flag reads as 0 and leads to the web page.
        int flag = getIntent().getIntExtra("fragment_flag", 0);
        if (flag == 21) {
            setHeadTitle(getString(R.string.withdrawals_record), true);
            // After recreation the fragment manager restores the fragment itself, so adding it
            // again would put a second copy on top.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_content, new WithdrawRecordFragment())
                        .commit();
            }
            // Returning here skips the web view set-up below.
            return;
        }
        String title = getIntent().getStringExtra("title");
        // A missing title shows an empty header instead of passing null.
        setHeadTitle(title == null ? "" : title, true);
        String url = getIntent().getStringExtra("url");
        WebView webView = findViewById(R.id.fragment_content_web);
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps tapped links inside this web view instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // With no url, the web view is shown empty.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
