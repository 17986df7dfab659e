/*
 * Watches its own text and reports to one OnTextInputListener. Every edit calls onTextInputChanged
 * with the whole text. An edit that leaves the text exactly as long as its LengthFilter allows
 * also calls onTextInputCompleted. setTextAlign stores the alignment and turns it into gravity,
 * and the constructor starts the field right aligned on a single line.
 */
package com.live.fox.ui.view.split;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import live.kotlin.code.ui.thai_lottery.TextAlign;

/**
 * A box for a number of fixed length (android:maxLength). Its listener hears every change and,
 * once the text reaches that length, the completed number.
 */
public class SplitEditText extends AppCompatEditText {

    /** Told of each change of the text and of a number typed to full length. */
    public interface OnTextInputListener {
        void onTextInputChanged(@NonNull String text);

        void onTextInputCompleted(@NonNull String text);
    }

    private OnTextInputListener onTextInputListener;
    private TextAlign textAlign = TextAlign.RIGHT;

    public SplitEditText(Context context) {
        this(context, null);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setTextAlign(TextAlign.RIGHT);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Read once so the same listener gets both calls for this change; with none set,
                // changes are not reported.
                OnTextInputListener listener = onTextInputListener;
                if (listener == null) {
                    return;
                }
                String text = s.toString();
                listener.onTextInputChanged(text);
                int max = getMaxLength();
                // Fires on each edit that reaches full length, so text set by code counts too.
                // With maxLength 6, deleting the sixth digit and typing it again completes twice.
                // Without a length filter max is 0, and nothing completes.
                if (max > 0 && text.length() == max) {
                    listener.onTextInputCompleted(text);
                }
            }
        });
    }

    /** The length set by android:maxLength, or 0 without one. */
    public int getMaxLength() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                // The first length filter found sets the length.
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 0;
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        onTextInputListener = listener;
    }

    public TextAlign getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(TextAlign align) {
        textAlign = align;
        // Only CENTER centres the text; RIGHT and any other value put it at the end, and it is
        // always centred vertically.
        setGravity(Gravity.CENTER_VERTICAL
                | (align == TextAlign.CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.END));
    }
}
