package app.imagecache

/**
 * Limits of the memory cache: how often they are read again, the total weight and entry count
 * kept, the eviction queue's weight and entry count, and the largest single entry.
 */
class CacheParams(
    @JvmField val paramsCheckIntervalMs: Long,
    @JvmField val maxCacheSize: Int,
    @JvmField val maxCacheEntries: Int,
    @JvmField val maxEvictionQueueSize: Int,
    @JvmField val maxEvictionQueueEntries: Int,
    @JvmField val maxCacheEntrySize: Int,
)
