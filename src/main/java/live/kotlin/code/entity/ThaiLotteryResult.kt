/*
 * Pairs an immutable code string with its matching immutable expect string.
 */
package live.kotlin.code.entity

data class ThaiLotteryResult(
    val code:String,
    val expect:String
)
