/*
 * Each thread gets its own Random, made on that thread's first read of impl, so threads never
 * share one instance.
 */
package legacy

import modern.ModernRandom

/**
 * [ModernRandom] backed by one [java.util.Random] per thread, for platforms without a usable
 * ThreadLocalRandom.
 */
class LegacyRandom : ModernRandom() {
    private val implStorage = object : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }

    override val impl: java.util.Random
        get() = implStorage.get()!!
}
