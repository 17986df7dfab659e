/*
 * Shows the bet-confirmation list in a RecyclerView, where each entry is either a title row or a
 * bet row taken from a BetConfirmModel. getItemViewType maps the two kinds to view types 1 and 2,
 * onCreateViewHolder inflates the layout for that number, and onBindViewHolder fills the texts for
 * that kind. Bet rows pass taps on the amount and on the remove icon to the onEditAmount and
 * onRemove callbacks, which the owner sets; the adapter never changes items itself.
 */
package live.kotlin.code.ui.thai_lottery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.live.fox.R

import live.kotlin.code.entity.BetConfirmModel

import app.ui.dialog.ThaiLotteryFormatter

class BetConfirmAdapter(val items: List<BetConfirmModel>) : RecyclerView.Adapter<BetConfirmAdapter.BetConfirmViewHolder>() {
    /**
     * Called with the row's adapter position when its remove icon is tapped; while it is null,
     * taps do nothing.
     */
    var onRemove : ((Int) -> Unit)? = null
    var onEditAmount : ((Int, BetConfirmModel.BetConfirmItem) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so every BetConfirmModel is one of these two kinds, and the
        // numbers 1 and 2 must match onCreateViewHolder.
        return when (val item = items[position]) {
            is BetConfirmModel.BetConfirmTitle -> 1
            is BetConfirmModel.BetConfirmItem -> 2
        }
    }

    override fun onBindViewHolder(holder: BetConfirmViewHolder, position: Int) {
        val item = items[position]
        val root = holder.root
        when (item) {
            //标题
            is BetConfirmModel.BetConfirmTitle -> {
                root.findViewById<TextView>(R.id.item_bet_confirm_title)
                    .text = item.text
            }

            //普通投注内容
            is BetConfirmModel.BetConfirmItem -> {
                // The limit text joins the localized single-limit label with odds.minAmount and
                // odds.maxAmount, and the amount cell shows the bet amount followed by "x" and
                // odds.notes.
                val odds = item.betInfo.odds
                //投注玩法
                root.findViewById<TextView>(R.id.item_bet_confirm_type)
                    .text = ThaiLotteryFormatter.formatOddsText(item.betInfo.odds, false)
                //下注号码
                root.findViewById<TextView>(R.id.item_bet_confirm_bet_number)
                    .text = item.betInfo.text

                //玩法限额
                root.findViewById<TextView>(R.id.item_bet_confirm_amount)
                    .text = "${root.context.getString(R.string.single_limit)}:${ThaiLotteryFormatter.trimTrailingZeros(odds.minAmount.toString())}-${ThaiLotteryFormatter.trimTrailingZeros(odds.maxAmount.toString())}"

                root.findViewById<TextView>(R.id.item_bet_confirm_rule).text = odds.showRule
                //赔率
                root.findViewById<TextView>(R.id.item_bet_confirm_odds).text = ThaiLotteryFormatter.trimTrailingZeros(odds.lines.toString())
                //投注金额
                root.findViewById<TextView>(R.id.item_bet_confirm_amount_edit).text = "${ThaiLotteryFormatter.trimTrailingZeros(item.betAmount.toString())} x ${odds.notes}"

                //点击投注金额
                root.findViewById<TextView>(R.id.item_bet_confirm_amount_edit).setOnClickListener {
                    // adapterPosition is read when the click happens, not at bind time, so
                    // the position stays correct after rows above it are removed.
                    onEditAmount?.invoke(holder.adapterPosition, item)
                }

                //移除
                root.findViewById<ImageView>(R.id.item_bet_confirm_remove).setOnClickListener {
                    // The row is not dropped here: whoever handles onRemove has to change the
                    // backing data and notify the adapter.
                    onRemove?.invoke(holder.adapterPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BetConfirmViewHolder {
        // Any view type other than 1 or 2 throws, so this mapping has to stay in step with
        // getItemViewType.
        val layoutId = when (viewType) {
            //标题
            1 -> R.layout.item_bet_confirm_title
            //内容
            2 -> R.layout.item_thai_bet_confirm
            else -> throw IllegalArgumentException("Type error")
        }
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the layout params are resolved.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return BetConfirmViewHolder(view)
    }

    inner class BetConfirmViewHolder(val root: View) : RecyclerView.ViewHolder(root)
}
