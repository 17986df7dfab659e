package legacy

import kotlin.random.Random

/**
 * [Random] backed by one [java.util.Random] per thread, for platforms without a usable
 * ThreadLocalRandom.
 */
class LegacyRandom : Random() {
    private val implStorage = object : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }

    private val impl: java.util.Random
        get() = implStorage.get()!!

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
