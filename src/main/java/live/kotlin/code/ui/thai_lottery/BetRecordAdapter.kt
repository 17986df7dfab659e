/*
 * Lists bet history records as either an empty-state row or, for each bet, a card with the bet
 * kind, the draw issue, the prize name with the bet number, the total stake and the win status.
 * The caller fills the public records list directly and must notify the adapter itself, since
 * nothing here does. Tapping a data card hands that record to clickListener. Each text block is
 * built in a SpannableStringBuilder so that only the value part is tinted and the label keeps the
 * layout's color.
 */
package live.kotlin.code.ui.thai_lottery

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.live.fox.R
import app.ui.dialog.ThaiLotteryFormatter
import live.kotlin.code.entity.ThaiLotteryBetRecord

class BetRecordAdapter : RecyclerView.Adapter<BetRecordAdapter.BetRecordViewHolder>() {

    /* 作为存在的数据 */
    val records = arrayListOf<ThaiLotteryBetRecord>()

    /* 点击事件 */
    var clickListener: ((ThaiLotteryBetRecord) -> Unit)? = null

    override fun getItemCount(): Int {
        return records.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (records[position]) {
            is ThaiLotteryBetRecord.Empty -> 1
            is ThaiLotteryBetRecord.BetRecordData -> 2
        }
    }

    override fun onBindViewHolder(holder: BetRecordViewHolder, position: Int) {
        val m = records[position]
        val v = holder.rootView
        when (m) {
            is ThaiLotteryBetRecord.Empty -> {
                v.findViewById<TextView>(R.id.tv_empty).text = m.text
            }
            is ThaiLotteryBetRecord.BetRecordData -> {
                // The listener captures the record bound here, and it is set again on every bind,
                // so a recycled card reports the record it shows now.
                v.setOnClickListener {
                    clickListener?.invoke(m)
                }
                val context = v.context
                /* 设置标题 */
                v.findViewById<TextView>(R.id.thai_record_class).text = if (m.betType == 0)
                    context.resources.getStringArray(R.array.thai_full_tab)[0]
                else
                    context.resources.getStringArray(R.array.thai_full_tab)[1]

                /* 设置期号 */
                v.findViewById<TextView>(R.id.thai_record_issue).text =
                    String.format("%s:%d", context.getString(R.string.draw_issue_number), m.expect)
                /* 玩法类型+方式内容 */
                val type = v.findViewById<TextView>(R.id.thai_record_type)
                val sp = SpannableStringBuilder()
                val key = Pair(m.playType, m.method)
                val prizeName = ThaiLotteryFormatter.buildPrizeText(key, v.context)
                sp.append(prizeName).append(":\n")
                sp.append(m.betNumber)
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimaryThem))
                // The span starts right after the prize name, so the ":", the line break and the
                // bet number all get the theme color; with a 4-character prize name and bet number
                // "123", it covers indexes 4 to 9.
                sp.setSpan(colorSpan, prizeName.length, sp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                type.text = sp
                /* 总投注 */
                val amount = v.findViewById<TextView>(R.id.thai_record_amount)
                val sp2 = SpannableStringBuilder()
                sp2.append(context.getText(R.string.total_bets))
                sp2.append(":").append(ThaiLotteryFormatter.trimTrailingZeros(m.betAmount))
                val amountSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorText))
                // The trimmed amount is computed again to find where it starts: if the amount
                // trims to "100", the start is the total length minus 3, so only "100" is colored.
                val valueStart = sp2.length - ThaiLotteryFormatter.trimTrailingZeros(m.betAmount).length
                sp2.setSpan(amountSpan, valueStart, sp2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                amount.text = sp2

                /* 状态 */
                val status = v.findViewById<TextView>(R.id.thai_record_status)
                val sp3 = SpannableStringBuilder()
                sp3.append(context.getString(R.string.lottery_bet_status))
                sp3.append(": ")
                // awardStatus 0 means not drawn yet, 1 means lost and 2 means won; any other value
                // throws during binding, so the color and text when blocks must stay in step.
                val color = when (m.awardStatus) {
                    0 -> ContextCompat.getColor(context, R.color.colorText)
                    1 -> ContextCompat.getColor(context, R.color.red)
                    2 -> ContextCompat.getColor(context, R.color.green)
                    else -> throw IllegalArgumentException("Error")
                }
                val value = when (m.awardStatus) {
                    0 -> context.getString(R.string.lottery_open_prize_yet)
                    1 -> context.getString(R.string.lost)
                    2 -> context.getString(R.string.win)
                    else -> throw IllegalArgumentException("Error")
                }
                sp3.append(value)
                val statusSpan = ForegroundColorSpan(color)
                // Starting at the length minus the value length tints only the status word, for
                // example the win text in green.
                sp3.setSpan(statusSpan, sp3.length - value.length, sp3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                status.text = sp3
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BetRecordViewHolder {
        val layoutId = when (viewType) {
            // Types 1 and 2 must match getItemViewType; any other type throws.
            1 -> R.layout.include_view_empty_transparent
            2 -> R.layout.item_thai_record
            else -> throw IllegalArgumentException("Start error")
        }
        val inflate = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return BetRecordViewHolder(inflate)
    }

    class BetRecordViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)
}
