/*
 * Gives each cache entry a size, so the cache limit counts bytes for image data and counts entries
 * for anything else. kind does not change the weight.
 */
package app.analytics

import android.graphics.Bitmap
import app.imagecache.Weigher
import com.facebook.common.memory.PooledByteBuffer

/**
 * [Weigher] for cache entries: a bitmap weighs its allocated bytes, byte data its length, and any
 * other value 1. [kind] tells apart the caches that count with it.
 */
class EntryCounter(val kind: Int) : Weigher<Any?> {
    /**
     * A 100×100 ARGB_8888 bitmap weighs at least 40,000; null, like any other value, weighs 1.
     */
    override fun weigh(value: Any?): Int = when (value) {
        is Bitmap -> value.allocationByteCount
        is ByteArray -> value.size
        is PooledByteBuffer -> value.size()
        else -> 1
    }
}
