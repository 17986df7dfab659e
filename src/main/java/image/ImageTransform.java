/*
 * A Glide bitmap transformation that copies the source into a pooled ARGB_8888 bitmap and strokes
 * a white circle just inside its edges. All instances are equal and share one cache key, so cached
 * results serve every instance.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Draws a white ring along the edge of a (circle-cropped) avatar.
 */
public class ImageTransform extends BitmapTransformation {
    private static final String ID = "image.ImageTransform";
    private static final float BORDER_RATIO = 0.04f;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // The ring is 4% of the shorter side, at least 1px: a 100x100 avatar gets 4px, a 20x20 one
        // 1px instead of 0.8.
        float border = Math.max(1f, Math.min(width, height) * BORDER_RATIO);
        paint.setStrokeWidth(border);
        // A stroke is centred on its path, so the radius loses half the width: 100x100 gives
        // radius 48 and a ring from 46 to 50, touching the edge.
        float radius = Math.min(width, height) / 2f - border / 2f;
        canvas.drawCircle(width / 2f, height / 2f, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
