/*
 * tracker locks the set on each single call; iterating it still needs a synchronized block on it.
 */
package app.imagecache

import e3.CacheKey

/**
 * Owner of a disk cache: [tracker] holds the keys that are stored, [backend] stores their files.
 */
open class DownloadHost(
    val backend: Any,
) {
    val tracker: MutableSet<CacheKey> = java.util.Collections.synchronizedSet(HashSet())
}
