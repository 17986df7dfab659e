/*
 * A plain WebView subclass with two standard constructors, for use in code and in layouts.
 */
package com.live.fox.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view the notice dialog shows a notice's text in.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
