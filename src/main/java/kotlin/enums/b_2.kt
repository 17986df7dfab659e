/*
 * Exposes an enum's entries as a read-only list, calling the provider lazily and caching the array
 * in a volatile field. Lookups treat an element's ordinal as its position, and serialization
 * writes a proxy built from the array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.enums

import java.io.Serializable
import kotlin.collections.AbstractList

internal class b_2<T : Enum<T>>(private val entriesProvider: () -> Array<T>) : AbstractList<T>(), Serializable {

    @Volatile
    private var _entries: Array<out T>? = null

    // Lazily fetches the entries array and caches it.
    fun a(): Array<out T> {
        return _entries ?: entriesProvider().also { _entries = it }
    }

    override val size: Int get() = a().size

    override fun get(index: Int): T {
        checkElementIndex(index, size)
        return a()[index]
    }

    override fun contains(element: T): Boolean {
        // getOrNull yields null when the ordinal is out of range, so such an element is not
        // contained.
        return a().getOrNull(element.ordinal) == element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (a().getOrNull(ordinal) != element) -1 else ordinal
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)

    private fun writeReplace(): Any = EnumEntriesSerializationProxy(this.a())
}
