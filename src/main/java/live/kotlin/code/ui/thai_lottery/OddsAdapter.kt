/*
 * Shows odds entries as checkable rows, each labelled with an optional rule line and the odds
 * value with its trailing zeros dropped. The checked state comes from each entry's isSelect. A tap
 * reports the row position through clickListener, and the caller moves the check with
 * swapSelection, which rebinds only the two rows involved. Gray entries get a gray background and
 * muted text.
 */
package live.kotlin.code.ui.thai_lottery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.live.fox.R
import live.kotlin.code.entity.ThaiLotteryOdds

/**
 * 赔率适配器
 */
class OddsAdapter : RecyclerView.Adapter<OddsAdapter.OddsViewHolder>() {

    var clickListener: ((Int) -> Unit)? = null
    val odds = arrayListOf<ThaiLotteryOdds>()

    /**
     * Both indexes must be valid positions in odds; only these two rows are redrawn.
     */
    fun swapSelection(current: Int, target: Int) {
        odds[current].isSelect = false
        odds[target].isSelect = true
        notifyItemChanged(current)
        notifyItemChanged(target)
    }

    fun setOdds(oddsList: List<ThaiLotteryOdds>) {
        odds.clear()
        odds.addAll(oddsList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = odds.size

    override fun onBindViewHolder(holder: OddsViewHolder, position: Int) {
        val o = odds[position]
        val v = holder.rootView
        v.findViewById<CheckBox>(R.id.thai_lottery_odds_check_box).apply {
            if (o.isGray) {
                setBackgroundResource(R.drawable.shape_gray)
                setTextColor(ContextCompat.getColor(v.context, R.color.text_sub))
            } else {
                setBackgroundResource(R.drawable.selector_them_white_radio)
            }
            val odd = v.context.getString(R.string.odds)
            // Without a rule the label is one line, such as "Odds:9"; with a rule it is the rule,
            // a line break, then the odds.
            val display = if (o.showRule.isEmpty()) {
                String.format("%s:%s", odd, trimZeros(o.lines.toString()))
            } else {
                String.format("%s:\n%s:%s", o.showRule, odd, trimZeros(o.lines.toString()))
            }
            text = display
            // Set on every bind, so a recycled checkbox mirrors the current entry's isSelect.
            isChecked = o.isSelect
        }
    }

    /* Drops a trailing ".0" or ".00" from the number text */
    private fun trimZeros(source: String): String {
        // "9.0" becomes "9" and "9.5" is left as it is. The ".00" check below reads the original
        // text, and a string ending in ".00" never ends in ".0", so at most one branch changes it.
        val trimmed = if (source.endsWith(".0")) source.replace(".0", "") else source
        return if (source.endsWith(".00")) source.replace(".00", "") else trimmed
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OddsViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_thai_odds, parent, false)
        val holder = OddsViewHolder(inflate)
        // The listener is attached once per holder and reads adapterPosition at click time, so a
        // reused holder reports the row it currently shows.
        holder.rootView.setOnClickListener {
            clickListener?.invoke(holder.adapterPosition)
        }
        return holder
    }


    class OddsViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)
}
