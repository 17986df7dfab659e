/*
 * Deletes a bet number by identifier rather than by position, then hands the updated list to the
 * adapter.
 */
package live.kotlin.code.ui.thai_lottery

import live.kotlin.code.entity.ThaiBetModel

class RemoveBetNumberAction(private val activity: ThaiLotteryActivity) :
    (ThaiBetModel.ThaiBetNumberData) -> Unit {

    override fun invoke(it: ThaiBetModel.ThaiBetNumberData) {
        val identifier = it.identifier
        val dataList = activity.betList
        var betData: ThaiBetModel.ThaiBetNumberData? = null
        // Every entry is cast to ThaiBetNumberData, and if several share the identifier, the last
        // match is the one removed.
        dataList.forEach { item ->
            val numberData = item as ThaiBetModel.ThaiBetNumberData
            if (numberData.identifier == identifier) {
                betData = numberData
            }
        }
        betData?.let { value ->
            dataList.remove(value)
            if (value.odds.isSpecial) {
                activity.clearHotNumberSelection(value)
            }
        }

        // Runs even when no entry matched, which re-binds the unchanged list.
        activity.betAdapter.setModels(dataList)
    }

}
