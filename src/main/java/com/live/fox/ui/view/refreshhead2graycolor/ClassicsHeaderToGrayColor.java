/*
 * Draws a pull-to-refresh header for the SmartRefreshLayout library. The constructor builds a
 * centred row of a hidden spinner and grey state text. The layout calls onStateChanged as the pull
 * moves through its states, which swaps the text and shows the spinner only while refreshing.
 * onFinish sets how long the finished state stays before the header goes back.
 */
package com.live.fox.ui.view.refreshhead2graycolor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The classic refresh header (a spinner and a line of state text) in grey, for screens on a light
 * background.
 */
public class ClassicsHeaderToGrayColor extends LinearLayout implements RefreshHeader {
    private final TextView titleText;
    private final ProgressBar progressBar;

    public ClassicsHeaderToGrayColor(Context context) {
        this(context, null);
    }

    public ClassicsHeaderToGrayColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 14 dp above and below, converted to pixels; half of it later separates the spinner from
        // the text.
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        // A 20 dp square spinner, e.g. 55 px at density 2.75.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        LayoutParams barParams = new LayoutParams(size, size);
        barParams.rightMargin = padding / 2;
        // Hidden until a refresh runs.
        progressBar.setVisibility(GONE);
        addView(progressBar, barParams);
        titleText = new TextView(context);
        titleText.setTextColor(Color.parseColor("#999999"));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setText(context.getString(R.string.refresh_pull_down));
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @NonNull
    @Override
    public View getView() {
        // The library places this view itself as the header.
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                progressBar.setVisibility(GONE);
                titleText.setText(getContext().getString(R.string.refresh_release));
                break;
            case Refreshing:
                progressBar.setVisibility(VISIBLE);
                titleText.setText(getContext().getString(R.string.refresh_refreshing));
                break;
            case RefreshFinish:
                progressBar.setVisibility(GONE);
                titleText.setText(getContext().getString(R.string.refresh_finish));
                break;
            // Every other state, such as the start of a pull, shows the pull-down hint again.
            default:
                progressBar.setVisibility(GONE);
                titleText.setText(getContext().getString(R.string.refresh_pull_down));
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Milliseconds the layout waits before retracting the header, so the finish text stays in
        // view for 300 ms whether or not the refresh succeeded.
        return 300;
    }
}
