/*
 * Holds at most one pending piece, either text or an image. Each append first flushes the previous
 * piece into builder with the current color, then resets color. A colour must therefore be set
 * after its append and before the next append or create().
 */
package com.live.fox.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

/**
 * Builds styled text piece by piece. Settings such as {@link #color} apply to the piece appended
 * last; the next append or {@link #create()} fixes that piece and resets them. After create()
 * the text is in {@link #builder} ({@link #spanned} and {@link #spannable} are the same text).
 */
public final class SpanUtils {

    /** The value of {@link #color} that leaves a piece in the view's own text colour. */
    public static final int COLOR_DEFAULT = 0xFEFFFFFF;

    /**
     * spanned and spannable point to this builder only once create() has run.
     */
    public final SpannableStringBuilder builder = new SpannableStringBuilder();
    public Spanned spanned;
    public Spannable spannable;

    /** Text colour of the piece appended last. */
    public int color = COLOR_DEFAULT;

    /**
     * Pending text and a pending image are never both set, because append and appendImage flush
     * and then set just one.
     */
    private CharSequence pendingText;
    private Drawable pendingImage;

    public SpanUtils append(CharSequence text) {
        flush();
        pendingText = text;
        return this;
    }

    /** Appends a picture in the line; it needs its bounds set. */
    public SpanUtils appendImage(Drawable drawable) {
        flush();
        pendingImage = drawable;
        return this;
    }

    public SpannableStringBuilder create() {
        flush();
        spanned = builder;
        spannable = builder;
        return builder;
    }

    private void flush() {
        int start = builder.length();
        if (pendingText != null) {
            builder.append(pendingText);
            // Example: append("a"), then color = Color.RED, then append("b") colours only "a". "b"
            // stays in the default colour unless a colour is set before create().
            if (color != COLOR_DEFAULT) {
                builder.setSpan(new ForegroundColorSpan(color), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (pendingImage != null) {
            // The non-breaking space is the character that the ImageSpan draws over.
            builder.append('\u00a0');
            // ALIGN_CENTER exists only from API 29, so older devices align the image to the
            // baseline.
            int align = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? DynamicDrawableSpan.ALIGN_CENTER : DynamicDrawableSpan.ALIGN_BASELINE;
            builder.setSpan(new ImageSpan(pendingImage, align), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        pendingText = null;
        pendingImage = null;
        // Resetting here makes each colour last for one piece only.
        color = COLOR_DEFAULT;
    }
}
