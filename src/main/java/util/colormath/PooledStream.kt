/*
 * Input stream that reads inputStream in chunks into a borrowed byte array and serves read, skip
 * and available from it. bufferedSize is how many bytes the last refill stored, and bufferOffset
 * is how many of those have been consumed. Every public call first checks that bufferOffset has
 * not passed bufferedSize. close only returns the buffer, so whoever owns inputStream must still
 * close it.
 */
package util.colormath

import memory.BufferInputStream
import java.io.IOException
import java.io.InputStream

/**
 * Buffers [inputStream] through [buffer], which was taken from [pool]; close gives the buffer back
 * to the pool once and closes nothing else.
 */
class PooledStream(
    private val inputStream: InputStream,
    private val buffer: ByteArray,
    private val pool: BufferPool
) : BufferInputStream() {
    private var bufferedSize = 0
    private var bufferOffset = 0
    /**
     * Set by close. It makes the buffer go back to the pool only once and makes later reads throw.
     */
    private var closed = false

    @Throws(IOException::class)
    override fun read(): Int {
        // check throws IllegalStateException if the offset ever passes the stored size.
        check(bufferOffset <= bufferedSize)
        ensureNotClosed()
        if (!ensureDataInBuffer()) {
            return -1
        }
        // The and 0xFF turns the signed byte into 0..255, so byte -1 becomes 255 and only the end
        // of the stream returns -1.
        return buffer[bufferOffset++].toInt() and 0xFF
    }

    @Throws(IOException::class)
    override fun read(b: ByteArray, off: Int, len: Int): Int {
        check(bufferOffset <= bufferedSize)
        ensureNotClosed()
        if (!ensureDataInBuffer()) {
            return -1
        }
        // Never reads across a refill, so it can return fewer than len before the end. Example:
        // with 10 bytes stored, 3 consumed and len 20, it returns 7.
        val count = minOf(bufferedSize - bufferOffset, len)
        System.arraycopy(buffer, bufferOffset, b, off, count)
        bufferOffset += count
        return count
    }

    @Throws(IOException::class)
    override fun available(): Int {
        check(bufferOffset <= bufferedSize)
        ensureNotClosed()
        // Bytes still in the buffer plus the source's own estimate.
        return bufferedSize - bufferOffset + inputStream.available()
    }

    @Throws(IOException::class)
    override fun skip(n: Long): Long {
        check(bufferOffset <= bufferedSize)
        ensureNotClosed()
        val bytesLeftInBuffer = bufferedSize - bufferOffset
        if (bytesLeftInBuffer >= n) {
            // toInt is exact here because n is at most bytesLeftInBuffer, which is an int.
            bufferOffset += n.toInt()
            return n
        }
        // Uses up the buffer, then skips the rest in the source. With 5 bytes left and n 12, this
        // returns 5 + inputStream.skip(7).
        bufferOffset = bufferedSize
        return bytesLeftInBuffer + inputStream.skip(n - bytesLeftInBuffer)
    }

    override fun close() {
        if (!closed) {
            closed = true
            pool.release(buffer)
        }
    }

    /** Refills the buffer when it is used up; false at the end of the stream. */
    @Throws(IOException::class)
    private fun ensureDataInBuffer(): Boolean {
        if (bufferOffset < bufferedSize) {
            return true
        }
        // Fills as much of the whole buffer as the source gives. A result of -1 at the end, or 0,
        // is treated as no more data.
        val readData = inputStream.read(buffer)
        if (readData <= 0) {
            return false
        }
        // Starts the new chunk at offset 0 with its real length, which may be less than the buffer
        // size.
        bufferedSize = readData
        bufferOffset = 0
        return true
    }

    @Throws(IOException::class)
    private fun ensureNotClosed() {
        if (closed) {
            throw IOException("stream already closed")
        }
    }
}
