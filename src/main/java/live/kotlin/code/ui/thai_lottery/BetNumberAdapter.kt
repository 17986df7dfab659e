/*
 * Shows the bet slip as a list with two kinds of row: an empty-state row, and one row per chosen
 * number showing its odds and a remove icon. Callers replace the whole list through setModels. The
 * view types 1 and 2 set in getItemViewType must match the layouts picked in onCreateViewHolder.
 * Taps on a row's remove icon reach clickListener as that row's position.
 */
package live.kotlin.code.ui.thai_lottery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.ThaiLotteryFormatter
import com.live.fox.R
import live.kotlin.code.entity.ThaiBetModel

class BetNumberAdapter : RecyclerView.Adapter<BetNumberAdapter.BetNumberViewHolder>() {

    /* 模型 */
    private val models = arrayListOf<ThaiBetModel>()

    /* 点击监听 */
    var clickListener: ((Int) -> Unit)? = null

    /**
     * Copies data into the adapter's own list, so later edits to the caller's list are not shown
     * until setModels runs again; the full refresh rebinds every row.
     */
    fun setModels(data: List<ThaiBetModel>) {
        models.clear()
        models.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = models.size

    override fun getItemViewType(position: Int): Int {
        return when (models[position]) {
            is ThaiBetModel.ThaiBetEmpty -> 1
            is ThaiBetModel.ThaiBetNumberData -> 2
        }
    }

    override fun onBindViewHolder(holder: BetNumberViewHolder, position: Int) {
        val m = models[position]
        val v = holder.rootView
        when (m) {
            is ThaiBetModel.ThaiBetEmpty -> {
                // The icon is hidden only when isShowIcon is false, so the same empty layout can
                // show the text alone.
                v.findViewById<ImageView>(R.id.empty_img).visibility = if (!m.isShowIcon) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                v.findViewById<TextView>(R.id.empty_text).text = m.text
            }
            is ThaiBetModel.ThaiBetNumberData -> {
                val betType = v.findViewById<TextView>(R.id.item_bet_number)
                val betOdds = v.findViewById<TextView>(R.id.item_bet_type)
                // Both branches set a color and a background, so a recycled row that held a
                // special bet is reset when it shows an ordinary one.
                val (textColor, background) = if (m.odds.isSpecial) {
                    Pair(R.color.colorPrimary, R.drawable.shape_stroke_them_8)
                } else {
                    Pair(R.color.colorText, R.drawable.shape_stroke_gray_8)
                }
                betType.setBackgroundResource(background)
                betType.setTextColor(ContextCompat.getColor(v.context, textColor))

                betType.text = m.text
                // For example, playType "TJ" with method "HS-SXYZ" matches, so the prize is left
                // out of the odds text; "TJ" with a method holding neither "HS" nor "HE" keeps the
                // prize.
                val isRx = m.odds.playType == "TJ" && (m.odds.method.contains("HS") || m.odds.method.contains("HE"))
                betOdds.text = ThaiLotteryFormatter.formatOddsText(m.odds, hidePrize = isRx)
                v.findViewById<ImageView>(R.id.item_bet_remove).setOnClickListener {
                    // The position is read when the click happens, not at bind time, so it follows
                    // rows that moved after insertions or removals.
                    clickListener?.invoke(holder.adapterPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BetNumberViewHolder {
        val layoutId = when (viewType) {
            1 -> R.layout.item_empty
            2 -> R.layout.item_thai_bet_number
            else -> throw IllegalArgumentException("Invalid type")
        }
        val inflate = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return BetNumberViewHolder(inflate)
    }

    class BetNumberViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)
}
