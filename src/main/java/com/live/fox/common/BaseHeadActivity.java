/*
 * Binds the shared head bar's views whenever the content is set, then fills in its title, its back
 * button and a text action on the right. Every lookup is null-checked, so screens whose layout
 * lacks the head bar, or some of its parts, can still call these methods.
 */
package com.live.fox.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fox.R;

/**
 * A screen with the common head bar (layout_head): a title, a back button and an optional
 * image or text action on the right.
 */
public class BaseHeadActivity extends BaseActivity {

    /** The head bar's right-hand image and text, hidden until a screen uses them. */
    public ImageView headRightImage;
    public TextView tvHeadRight;
    public View headView;

    @Override
    public void onContentChanged() {
        // onContentChanged runs after each setContentView, so the fields pick up the head views of
        // the layout just set; before that they are null.
        super.onContentChanged();
        headRightImage = findViewById(R.id.iv_head_right);
        tvHeadRight = findViewById(R.id.tv_head_right);
        headView = findViewById(R.id.layout_head);
    }

    /** A text action on the right of the head bar. */
    public void setHeadRightTitle(String text) {
        if (tvHeadRight != null) {
            tvHeadRight.setText(text);
            tvHeadRight.setVisibility(View.VISIBLE);
        }
    }

    /** The title of a screen opened from another one, with the back button. */
    public void setHeadSubtitle(String title) {
        setHeadTitle(title, true);
    }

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
            // The listener is set even when the back button is hidden, and it always calls finish.
            back.setOnClickListener(v -> finish());
        }
    }

    /** The title with the back button, and a text action on the right. */
    public void setHeadWithRight(String title, String rightText) {
        setHeadTitle(title, true);
        if (tvHeadRight != null) {
            tvHeadRight.setText(rightText);
            tvHeadRight.setVisibility(View.VISIBLE);
            // Taps on the right-hand text go to onClick, which a subclass overrides to handle
            // them.
            tvHeadRight.setOnClickListener(this);
        }
    }

    public void setHead(String title, boolean showBack) {
        setHeadTitle(title, showBack);
    }
}
