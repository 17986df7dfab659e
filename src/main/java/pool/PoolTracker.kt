/*
 * Four no-argument hooks, one per pool event; each implementation decides what to record.
 */
package pool

/**
 * Told about each allocation, reuse, release and free of a pool.
 */
interface PoolTracker {
    fun onAlloc()

    fun onValueReuse()

    fun onValueRelease()

    fun onFree()
}
