package kotlin.jvm.internal

import ja.d_2

/**
 * Exposes the backing Java class through c() on top of d_2.
 */
public interface b_2 : d_2 {
    /**
     * Returns the Java [Class] instance corresponding to this Kotlin class.
     */
    public fun c(): Class<*>
}
