/*
 * Reads the bet record from the intent, maps its awardStatus to a status text and colour, builds
 * ThaiDetail rows in display order and inflates one row view per detail into the vertical list.
 */
package live.kotlin.code.ui.thai_lottery

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.dialog.ThaiLotteryFormatter
import com.live.fox.R
import com.live.fox.common.BaseActivity
import java.text.SimpleDateFormat
import java.util.Date
import live.kotlin.code.entity.ThaiDetail
import live.kotlin.code.entity.ThaiLotteryBetRecord

/**
 * One Thai lottery bet (the "ThaiBetDetailsActivity" extra, a bet record): its number, issue,
 * play, amount, the drawn result and what it won.
 */
class ThaiBetDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_thai_bet_details)
        findViewById<ImageView>(R.id.title_back).setOnClickListener(ThaiLotteryClickListener(this, 1))
        findViewById<TextView>(R.id.title_text).text = getString(R.string.thai_bet_details)

        // Without the extra the screen stops here, with only the title bar and an empty list.
        val record = intent.getParcelableExtra<ThaiLotteryBetRecord.BetRecordData>("ThaiBetDetailsActivity") ?: return
        // awardStatus 1 is lost (red), 2 is won (green), anything else is not drawn yet in the
        // plain text colour; this mapping and the one below must stay in step.
        val statusColor = when (record.awardStatus) {
            1 -> ContextCompat.getColor(this, R.color.red)
            2 -> ContextCompat.getColor(this, R.color.green)
            else -> ContextCompat.getColor(this, R.color.colorText)
        }
        val status = when (record.awardStatus) {
            1 -> getString(R.string.lost)
            2 -> getString(R.string.win)
            else -> getString(R.string.lottery_open_prize_yet)
        }
        val text = ContextCompat.getColor(this, R.color.colorText)
        // List order is display order. Only the transaction number is selectable for copying and
        // isBetResult is true only for a won bet; a won bet shows status, prize and profit in
        // green, a lost one in red.
        val rows = listOf(
            ThaiDetail(getString(R.string.thai_bet_details_trn), record.trn, text, isShowCopy = true),
            ThaiDetail(getString(R.string.draw_issue_number), record.expect.toString(), text),
            ThaiDetail(getString(R.string.thai_bet_details_time), SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(record.createTime)), text),
            ThaiDetail(ThaiLotteryFormatter.buildPrizeText(Pair(record.playType, record.method), this).toString(), record.betNumber, text),
            ThaiDetail(getString(R.string.thai_bet_details_amount), ThaiLotteryFormatter.trimTrailingZeros(record.betAmount), text),
            ThaiDetail(getString(R.string.lottery_bet_status), status, statusColor, isBetResult = record.awardStatus == 2),
            ThaiDetail(getString(R.string.thai_bet_details_result), record.resultNumber ?: "-", text),
            ThaiDetail(getString(R.string.thai_bet_details_prize), ThaiLotteryFormatter.trimTrailingZeros(record.amount), statusColor),
            ThaiDetail(getString(R.string.thai_bet_details_profit), ThaiLotteryFormatter.trimTrailingZeros(record.profitAmount), statusColor)
        )
        val list = findViewById<LinearLayout>(R.id.thai_bet_details_list)
        for (row in rows) {
            // Inflated with the list as parent but not attached, so the row gets LinearLayout
            // params; addView then appends rows in order.
            val view = LayoutInflater.from(this).inflate(R.layout.item_thai_bet_detail, list, false)
            view.findViewById<TextView>(R.id.thai_detail_title).text = row.title
            view.findViewById<TextView>(R.id.thai_detail_value).apply {
                this.text = row.detail
                setTextColor(row.textColor)
                setTextIsSelectable(row.isShowCopy)
            }
            list.addView(view)
        }
    }
}
