package pool

import java.nio.ByteBuffer

/**
 * Owners must call close to free the chunk, and isClosed reports whether that has happened. In
 * read and write, offset indexes the chunk and offsetInBuffer the array.
 */
interface NativeMemoryChunk {
    /**
     * Gets the length of this memory chunk, in bytes.
     */
    val size: Int

    /**
     * Frees this memory chunk.
     */
    fun close()

    /**
     * Gets whether or not this memory chunk has been freed.
     */
    val isClosed: Boolean

    /**
     * Gets a unique id for this memory chunk.
     */
    val uniqueId: Long

    /**
     * Reads a single byte at the specified index.
     */
    fun readByte(offset: Int): Byte

    /**
     * Reads multiple bytes at a time into a single byte array.
     */
    fun read(offset: Int, data: ByteArray, offsetInBuffer: Int, size: Int): Int

    /**
     * Writes multiple bytes at a time from a single byte array.
     */
    fun write(offset: Int, data: ByteArray, offsetInBuffer: Int, size: Int): Int

    /**
     * Returns a ByteBuffer over this memory chunk.
     */
    val byteBuffer: ByteBuffer

    /**
     * Copies [count] bytes from this chunk to [dstBuf].
     */
    fun copyTo(dstBuf: NativeMemoryChunk?, count: Int)

    /**
     * Gets address of the underlying memory. Throws UnsupportedOperationException if not possible.
     */
    val address: Long
}
