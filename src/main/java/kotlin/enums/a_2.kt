package kotlin.enums

import kotlin.jvm.internal.Lambda

// Lambda returning the captured entries array.
internal class a_2(private val entries: Array<out Enum<*>>) : Lambda<Array<out Enum<*>>>(0), () -> Array<out Enum<*>> {

    /**
     * Returns the same captured array on every call, not a copy.
     */
    override operator fun invoke(): Array<out Enum<*>> = entries
}
