/*
 * Lists lottery draw results, each either an empty-state message or a draw row. Callers fill the
 * public results list directly and must notify the adapter themselves. View types 1 and 2 pick the
 * layout, and both kinds share one plain holder whose views are looked up on each bind. A draw's
 * expect value is shown both as a dashed date and as the issue number. Its code is split on "|"
 * into first-prize, three-digit and two-digit numbers.
 */
package live.kotlin.code.ui.thai_lottery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.live.fox.R
import live.kotlin.code.entity.ThaiLotteryOpenResult

class ThaiLotteryResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val results = ArrayList<ThaiLotteryOpenResult>()

    override fun getItemViewType(position: Int): Int {
        // These type numbers must match the cases in onCreateViewHolder, or it throws
        // IllegalArgumentException.
        return when (results[position]) {
            is ThaiLotteryOpenResult.Empty -> 1
            is ThaiLotteryOpenResult.Result -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = when (viewType) {
            1 -> R.layout.include_view_empty_transparent
            2 -> R.layout.include_thai_lottery
            else -> throw IllegalArgumentException("Invalid type")
        }

        val inflate = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ThaiLotteryResultViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ThaiLotteryResultViewHolder
        val item = results[position]
        viewHolder.rootView.apply {
            when (item) {
                is ThaiLotteryOpenResult.Empty -> {
                    findViewById<TextView>(R.id.tv_empty).text = item.text
                }

                is ThaiLotteryOpenResult.Result -> {
                    // Draw rows in this list hide the current-issue group of the shared layout.
                    findViewById<Group>(R.id.issue_current_group).visibility = View.GONE
                    // Dashes go at index 4 and then at index 7 of the already lengthened text, so
                    // "12345678" becomes "1234-56-78". An expect shorter than six characters makes
                    // the second insert throw StringIndexOutOfBoundsException.
                    val plainDate = StringBuffer(item.expect).insert(4, "-").insert(7, "-")
                    // The localized date label and a colon are put in front of the dashed text.
                    plainDate.insert(0, context.getString(R.string.date) + ":")
                    findViewById<TextView>(R.id.thai_full_date).text = plainDate
                    findViewById<TextView>(R.id.thai_full_issue).text = String.format(
                        "%s:%s", context.getString(R.string.draw_issue_number), item.expect
                    )

                    // code must hold at least three parts, or the indexing below throws. For
                    // example "123456|789|01" gives "123456", "789" and "01"; any parts after the
                    // third are ignored.
                    val numbers = item.code.split("|")
                    findViewById<TextView>(R.id.thai_full_first_prize_number).text = numbers[0]
                    findViewById<TextView>(R.id.thai_full_extras_three_number).text = numbers[1]
                    findViewById<TextView>(R.id.thai_full_extras_two_number).text = numbers[2]
                    // The white background is set again on every bind.
                    background = ContextCompat.getDrawable(context, R.color.white)

                    // Only rows after the first turn the divider on; this branch never hides it.
                    if (holder.layoutPosition > 0) {
                        findViewById<View>(R.id.thai_dividing_lines).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun getItemCount() = results.size

    internal class ThaiLotteryResultViewHolder(val rootView: View) : RecyclerView.ViewHolder(
        rootView
    )
}
