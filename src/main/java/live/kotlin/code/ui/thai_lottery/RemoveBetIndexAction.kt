/*
 * Deletes the bet at a list position and updates the bet display.
 */
package live.kotlin.code.ui.thai_lottery

import live.kotlin.code.entity.ThaiBetModel

class RemoveBetIndexAction(private val activity: ThaiLotteryActivity) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // The item is read before removal so a special-odds number can still clear its hot number
        // selection, and position must be a valid index.
        val item = activity.betList[position]
        if (item is ThaiBetModel.ThaiBetNumberData && item.odds.isSpecial) {
            activity.clearHotNumberSelection(item)
        }
        activity.betList.removeAt(position)
        // An emptied list goes through refreshBetList rather than setModels.
        if (activity.betList.isEmpty()) {
            activity.refreshBetList()
        } else {
            activity.betAdapter.setModels(activity.betList)
        }
    }
}
