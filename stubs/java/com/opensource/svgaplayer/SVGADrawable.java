// Stand-in for the refused SVGAPlayer library: only the members this app calls.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws one frame of an SVGA animation, scaled to fit its bounds and centred. Only the image
 * sprites are drawn; vector shapes, clip paths and mattes are left out.
 */
public class SVGADrawable extends Drawable {

    private final SVGAVideoEntity videoItem;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix drawMatrix = new Matrix();
    private int currentFrame;
    private boolean cleared;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    void setCurrentFrame(int frame) {
        if (currentFrame != frame) {
            currentFrame = frame;
            invalidateSelf();
        }
    }

    /** While cleared nothing is drawn. */
    void setCleared(boolean value) {
        if (cleared != value) {
            cleared = value;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (cleared || videoItem.d.width <= 0 || videoItem.d.height <= 0) {
            return;
        }
        Rect bounds = getBounds();
        // Always fits and centres, ignoring the ImageView's scale type, which SVGAPlayer follows.
        float scale = (float) Math.min(bounds.width() / videoItem.d.width, bounds.height() / videoItem.d.height);
        float dx = bounds.left + (float) (bounds.width() - videoItem.d.width * scale) / 2f;
        float dy = bounds.top + (float) (bounds.height() - videoItem.d.height * scale) / 2f;
        for (SVGAVideoEntity.Sprite sprite : videoItem.sprites) {
            if (currentFrame >= sprite.frames.size() || sprite.imageKey == null) {
                continue;
            }
            SVGAVideoEntity.Frame frame = sprite.frames.get(currentFrame);
            Bitmap bitmap = videoItem.images.get(sprite.imageKey);
            if (bitmap == null || frame.alpha <= 0f || frame.layout.width() <= 0f
                    || frame.layout.height() <= 0f) {
                continue;
            }
            drawMatrix.reset();
            drawMatrix.postTranslate(dx, dy);
            drawMatrix.preScale(scale, scale);
            drawMatrix.preConcat(frame.transform);
            drawMatrix.preTranslate(frame.layout.left, frame.layout.top);
            drawMatrix.preScale(frame.layout.width() / bitmap.getWidth(),
                    frame.layout.height() / bitmap.getHeight());
            paint.setAlpha((int) (frame.alpha * 255));
            canvas.drawBitmap(bitmap, drawMatrix, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
