/*
 * Two-call contract: get a value for a size, and release it when done.
 */
package util.colormath

/**
 * Hands out values of at least a requested size and takes them back when the caller is done.
 */
interface Pool<V> {
    fun get(size: Int): V

    fun release(value: V)
}
