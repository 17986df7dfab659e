// Stand-in for the refused MarqueeView library (com.marquee.dingrui.marqueeviewlib): only the members this app calls.
package com.marquee.dingrui.marqueeviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** One line of text that scrolls from right to left and starts over once it has left the view. */
public class MarqueeView extends View {

    /** How far the text moves per drawn frame, in dp. */
    private static final float SPEED_DP = 1f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float speed;
    private String content = "";
    private float textWidth;
    private float offset;
    private boolean started;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colour, text size and speed are fixed here and XML attributes are ignored, whereas the
        // library reads them from the view's attributes.
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        speed = SPEED_DP * getResources().getDisplayMetrics().density;
    }

    /** Replaces the text and starts it again from the right edge. */
    public void setContent(String content) {
        this.content = content == null ? "" : content;
        textWidth = paint.measureText(this.content);
        started = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int textHeight = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(textHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (content.isEmpty() || getWidth() == 0) {
            return;
        }
        if (!started) {
            offset = getWidth();
            started = true;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = (getHeight() - metrics.descent - metrics.ascent) / 2f;
        canvas.drawText(content, offset, baseline, paint);
        offset -= speed;
        if (offset < -textWidth) {
            offset = getWidth();
        }
        postInvalidateOnAnimation();
    }
}
