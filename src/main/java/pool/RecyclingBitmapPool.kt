package pool

import android.graphics.Bitmap
import kotlin.math.ceil

/**
 * This implementation of [BitmapPool] does no pooling. Instead,
 * [get] always allocates a new RGB_565 bitmap one pixel wide whose byte size covers the request, and
 * [release] calls [Bitmap.recycle] on any [Bitmap] passed to it.
 */
class RecyclingBitmapPool : BitmapPool {
    override fun get(size: Int): Bitmap {
        // RGB_565 uses 2 bytes per pixel, so the height is half the request rounded up: size 7
        // gives a 1x4 bitmap of 8 bytes.
        return Bitmap.createBitmap(1, ceil((size / 2.0)).toInt(), Bitmap.Config.RGB_565)
    }

    override fun release(value: Bitmap) {
        value.recycle()
    }

}
