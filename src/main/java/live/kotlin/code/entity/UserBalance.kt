/*
 * Wraps a single user gold-coin balance as a Double.
 */
package live.kotlin.code.entity

data class UserBalance (
    val goldCoin: Double
)
