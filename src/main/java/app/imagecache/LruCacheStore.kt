/*
 * Each put weighs the value, refuses one over the entry limit, stores a clone and trims from the
 * least recently used end; get hands out a fresh clone. Limits are read again from the supplier at
 * most once per check interval, and only during put. All public members lock on the store.
 */
package app.imagecache

import android.os.SystemClock
import e3.CacheKey
import com.facebook.common.references.CloseableReference
import util.guard.Supplier

/**
 * In-memory [CacheStore] that keeps entries in least-recently-used order and evicts the oldest
 * ones while the total weight or the entry count is over the limits that [paramsSupplier] gives.
 * The store holds its own clone of each reference and closes it when the entry leaves.
 */
class LruCacheStore<V>(
    private val weigher: Weigher<V>,
    val trimStrategy: Any?,
    private val paramsSupplier: Supplier<CacheParams?>,
) : CacheStore<CacheKey, V> {

    private class Entry<V>(val ref: CloseableReference<V>, val weight: Int)

    /**
     * The true flag orders by access, so get and put move a key to the end and iteration starts at
     * the least recently used entry.
     */
    private val entries = LinkedHashMap<CacheKey, Entry<V>>(16, 0.75f, true)
    private var params: CacheParams? = paramsSupplier.get()
    private var lastParamsCheck = SystemClock.uptimeMillis()

    /** Total weight of the entries held now. */
    @get:Synchronized
    var totalWeight = 0
        private set

    @get:Synchronized
    val count: Int
        get() = entries.size

    @Synchronized
    override fun put(key: CacheKey, value: CloseableReference<V>): CloseableReference<V>? {
        maybeUpdateParams()
        val weight = weigher.weigh(value.get())
        val limits = params
        // An oversized value is refused: nothing is stored and the caller keeps sole ownership of
        // its reference.
        if (limits != null && weight > limits.maxCacheEntrySize) {
            return null
        }
        entries.remove(key)?.let { removed(it) }
        val stored = value.clone()
        entries[key] = Entry(stored, weight)
        totalWeight += weight
        trimToLimits()
        // The caller gets its own clone to close. Example: maxCacheSize 100, entry limit 200, A of
        // 60 held, B of 120 put: A goes, 120 is still over 100, so B goes too and null comes back.
        return if (entries.containsKey(key)) stored.clone() else null
    }

    @Synchronized
    override fun get(key: CacheKey): CloseableReference<V>? {
        val entry = entries[key] ?: return null
        return entry.ref.cloneOrNull()
    }

    /** Drops the entry for key; returns whether there was one. */
    @Synchronized
    fun remove(key: CacheKey): Boolean {
        val entry = entries.remove(key) ?: return false
        removed(entry)
        return true
    }

    @Synchronized
    fun clear() {
        val all = ArrayList(entries.values)
        entries.clear()
        // The map is emptied first, then each reference is closed, which brings totalWeight back
        // to 0.
        all.forEach { removed(it) }
    }

    private fun removed(entry: Entry<V>) {
        totalWeight -= entry.weight
        CloseableReference.closeSafely(entry.ref)
    }

    private fun trimToLimits() {
        // With no params nothing is trimmed and no limit applies.
        val limits = params ?: return
        val iterator = entries.entries.iterator()
        while ((totalWeight > limits.maxCacheSize || entries.size > limits.maxCacheEntries) &&
            iterator.hasNext()) {
            val eldest = iterator.next().value
            iterator.remove()
            removed(eldest)
        }
    }

    private fun maybeUpdateParams() {
        val now = SystemClock.uptimeMillis()
        val interval = params?.paramsCheckIntervalMs ?: 0L
        // Null params are fetched on every put; otherwise, with an interval of 1000, a put 999 ms
        // after the last check keeps the old limits.
        if (params == null || now - lastParamsCheck >= interval) {
            lastParamsCheck = now
            params = paramsSupplier.get()
        }
    }
}
