package cache

/**
 * One cached value; ColorMath keeps the last one in cachedValue.
 */
class CacheEntry
