/*
 * Declares put and get over CloseableReference values keyed by CacheKey, plus a nested marker
 * interface.
 */
package app.imagecache

import e3.CacheKey
import com.facebook.common.references.CloseableReference

/***
 * 缓存存储接口
 */

interface CacheStore<K,V> {

    fun put(key: CacheKey, value: CloseableReference<V>): CloseableReference<V>?

    fun get(key: CacheKey): CloseableReference<V>?

    interface CacheMarker
}
