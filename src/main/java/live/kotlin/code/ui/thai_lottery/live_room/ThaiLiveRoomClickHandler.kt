/*
 * Handles the live-room dialog's button clicks, and the constructor's action code chooses the
 * behaviour: 0 places a bet, 1 opens recharge, 2 opens the chip picker, and any other value shows
 * lottery results. The bet path gathers the current picks from every odds and random fragment into
 * dialog.selectedBets and mirrors them into the shared BetSlip. It opens the bet sheet only if
 * picks exist and the balance check passes.
 */
package live.kotlin.code.ui.thai_lottery.live_room

import android.view.View
import app.lottery.bet.CallbackRouter
import app.lottery.bet.DismissRouter
import app.lottery.bet.LiveBetFragment
import app.gift.sync.BetSlip
import app.ui.confirm.LotteryResultDialog
import com.live.fox.R
import com.live.fox.data.entity.LotteryBetEntity
import com.live.fox.data.entity.response.MinuteTabItem
import com.live.fox.ui.dialog.ChipsDialog
import com.live.fox.ui.mine.activity.RechargeNewActivity
import com.live.fox.utils.ClickUtils
import kotlin.Pair
import androidx.core.os.bundleOf
import live.kotlin.code.entity.LotteryResultParams

class ThaiLiveRoomClickHandler(
    private val dialog: ThaiLiveRoomDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                if (!dialog.checkClosed()) {
                    // Both the dialog's list and the shared slip are rebuilt from scratch on each
                    // press, so picks dropped in the fragments since the last press do not linger.
                    val bets = dialog.selectedBets
                    bets.clear()
                    BetSlip.InstanceHolder.instance.clear()
                    dialog.fragments.forEach { fragment ->
                        if (fragment is ThaiLotteryOddsFragment) {
                            bets.addAll(fragment.selectedOdds)
                        }
                        if (fragment is ThaiLotteryRandomFragment) {
                            bets.addAll(fragment.generateBets())
                        }
                    }
                    //将投注信息同步到购物袋
                    bets.forEach {
                        // Each pick becomes a MinuteTabItem. The id is stored as a string and
                        // chineseTitle carries num, and onTabItemChanged matches on these two
                        // fields when an item leaves the slip.
                        val item = MinuteTabItem()
                        item.id = it.id.toString()
                        item.title = it.customDetailName
                        item.odds = it.lines
                        item.type = it.type
                        item.type_text = it.method
                        val prefix = it.customType
                        val suffix = it.customDisplayName
                        // For example, customType "A" with customDisplayName "B" gives "A-B", and
                        // a null or empty display name gives just "A".
                        item.type_text_show = if (suffix.isNullOrEmpty()) {
                            prefix
                        } else {
                            "$prefix-${suffix}"
                        }
                        item.chineseTitle = it.num
                        item.lotteryType = it.lotteryType
                        BetSlip.InstanceHolder.instance.add(item)
                    }

                    // The slip is synced before this check, so with no picks it is left empty and
                    // only the message is shown.
                    if (bets.size == 0) {
                        dialog.showMessage(
                            dialog.getString(R.string.bet_item_less),
                            false
                        )
                        return
                    }
                    if (!dialog.hasEnoughBalance()) {
                        return
                    }
                    // With no game loaded nothing opens. The bet entity carries the whole game as
                    // its chips value, plus the game's live room id.
                    dialog.game?.let {
                        val lotteryBetEntity = LotteryBetEntity()
                        lotteryBetEntity.enterForm = 2
                        lotteryBetEntity.chips = it
                        lotteryBetEntity.liveId = it.liveRoomId
                        lotteryBetEntity.isThreeMinute = true
                        val betFragment: LiveBetFragment =
                            LiveBetFragment.newInstance(lotteryBetEntity)
                        betFragment.callback = CallbackRouter(
                            dialog,
                            18
                        )
                        if (!betFragment.isAdded) {
                            betFragment.show(
                                dialog.requireActivity().supportFragmentManager,
                                "Thai_LiveRoom_Dialog"
                            )
                        }
                    }
                }
            }

            1 -> {
                if (!ClickUtils.isLogin()) {
                    RechargeNewActivity.start(dialog.requireContext())
                }
            }

            2 -> {
                if (!ClickUtils.isLogin()) {
                    val dialog2 = ChipsDialog.newInstance(4)
                    dialog2.setDismissListener(
                        DismissRouter(
                            dialog,
                            1
                        )
                    )
                    dialog2.show(
                        dialog.requireActivity().supportFragmentManager,
                        "ChipsDialogFragment"
                    )
                }
            }

            else -> {
                // Reached for action 3 from the result title. The result dialog gets the game's
                // name and chinese name under the key LiveRoomLotteryResult, and nothing opens
                // when game is null.
                dialog.game?.let {
                    val lotteryName = it.name
                    val gameName = it.chinese
                    val params = LotteryResultParams(lotteryName, gameName)
                    val resultDialog = LotteryResultDialog()
                    resultDialog.arguments = bundleOf(
                        Pair(
                            "LiveRoomLotteryResult",
                            params
                        )
                    )
                    resultDialog.show(
                        dialog.requireActivity().supportFragmentManager,
                        "LiveRoomLotteryResultTAG"
                    )
                }
            }
        }
    }
}
