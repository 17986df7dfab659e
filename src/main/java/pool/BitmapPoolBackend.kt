/*
 * Stores reusable bitmaps in buckets keyed by byte size and kept in LRU order. putBitmap records a
 * bitmap and files it under its byte size, and takeBitmap pops one from the bucket of exactly that
 * size and clears it for reuse.
 */
package pool

import android.graphics.Bitmap
import android.graphics.Color
import com.facebook.imageutils.BitmapUtil
import logging.Logger

class BitmapPoolBackend : BasePool<Bitmap>() {

    override fun takeBitmap(size: Int): Bitmap? {
        val map = bucketList
        // Under the bucketList lock, finds the bucket for exactly this size. A hit, even on an
        // empty bucket, moves that bucket to the head, so the tail holds the least recently used
        // sizes.
        val value: Any? = synchronized(map) {
            val entry = map.buckets.get(size)
            if (entry == null) {
                null
            } else {
                val polled = entry.values.pollFirst()
                // Move the accessed bucket to the head of the LRU list
                if (map.head !== entry) {
                    map.unlink(entry)
                    val head = map.head
                    if (head == null) {
                        map.head = entry
                        map.tail = entry
                    } else {
                        entry.next = head
                        head.prev = entry
                        map.head = entry
                    }
                }
                polled
            }
        }
        // Runs outside the lock, and also runs when the value is null.
        removeFromCurrentItems(value)
        val bitmap = value as Bitmap?
        if (bitmap != null && isReusable(bitmap)) {
            bitmap.eraseColor(Color.TRANSPARENT)
            return bitmap
        }
        return null
    }

    override fun putBitmap(value: Bitmap) {
        if (isReusable(value)) {
            // The bitmap goes into a bucket only when add on bitmaps reports true; this step locks
            // on this rather than on bucketList.
            val added = synchronized(this) {
                bitmaps.add(value)
            }
            if (added) {
                bucketList.put(BitmapUtil.getSizeInBytes(value), value)
            }
        }
    }

    companion object {
        @JvmStatic
        fun isReusable(bitmap: Bitmap?): Boolean {
            if (bitmap == null) return false
            if (bitmap.isRecycled) {
                Logger.logFormatted(
                    "BitmapPoolBackend",
                    "Cannot reuse a recycled bitmap: %s", bitmap)
                return false
            }
            if (!bitmap.isMutable) {
                Logger.logFormatted(
                    "BitmapPoolBackend",
                    "Cannot reuse an immutable bitmap: %s", bitmap)
                return false
            }
            return true
        }
    }
}
