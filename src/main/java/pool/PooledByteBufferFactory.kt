/*
 * Turns byte arrays and input streams into pooled byte buffers. Each method writes into a
 * MemoryPooledByteBufferOutputStream backed by the chunk pool, converts it with toByteBuffer, and
 * closes the stream in finally whether or not writing succeeded.
 */
package pool

import com.facebook.imagepipeline.memory.MemoryChunkPool
import com.facebook.imagepipeline.memory.MemoryPooledByteBufferOutputStream
import com.facebook.imagepipeline.memory.MemoryPooledByteBuffer
import util.colormath.ByteBufferFactory
import com.facebook.common.memory.PooledByteStreams
import util.guard.Preconditions

import java.io.IOException
import java.io.InputStream

class PooledByteBufferFactory(
    val pool: MemoryChunkPool,
    val byteStreams: PooledByteStreams
) : ByteBufferFactory {

    override fun newOutputStream(): MemoryPooledByteBufferOutputStream {
        return MemoryPooledByteBufferOutputStream(pool)
    }

    override fun newByteBuffer(bytes: ByteArray): MemoryPooledByteBuffer {
        // The stream is sized to the array, and a checked IOException is rethrown unchecked
        // through Preconditions.propagate.
        val pbbos = MemoryPooledByteBufferOutputStream(pool, bytes.size)
        try {
            pbbos.write(bytes, 0, bytes.size)
            return pbbos.toByteBuffer()
        } catch (ioe: IOException) {
            throw Preconditions.propagate(ioe)
        } finally {
            pbbos.close()
        }
    }

    @Throws(IOException::class)
    override fun newByteBuffer(inputStream: InputStream): MemoryPooledByteBuffer {
        val pbbos = newOutputStream()
        try {
            // Copies the whole stream through byteStreams, and any IOException propagates to the
            // caller.
            byteStreams.copy(inputStream, pbbos)
            return pbbos.toByteBuffer()
        } finally {
            pbbos.close()
        }
    }

    @Throws(IOException::class)
    override fun newByteBuffer(inputStream: InputStream, length: Int): MemoryPooledByteBuffer {
        // length only sets the initial capacity, since the copy still reads to the end of the
        // stream; length 100 with 300 bytes available yields 300 bytes.
        val pbbos = newOutputStream(length)
        try {
            byteStreams.copy(inputStream, pbbos)
            return pbbos.toByteBuffer()
        } finally {
            pbbos.close()
        }
    }

    override fun newOutputStream(initialCapacity: Int): MemoryPooledByteBufferOutputStream {
        return MemoryPooledByteBufferOutputStream(pool, initialCapacity)
    }
}
