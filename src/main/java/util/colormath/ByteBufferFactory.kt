/*
 * Contract for making pooled byte buffers. A caller can wrap an array, read a whole stream, read a
 * stream with a given length, or fill an output stream, either default or with an initial
 * capacity.
 */
package util.colormath

import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.memory.PooledByteBufferOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Builds pooled byte buffers from arrays or streams, and the output streams that build them.
 */
interface ByteBufferFactory {
    fun newOutputStream(): PooledByteBufferOutputStream

    fun newOutputStream(initialCapacity: Int): PooledByteBufferOutputStream

    fun newByteBuffer(bytes: ByteArray): PooledByteBuffer

    /**
     * The stream variants declare IOException because reading the source can fail.
     */
    @Throws(IOException::class)
    fun newByteBuffer(inputStream: InputStream): PooledByteBuffer

    @Throws(IOException::class)
    fun newByteBuffer(inputStream: InputStream, length: Int): PooledByteBuffer
}
