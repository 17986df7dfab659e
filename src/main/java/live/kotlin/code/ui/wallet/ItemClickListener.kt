/*
 * Forwards a row's click to the position callback of the adapter that made this listener, passing
 * the holder's layout position; a null callback does nothing.
 */
package live.kotlin.code.ui.wallet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import live.kotlin.code.ui.thai_lottery.live_room.ThaiLotteryRandomFragment

class ItemClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val holder: RecyclerView.ViewHolder,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Type 0 expects a TriPartyDialogAdapter row; any other type is cast to a
            // SelectedNumberAdapter row.
            0 -> {
                (adapter as TriPartyDialogAdapter).onItemClick?.invoke((holder as TriPartyDialogAdapter.TriPartyViewHolder).layoutPosition)
            }

            else -> {
                (adapter as ThaiLotteryRandomFragment.SelectedNumberAdapter).onRemoveListener?.invoke((holder as ThaiLotteryRandomFragment.SelectedNumberAdapter.NumberViewHolder).layoutPosition)
            }
        }
    }
}
