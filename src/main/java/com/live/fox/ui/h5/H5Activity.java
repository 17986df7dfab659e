package com.live.fox.ui.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;

/**
 * A pay page: the extra "source" is loaded as a web address when it is one, else shown as the
 * page's HTML; "title" heads the screen.
 */
public class H5Activity extends BaseHeadActivity {

    public static void start(Context context, String title, String source) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        String title = getIntent().getStringExtra("title");
        setHeadTitle(title == null ? "" : title, true);
        WebView webView = findViewById(R.id.h5_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String source = getIntent().getStringExtra("source");
        if (TextUtils.isEmpty(source)) {
            return;
        }
        if (source.startsWith("http://") || source.startsWith("https://")) {
            webView.loadUrl(source);
        } else {
            webView.loadDataWithBaseURL(null, source, "text/html", "utf-8", null);
        }
    }
}
