/*
 * Holds one shared, nullable set of three reflected methods, with EMPTY as the all-null set.
 */
package app.reflect

import java.lang.reflect.Method

object MethodCache {
    class MethodSet(
        val callerMethod: Method?,
        val frameMethod: Method?,
        val returnMethod: Method?,
    )

    var cache: MethodSet? = null

    val EMPTY = MethodSet(null, null, null)
}
