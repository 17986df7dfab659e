/*
 * Defines a parcelable sealed UI model with two variants: a bet number carrying odds and an
 * identifier, or a text-only placeholder.
 */
package live.kotlin.code.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 玩法详情UI model
 */
sealed class ThaiBetModel : Parcelable {
    //投注号码 Data
    @Parcelize
    data class ThaiBetNumberData(
        val text: String,
        val odds: ThaiLotteryOdds,
        var hotNumberPosition: Int = -1,
        val identifier: Long
    ) : ThaiBetModel()

    /**
     * Placeholder variant with no odds; its icon flag stays false unless the caller passes true.
     */
    @Parcelize
    data class ThaiBetEmpty(
        val text: String,
        val isShowIcon: Boolean = false
    ) : ThaiBetModel()
}
