package util.colormath

/**
 * The served library's stream copier, which copies through buffers taken from a byte array pool.
 */
typealias PooledByteStreams = com.facebook.common.memory.PooledByteStreams
