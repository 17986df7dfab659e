package com.live.fox.common;

import android.view.View;
import android.widget.TextView;

import com.live.fox.R;

/**
 * A screen with the common head bar (layout_head): a title and a back button.
 */
public class BaseHeadActivity extends BaseActivity {

    public void setHeadTitle(String title) {
        setHeadTitle(title, true);
    }

    /** Shows the title; with showBack the back button is shown and closes the screen. */
    public void setHeadTitle(String title, boolean showBack) {
        TextView titleView = findViewById(R.id.tv_head_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = findViewById(R.id.iv_head_left);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            back.setOnClickListener(v -> finish());
        }
    }

    public void setHead(String title, boolean showBack) {
        setHeadTitle(title, showBack);
    }
}
