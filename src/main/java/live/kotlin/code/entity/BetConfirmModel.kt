/*
 * Confirmation list rows: either a title row, or an amount paired with its bet details.
 */
package live.kotlin.code.entity

sealed class BetConfirmModel {
    data class BetConfirmTitle(
        var text: String = ""
    ) : BetConfirmModel()

    data class BetConfirmItem(
        var betAmount: Double,
        val betInfo: ThaiBetModel.ThaiBetNumberData     // 下注详细信息
    ) : BetConfirmModel()
}
