/*
 * Refreshes chips when a lottery dialog closes: kind 0 casts target to LotteryBetDialog, any other
 * kind casts it to ThaiLiveRoomDialog, and either way refreshChips is called.
 */
package app.lottery.bet

import android.content.DialogInterface
import app.base.BaseLotteryDialog
import live.kotlin.code.ui.thai_lottery.live_room.ThaiLiveRoomDialog

// Dismiss listener shared by the lottery dialogs; kind selects the dialog type.
class DismissRouter(val target: BaseLotteryDialog<*>, val kind: Int) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface?) {
        when (kind) {
            0 -> {
                val lotteryBetDialog = target as LotteryBetDialog
                lotteryBetDialog.refreshChips()
            }

            else -> {
                val mThaiLiveRoomDialog = target as ThaiLiveRoomDialog
                mThaiLiveRoomDialog.refreshChips()
            }
        }
    }
}
