/*
 * Pools bitmaps of up to maxItemSize bytes through a BitmapPoolBackend, counts the held bytes in
 * currentSize, and reports releases, reuses, allocations and frees to the tracker.
 */
package pool

import android.graphics.Bitmap
import com.facebook.imageutils.BitmapUtil

class SizeLimitedBitmapPool(
    val maxItemSize: Int,
    stats: DefaultPoolTracker
) : BitmapPool {
    val stats: PoolTracker = stats
    val backend: BitmapPoolBackend = BitmapPoolBackend()
    var currentSize = 0
    val trimThreshold = 0

    override fun release(value: Bitmap) {
        val itemSize: Int = BitmapUtil.getSizeInBytes(value)
        // Larger bitmaps are neither pooled nor counted.
        if (itemSize <= maxItemSize) {
            stats.onValueRelease()
            backend.putBitmap(value)
            synchronized(this) {
                currentSize += itemSize
            }
        }
    }

    override fun get(size: Int): Bitmap {
        synchronized(this) {
            if (currentSize > trimThreshold) {
                trimToSize(trimThreshold)
            }
            val result: Bitmap? = backend.takeBitmap(size)
            return if (result != null) {
                currentSize -= BitmapUtil.getSizeInBytes(result)
                stats.onValueReuse()
                result
            } else {
                stats.onAlloc()
                // On a miss, allocates a 1×size ALPHA_8 bitmap at one byte per pixel, so size 4096
                // gives 4096 bytes.
                Bitmap.createBitmap(1, size, Bitmap.Config.ALPHA_8)
            }
        }
    }

    @Synchronized
    fun trimToSize(size: Int) {
        // Evicts from the backend's tail until currentSize is at most size or the backend is
        // empty.
        while (currentSize > size) {
            val result: Bitmap = backend.removeLast() ?: break
            currentSize -= BitmapUtil.getSizeInBytes(result)
            stats.onFree()
        }
    }
}
