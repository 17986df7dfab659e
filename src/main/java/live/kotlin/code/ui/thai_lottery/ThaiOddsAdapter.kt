/*
 * Shows a mixed list of odds rows, empty placeholders and a hot-number grid that embeds a
 * HotNumberSelectAdapter. Callers fill items directly. Selection is kept in two places: isSelect
 * on each SelectModel, which the grid draws from, and selectedTimes, which maps a grid position to
 * the time it was picked in milliseconds. A tap toggles both and reports to onSelectionChanged. On
 * a deselect it passes the time of the original pick, not the time of the tap.
 */
package live.kotlin.code.ui.thai_lottery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.live.fox.R
import live.kotlin.code.entity.HotNumberModel
import live.kotlin.code.entity.HotNumberModel.EmptyOdds
import live.kotlin.code.entity.HotNumberModel.HotNumber
import live.kotlin.code.entity.HotNumberModel.ThaiOdds

class ThaiOddsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<HotNumberModel>()
    /**
     * Replaced every time a HotNumber row binds, so with several such rows it refers to the one
     * bound last.
     */
    var hotNumberAdapter: HotNumberSelectAdapter? = null

    /**
     * 参数1： false（新的选择） / true（取消选择）  参数2：选中的文本 参数3：在列表中的位置 参数4：投注时间
     */
    var onSelectionChanged: ((Boolean, String, Int, Long) -> Unit)? = null

    // 记录选中的位置及其投注时间
    val selectedTimes = mutableMapOf<Int, Long>()

    /**
     * These numbers must match the cases in onCreateViewHolder, or it throws
     * IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ThaiOdds -> 0
        is EmptyOdds -> 1
        is HotNumber -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = when (viewType) {
            0 -> R.layout.item_limit_odds
            1 -> R.layout.item_limit_empty
            2 -> R.layout.item_limit_hot
            else -> throw IllegalArgumentException("Invalid type")
        }

        val inflate = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return OddsViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OddsViewHolder
        val item = items[position]
        viewHolder.rootView.apply {
            when (item) {
                is ThaiOdds -> {
                    val odds = context.getString(R.string.odds)
                    // 去掉末尾多余的小数零
                    val linesText = item.odds.lines.toString()
                    // The first step strips ".0", as in "12.0" to "12". The second step checks the
                    // untouched text, so "3.00", which the first step leaves alone, becomes "3".
                    // Text such as "9.5" passes through unchanged.
                    val lines = linesText.let {
                        if (it.endsWith(".0")) {
                            it.removeSuffix(".0")
                        } else {
                            it
                        }
                    }.let {
                        if (linesText.endsWith(".00")) {
                            linesText.removeSuffix(".00")
                        } else {
                            it
                        }
                    }
                    // Shown as rule, localized odds label and trimmed lines, joined by colons.
                    findViewById<TextView>(R.id.item_thai_odds).text = String.format("%s:%s:%s", item.odds.showRule, odds, lines)
                }

                is EmptyOdds -> {
                    findViewById<TextView>(R.id.item_thai_empty).text = item.emptyStr
                }
                is HotNumber -> {
                    val hotNumberList = findViewById<RecyclerView>(R.id.item_thai_hot_number_list)
                    // A new grid adapter is built on each bind over item.hotNumbers. The checked
                    // look survives rebinds because isSelect lives in those models, while pick
                    // times live in selectedTimes.
                    val adapter = HotNumberSelectAdapter(item.hotNumbers)
                    // A position already in selectedTimes is a deselect. For example, a first tap
                    // on position 3 at time T stores 3 to T and reports (false, num, 3, T). A
                    // second tap reports (true, num, 3, T) and removes the entry.
                    adapter.onItemClick = { position, num ->
                        val removeData: Boolean = selectedTimes.containsKey(position)
                        val time = System.currentTimeMillis()
                        adapter.items[position].isSelect = !removeData
                        adapter.notifyItemChanged(position)
                        val betTime = if (removeData) {
                            // The assertion holds because containsKey was checked for this
                            // position just above.
                            val value = selectedTimes[position]!!  // 获取原来的投注时间
                            selectedTimes.remove(position)
                            value
                        } else {
                            selectedTimes[position] = time // 记录投注时间
                            time
                        }
                        onSelectionChanged?.invoke(removeData, num, position, betTime)
                    }
                    hotNumberAdapter = adapter
                    // The hot numbers are laid out five to a row.
                    hotNumberList.layoutManager = GridLayoutManager(context, 5)
                    hotNumberList.adapter = hotNumberAdapter
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    internal class OddsViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)
}
