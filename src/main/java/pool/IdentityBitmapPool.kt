package pool

import android.graphics.Bitmap

import java.util.Collections
import java.util.IdentityHashMap
import kotlin.math.ceil

/**
 * This implementation of [BitmapPool] does no pooling. Instead,
 * [get] always allocates a new RGB_565 bitmap one pixel wide whose byte size covers the request, and
 * [release] calls [Bitmap.recycle] on any [Bitmap] passed to it. The bitmaps handed out
 * are tracked by identity until they are released.
 */
class IdentityBitmapPool : BitmapPool {

    val bitmaps: MutableSet<Bitmap>

    init {
        // Membership is by reference, so two distinct bitmaps are always tracked separately even
        // if equals would match them.
        bitmaps = Collections.newSetFromMap(IdentityHashMap())
    }

    override fun get(size: Int): Bitmap {
        // Same sizing as RecyclingBitmapPool: size 5 gives a 1x3 bitmap of 6 bytes.
        val bitmap = Bitmap.createBitmap(1, ceil((size / 2.0)).toInt(), Bitmap.Config.RGB_565)
        bitmaps.add(bitmap)
        return bitmap
    }

    override fun release(value: Bitmap) {
        // Releasing a bitmap this pool never handed out still recycles it.
        bitmaps.remove(value)
        value.recycle()
    }

}
