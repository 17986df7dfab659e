/*
 * Immutable record of four integer fields and a lotteryType string.
 */
package live.kotlin.code.entity

data class GetExpect(
        val endDownTime: Int
        , val expect: Int
        , val lotteryType: String
        , val showType: Int
        , val startDownTime: Int)
