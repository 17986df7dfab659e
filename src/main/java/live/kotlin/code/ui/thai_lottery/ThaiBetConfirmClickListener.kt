/*
 * Handles taps on the confirm-bet dialog's buttons, choosing a branch from the fixed action code
 * it was built with. Code 0 closes the dialog, and 1 opens the clear-all confirmation. Any other
 * value gathers the dialog's confirmation data and bet rows into a request body and posts it, and
 * the dialog's submit callback handles the reply.
 */
package live.kotlin.code.ui.thai_lottery

import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.live.fox.utils.ClickUtils
import app.net.ApiUrls
import app.user.UserManager
import api.ApiConfig
import live.kotlin.code.entity.BetConfirmModel
import live.kotlin.code.entity.ThaiLotteryBet
import live.kotlin.code.entity.ThaiLotteryBetList

/**
 * 确认投注页 Back / Clear All / Confirm 三个按钮的点击监听器。
 *
 * action 含义：
 *  - 0：关闭 dialog
 *  - 1：弹出「清空」二次确认框
 *  - 其它：提交投注
 */
@Suppress("DEPRECATION")
class ThaiBetConfirmClickListener(
    private val dialog: ThaiBetConfirmDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> dialog.dismiss()
            // Both non-closing branches ignore a tap that ClickUtils reports as too fast, so
            // repeated taps do not stack dialogs or send duplicate bets.
            1 -> if (!ClickUtils.isFastClick()) {
                dialog.showClearAllDialog()
            }
            else -> if (!ClickUtils.isFastClick()) {
                // Without confirmation data there is no issue number or lottery type, so nothing
                // is submitted.
                val confirmData = dialog.confirmData ?: return
                val issueNumber = confirmData.expect
                val lotteryType = confirmData.lotteryType
                val allItems = dialog.confirmItems
                var totalCost = 0.0
                var sum = 0.0
                // The total is the sum of amount times notes over the bet rows only, and title
                // entries are skipped; rows of 10 with 3 notes and 5 with 1 note give 35.0.
                for (model in allItems) {
                    if (model is BetConfirmModel.BetConfirmItem) {
                        sum += model.betAmount * model.betInfo.odds.notes
                    }
                }
                totalCost = sum
                val betItems = ArrayList<ThaiLotteryBetList>()
                val currentConfirm = dialog.confirmData
                if (currentConfirm != null) {
                    for (model in allItems) {
                        if (model is BetConfirmModel.BetConfirmItem) {
                            // Each entry carries the stake, its cost (stake times notes), the bet
                            // text, the odds fields and the dialog's lottery type, with 0 as the
                            // last argument.
                            betItems.add(
                                ThaiLotteryBetList(
                                    model.betAmount,
                                    model.betAmount * model.betInfo.odds.notes,
                                    model.betInfo.text,
                                    model.betInfo.odds.betType,
                                    currentConfirm.lotteryType,
                                    model.betInfo.odds.method,
                                    model.betInfo.odds.notes,
                                    model.betInfo.odds.playType,
                                    0
                                )
                            )
                        }
                    }
                }
                val betData = ThaiLotteryBet(issueNumber, lotteryType, totalCost, betItems)
                val callback = ThaiBetConfirmDialog.BetSubmitCallback(dialog)
                val params = ApiConfig.newParams()
                params.put("betInfoVoList", Gson().toJsonTree(betData.betInfoVoList))
                params.put("expect", betData.expect)
                params.put("lotteryType", betData.lotteryType)
                params.put("totalAmount", betData.totalAmount)
                params.put("uid", UserManager.getInstance().user.uid)
                Log.e("betThaiLottery", params.toString())
                // The request is tagged betThaiLottery, and its result goes to BetSubmitCallback,
                // which shows a toast and closes or keeps the dialog.
                ApiConfig.request(
                    "betThaiLottery",
                    ApiUrls.getUrl("/thai-client/thai/lotteryBet"),
                    params,
                    callback
                )
            }
        }
    }
}
