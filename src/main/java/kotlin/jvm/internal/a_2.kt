/*
 * Iterates an array by advancing b; reading past its end undoes that increment and throws
 * NoSuchElementException, so hasNext stays false.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

/**
 * An [Iterator] over the array [a].
 */
internal class a_2<out T>(@JvmField val a: Array<out T>) : Iterator<T> {
    @JvmField
    var b = 0
    override fun hasNext() = b < a.size

    override fun next(): T {
        try {
            return a[b++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            b--
            throw NoSuchElementException(e.message)
        }
    }
}
