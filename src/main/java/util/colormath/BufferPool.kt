package util.colormath

/**
 * A [Pool] of byte arrays used as read buffers.
 */
interface BufferPool : Pool<ByteArray>
