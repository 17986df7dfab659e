package kotlin.jvm.internal

// A class reference used when Kotlin reflection is not available.
internal class h_2(@JvmField val a: Class<*>) : b_2 {

    override fun c(): Class<*> = a

    /**
     * References are equal when they wrap the same Class, matching hashCode below.
     */
    override fun equals(other: Any?): Boolean = other is h_2 && a == other.a

    override fun hashCode(): Int = a.hashCode()

    override fun toString(): String = "$a (Kotlin reflection is not available)"
}
