/*
 * Closeable whose every close call throws NullPointerException.
 */
package app.imagecache

import java.io.Closeable

internal class ThrowingCloseable : Closeable {
    override fun close() {
       throw NullPointerException()
    }
}
