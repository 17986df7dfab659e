/*
 * Represents an opening lookup either as a code-and-expect pair or as a text message.
 */
package live.kotlin.code.entity

 sealed class ThaiLotteryOpenResult {
    // 有结果，携带返回的 code 和 expect
    data class Result(
        val code: String,
        val expect: String
    ): ThaiLotteryOpenResult()
    // 无结果，携带一段文本
    data class Empty(val text: String): ThaiLotteryOpenResult()
}
