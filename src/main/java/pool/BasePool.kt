/*
 * State shared by the pools. Subclasses implement take and put, while removeLast evicts from the
 * tail of bucketList and also drops the value from bitmaps, keeping the two in step.
 */
package pool

/**
 * Keeps released values in [bucketList] by size and records in [bitmaps] which values are pooled
 * right now, so one value is never filed twice.
 */
abstract class BasePool<T> {
    val bitmaps: MutableSet<T> = HashSet()
    val bucketList: BucketMap<T> = BucketMap()

    /** Takes a pooled value of the given size, or null when none can be reused. */
    abstract fun takeBitmap(size: Int): T?

    /** Gives a value back to the pool. */
    abstract fun putBitmap(value: T)

    /** Takes the least recently used pooled value out of the pool, or null when it is empty. */
    fun removeLast(): T? {
        val removed = bucketList.removeFromEnd()
        if (removed != null) {
            // Without this the evicted value would still be counted as pooled, and putting it back
            // later would look like a duplicate.
            removeFromCurrentItems(removed)
        }
        return removed
    }

    /**
     * Locks the pool itself, while bucketList locks on its own instance.
     */
    @Synchronized
    fun removeFromCurrentItems(value: Any?) {
        bitmaps.remove(value)
    }
}
