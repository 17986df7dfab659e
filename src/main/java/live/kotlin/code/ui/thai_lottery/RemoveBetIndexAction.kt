package live.kotlin.code.ui.thai_lottery

import live.kotlin.code.entity.ThaiBetModel

class RemoveBetIndexAction(private val activity: ThaiLotteryActivity) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // position must be a valid index into betItems.
        val item = activity.betItems[position]
        if (item is ThaiBetModel.ThaiBetNumberData && item.odds.isSpecial) {
            activity.clearHotNumberSelection(item)
        }
        activity.betItems.removeAt(position)
        // Once the list is empty it is rebuilt rather than just refreshed, so the placeholder
        // state comes back.
        if (activity.betItems.isEmpty()) {
            activity.rebuildBetList()
        } else {
            activity.betListAdapter.setItems(activity.betItems)
        }
    }
}
