/*
 * One click handler serves several buttons of the lottery screen, chosen by the action code given
 * at construction. Codes 0 to 3 refresh the bet list, hide the keyboard, open the bet confirmation
 * panel or close the screen. Any other code opens the menu dialog wired to MenuItemSelectAction.
 */
package live.kotlin.code.ui.thai_lottery

import android.view.View
import androidx.core.os.bundleOf
import com.live.fox.utils.KeyboardUtils
import com.live.fox.utils.ClickUtils
import live.kotlin.code.entity.BetConfirmData

class ThaiLotteryClickListener2(
    private val activity: ThaiLotteryActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(activity) {
            when (action) {
                ON_IMAGE_CLICKED -> refreshBetList()
                // The keyboard is put away only while it is showing.
                ON_HIDE_KEYBOARD -> if (KeyboardUtils.isKeyboardShowing(this)) {
                    KeyboardUtils.hideKeyboard(this)
                }

                // Fast repeat clicks are ignored, as are clicks while the panel is already added,
                // so the panel is not shown twice.
                ON_USER_CONFIRM_BET -> if (!ClickUtils.isFastClick() && !panel.isAdded) {
                    val emptyItem = betStatus
                    // the empty placeholder in the list means there is nothing to confirm
                    if (emptyItem == null || emptyItem !in betList) {
                        // The panel reads the issue, game id and current bets from one
                        // BetConfirmData under the "Issue number" key.
                        panel.arguments = bundleOf("Issue number" to BetConfirmData(currentExpect, lotteryType.gameId, betList))
                        panel.show(supportFragmentManager, "thai bet number dialog")
                    }
                }

                ON_CLOSE_SCREEN -> finish()
                else -> {
                    val menuAction = MenuItemSelectAction(activity)
                    ThaiMenuFragment(menuAction).show(supportFragmentManager, "Thailand Menu Dialog")
                }
            }
        }
    }


    companion object {
        const val ON_IMAGE_CLICKED: Int = 0
        const val ON_HIDE_KEYBOARD: Int = 1
        const val ON_USER_CONFIRM_BET: Int = 2
        const val ON_CLOSE_SCREEN: Int = 3
    }
}
