/*
 * Adds a delete button as the end compound drawable. The text watcher and the focus listener call
 * updateDeleteIcon on every change, and it asks showsDeleteIcon whether to show the button.
 * onTouchEvent treats a finger lifted over that drawable as a tap that clears the text. Subclasses
 * change when the button shows by overriding showsDeleteIcon.
 */
package com.live.fox.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * A text field with a delete button at its end while it has focus and text; a tap on the button
 * empties the field.
 */
public class EditTextWithDel extends AppCompatEditText {

    private final Drawable deleteIcon;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Bounds must be set by hand, because setCompoundDrawablesRelative draws a drawable at its
        // own bounds.
        deleteIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (deleteIcon != null) {
            // A square of 1.2 times the text size: 36 px text gives a 43 px icon.
            int size = (int) (getTextSize() * 1.2f);
            deleteIcon.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteIcon();
            }
        });
        // Replaces any focus listener set before; a focus listener set later replaces this one,
        // and focus changes then no longer update the button.
        setOnFocusChangeListener((v, hasFocus) -> updateDeleteIcon());
    }

    /** Whether the delete button shows now: while the field has focus and text. */
    protected boolean showsDeleteIcon() {
        return hasFocus() && getText() != null && getText().length() > 0;
    }

    protected final void updateDeleteIcon() {
        // Keeps the start, top and bottom drawables; only the end slot changes.
        Drawable[] d = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(d[0], d[1], showsDeleteIcon() ? deleteIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // Only the lift of a touch counts, and only within the icon's width left of the right
        // padding: with width 600, padding 20 and a 43 px icon, x from 537 on.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            setText("");
            // Returning true keeps this tap from reaching the normal text handling.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
