/*
 * On each layout pass it measures the whole text on a copy of the view's paint and lowers the size
 * 1sp at a time until it fits the width inside the padding or reaches the floor.
 */
package listener;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Shrinks a text view's text, after layout, until its one line fits the view's width, down to
 * 8sp at the least. A view that is not a text view or has no width yet is left as it is.
 */
public final class TextFitListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final float MIN_SP = 8f;

    public final View view;

    public TextFitListener(View view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        CharSequence text = textView.getText();
        if (available <= 0 || text == null || text.length() == 0) {
            return;
        }
        float scaledDensity = textView.getResources().getDisplayMetrics().scaledDensity;
        Paint paint = new Paint(textView.getPaint());
        float size = textView.getTextSize();
        float min = MIN_SP * scaledDensity;
        paint.setTextSize(size);
        // With scaledDensity 3 the floor is 24px and each step takes 3px; starting at 50px, a step
        // from 26 to 23 ends the loop and the size is lifted back to 24 below.
        while (size > min && paint.measureText(text, 0, text.length()) > available) {
            size -= scaledDensity;
            paint.setTextSize(size);
        }
        // Setting the size causes another layout and another call; once the text fits or sits at
        // the floor the size is unchanged and nothing is set, which ends the cycle. Sizes only go
        // down.
        if (size != textView.getTextSize()) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, min));
        }
    }
}
