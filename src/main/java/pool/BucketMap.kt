/*
 * Files values by an integer size key in a SparseArray of buckets, and threads those buckets on a
 * doubly linked list that put reorders, so the tail holds the bucket put to least recently. put
 * and removeFromEnd are the operations BasePool uses. unlink and the private helpers keep head,
 * tail and each entry's links consistent, and a bucket that becomes empty leaves both the list and
 * the array.
 */
package pool

import android.util.SparseArray
import java.util.LinkedList

/**
 * Values filed in buckets by size; the buckets form a doubly linked list in least recently used
 * order, head first.
 */
class BucketMap<T> {
    val buckets: SparseArray<LinkedEntry<T>> = SparseArray()
    var head: LinkedEntry<T>? = null
    var tail: LinkedEntry<T>? = null

    class LinkedEntry<T>(
        var prev: LinkedEntry<T>?,
        val key: Int,
        val values: LinkedList<T>,
        var next: LinkedEntry<T>?
    )

    /** Files value in the bucket for key, creating the bucket at the head when missing. */
    @Synchronized
    fun put(key: Int, value: T) {
        /**
         * Example: put(4, a), put(8, b), then put(4, c) leaves bucket 4 at the head and 8 at the
         * tail. removeFromEnd then returns b and prunes bucket 8.
         */
        var entry = buckets.get(key)
        if (entry == null) {
            entry = LinkedEntry(null, key, LinkedList(), null)
            buckets.put(key, entry)
        }
        entry.values.addLast(value)
        moveToFront(entry)
    }

    /** Takes a value from the least recently used bucket, dropping buckets left empty. */
    @Synchronized
    fun removeFromEnd(): T? {
        val last = tail ?: return null
        // Within the tail bucket it takes the value added last.
        val value = last.values.pollLast()
        maybePrune(last)
        return value
    }

    /** Takes the entry out of the list; its bucket stays in [buckets]. */
    @Synchronized
    fun unlink(entry: LinkedEntry<T>) {
        // A bucket that is not linked has null prev and next and is neither head nor tail, so
        // unlinking it changes nothing. This lets moveToFront treat a new bucket the same as an
        // existing one.
        val prev = entry.prev
        val next = entry.next
        if (prev != null) {
            prev.next = next
        }
        if (next != null) {
            next.prev = prev
        }
        entry.prev = null
        entry.next = null
        if (entry === head) {
            head = next
        }
        if (entry === tail) {
            tail = prev
        }
    }

    private fun moveToFront(entry: LinkedEntry<T>) {
        // Only called from the synchronized put, so the list is never changed here without the
        // lock.
        if (head === entry) {
            return
        }
        unlink(entry)
        val oldHead = head
        // The list was empty, so this bucket becomes both ends.
        if (oldHead == null) {
            head = entry
            tail = entry
            return
        }
        entry.next = oldHead
        oldHead.prev = entry
        head = entry
    }

    private fun maybePrune(entry: LinkedEntry<T>) {
        if (entry.values.isEmpty()) {
            unlink(entry)
            buckets.remove(entry.key)
        }
    }
}
