/*
 * Glide bitmap transformation. transform draws the picture centred on a square bitmap taken from
 * the pool, then strokes a circle over it. equals, hashCode and updateDiskCacheKey all depend on
 * borderWidth and borderColor, so Glide's memory and disk caches keep results with different
 * borders apart. The side of the square is always the shorter edge of the source.
 */
package transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that draws a circular border of the given width (pixels) and colour
 * around an already circle-cropped picture.
 */
public class CircleBorderTransformation extends BitmapTransformation {

    private static final String ID = "transform.CircleBorderTransformation";

    private final int borderWidth;
    private final int borderColor;

    public CircleBorderTransformation(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 200x100 source gives size 100 and a left offset of (100 - 200) / 2 = -50, so
        // the middle 100 columns are drawn and the sides fall off the canvas.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, (size - toTransform.getWidth()) / 2f, (size - toTransform.getHeight()) / 2f, null);
        // A zero or negative width draws no border and returns only the centred copy.
        if (borderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            // The stroke is centred on the path, so pulling the radius in by half the width keeps
            // it inside the bitmap. For size 100 and width 4, the radius is 48 and the stroke
            // covers 46 to 50.
            float radius = size / 2f - borderWidth / 2f;
            canvas.drawCircle(size / 2f, size / 2f, radius, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleBorderTransformation
                && ((CircleBorderTransformation) o).borderWidth == borderWidth
                && ((CircleBorderTransformation) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal transformations always hash alike.
        return ID.hashCode() * 31 + borderWidth * 17 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The class id goes first so that another transformation with the same two numbers gets a
        // different key. CHARSET is Glide's Key constant.
        messageDigest.update(ID.getBytes(CHARSET));
        // Eight bytes hold two 4-byte ints, width first and then colour.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array());
    }
}
