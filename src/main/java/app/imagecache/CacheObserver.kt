/*
 * Declares callbacks that take a cache key on add, removal and eviction.
 */
package app.imagecache

import e3.CacheKey

interface CacheObserver<K> {

    fun onAdd(key: CacheKey)

    fun onRemove(key: CacheKey)

    fun onEvict(key: CacheKey)
}
