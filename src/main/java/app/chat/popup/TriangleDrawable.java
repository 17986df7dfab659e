/*
 * Draws a fixed-size, filled, downward-pointing triangle in translucent black, used as the popup's
 * arrow image.
 */
package app.chat.popup;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

public final class TriangleDrawable extends Drawable {

    public final float width, height;

    public final int color = 0xCC000000;

    public TriangleDrawable(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas) {
        Path trianglePath = new Path();
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        // The top edge runs from (0,0) to (width,0) and the apex sits at (width/2, height). The
        // shape is drawn from the canvas origin rather than from getBounds().
        trianglePath.moveTo(0, 0);
        trianglePath.lineTo(width, 0);
        trianglePath.lineTo(width / 2, height);
        trianglePath.close();

        canvas.drawPath(trianglePath, paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return android.graphics.PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // Float sizes are truncated, so a width of 49.5 px reports 49.
        return (int) width;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) height;
    }
}
