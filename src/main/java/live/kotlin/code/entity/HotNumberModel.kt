/*
 * Closed set of three shapes: Thai odds, an empty-odds string, or hot-number selections.
 */
package live.kotlin.code.entity

sealed class HotNumberModel {
    data class ThaiOdds(val odds: ThaiLotteryOdds) : HotNumberModel()
    data class EmptyOdds(val emptyStr: String) : HotNumberModel()
    data class HotNumber(val hotNumbers: List<SelectModel>) : HotNumberModel()
}
