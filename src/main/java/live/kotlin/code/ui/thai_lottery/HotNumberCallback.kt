/*
 * Turns the hot-number reply for one odds entry into a single new row on a SpecialNumbers page and
 * then refreshes that page's adapter. A failed call with no data adds an empty row carrying the
 * server hint. An empty success adds an empty row with a fixed message. Any non-null data becomes
 * a row of unselected numbers, which are also stored in a shared companion list.
 */
package live.kotlin.code.ui.thai_lottery

import app.base.HttpCallback
import com.live.fox.R
import live.kotlin.code.entity.HotNumberModel
import live.kotlin.code.entity.SelectModel
import live.kotlin.code.entity.ThaiLotteryOdds

class HotNumberCallback(
    private val self: SpecialNumbers,
    private val odds: ThaiLotteryOdds
) : HttpCallback<List<String>>() {
    override fun onResult(code: Int, hint: String?, data: List<String>?) {
        @Suppress("UNCHECKED_CAST")
        val numbers = data as List<String>?
        if (code != 0 && numbers == null) {
            // With no hint nothing is added, but the adapter is still refreshed below.
            if (hint != null) {
                self.items.add(HotNumberModel.EmptyOdds(hint))
            }
        } else if (code == 0 && numbers != null && numbers.isEmpty()) {
            self.items.add(HotNumberModel.EmptyOdds(self.getString(R.string.no_special_number)))
        } else if (numbers != null) {
            val selectModels = arrayListOf<SelectModel>()
            numbers.forEach {
                selectModels.add(SelectModel(it, false))
            }
            // 根据玩法添加
            if (odds.method == "HS-SXYZ") {
                SpecialNumbers.sxyzNumbers.clear()
                SpecialNumbers.sxyzNumbers.addAll(numbers)
            } else {
                SpecialNumbers.otherHotNumbers.clear()
                SpecialNumbers.otherHotNumbers.addAll(numbers)
            }
            self.items.add(HotNumberModel.HotNumber(selectModels))
        }
        // Runs on every branch, including when nothing was added.
        self.oddsAdapter.notifyDataSetChanged()
    }
}
