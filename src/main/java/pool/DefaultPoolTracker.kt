/*
 * Keeps one counter per PoolTracker event. Each increment is synchronized because ++ is a read
 * followed by a write, and @Volatile lets other threads read the latest counts without locking.
 */
package pool

/**
 * [PoolTracker] that counts each kind of event.
 */
class DefaultPoolTracker : PoolTracker {
    @Volatile var allocCount = 0
    @Volatile var reuseCount = 0
    @Volatile var releaseCount = 0
    @Volatile var freeCount = 0

    @Synchronized
    override fun onAlloc() {
        allocCount++
    }

    @Synchronized
    override fun onValueReuse() {
        reuseCount++
    }

    @Synchronized
    override fun onValueRelease() {
        releaseCount++
    }

    @Synchronized
    override fun onFree() {
        freeCount++
    }
}
