/*
 * Adapts kotlin's Random to a java.util.Random by sending every draw to impl. By default impl is
 * fetched from ThreadLocalRandom on each call, so each thread draws from its own generator even
 * when one instance is shared.
 */
package modern

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

/**
 * [Random] backed by the platform's [ThreadLocalRandom] of the calling thread; a subclass may
 * back it by another per-thread [java.util.Random] (impl).
 */
open class ModernRandom : Random() {
    protected open val impl: java.util.Random
        get() = ThreadLocalRandom.current()

    /**
     * Keeps the top bitCount bits of a full int. For bitCount 8, ushr 24 leaves 0..255 and the
     * mask (-8 shr 31) is -1, so the value is unchanged. For bitCount 0 the shift of 32 wraps to
     * 0, but the mask is 0, so the result is 0.
     */
    override fun nextBits(bitCount: Int): Int =
        impl.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = impl.nextInt()

    override fun nextInt(until: Int): Int = impl.nextInt(until)

    override fun nextLong(): Long = impl.nextLong()

    override fun nextBoolean(): Boolean = impl.nextBoolean()

    override fun nextDouble(): Double = impl.nextDouble()

    override fun nextFloat(): Float = impl.nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray {
        impl.nextBytes(array)
        return array
    }
}
