/*
 * Opens the bet details screen for a tapped record, sending the record itself as an intent extra.
 */
package live.kotlin.code.ui.thai_lottery

import android.content.Intent
import live.kotlin.code.entity.ThaiLotteryBetRecord

class BetRecordItemAction(private val activity: ThaiBetRecordActivity) : (ThaiLotteryBetRecord) -> Unit {
    override fun invoke(it: ThaiLotteryBetRecord) {
        if (it is ThaiLotteryBetRecord.BetRecordData) {
            // Set before the extra is written, so the details screen receives the current lottery
            // type with the record.
            it.lotteryType = activity.lotteryType
        }
        with(activity) {
            intent = Intent(this, ThaiBetDetailsActivity::class.java)
            intent.putExtra("ThaiBetDetailsActivity", it)
            startActivity(intent)
        }
    }

}
