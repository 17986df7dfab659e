/*
 * Creates a BucketPool limited to three quarters of the max heap above 16 MB and half otherwise; a
 * 256 MB heap gives 192 MB.
 */
package pool

import android.util.SparseIntArray

object PoolFactory {
    @JvmField
    val bucketCounts: SparseIntArray = SparseIntArray(0)

    fun createPool(): BucketPool {
        val maxMemory: Int =
            (Runtime.getRuntime().maxMemory()).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        val poolSizeLimit: Int = if (maxMemory > 16 * 1024 * 1024) {
            maxMemory / 4 * 3
        } else {
            maxMemory / 2
        }
        return BucketPool(
            0,
            poolSizeLimit,
            bucketCounts)
    }
}
