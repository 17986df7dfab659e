/*
 * Maps a fixed action number to a click: actions 0, 1 and 2 ask the owning fragment to confirm
 * with 2, 5 or 10, and any other action empties the fragment's selected adapter and redraws it.
 */
package live.kotlin.code.ui.thai_lottery.live_room

import android.view.View

class RoomActionClickListener(
    private val owner: ThaiLotteryRandomFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                owner.showRandomConfirm(2)
            }

            1 -> {
                owner.showRandomConfirm(5)
            }

            2 -> {
                owner.showRandomConfirm(10)
            }

            else -> {
                val adapter = owner.selectedAdapter
                adapter.items.clear()
                adapter.notifyDataSetChanged()
            }
        }
    }
}
