/*
 * Maps a menu id to a screen: 0 opens RechargeNewActivity, 1 MoneyOutActivity, 2 WalletActivity
 * and 3 TransactionActivity. Any other id does nothing. Ids 1 and 3 set
 * AppState.isStartingActivity before starting through DialogWindowHelper.
 */
package live.kotlin.code.ui.homegame

import com.live.fox.ui.mine.activity.RechargeNewActivity
import com.live.fox.ui.mine.activity.TransactionActivity
import com.live.fox.ui.mine.activity.moneyout.MoneyOutActivity

import config.AppConfig
import config.AppState

import app.live.dialog.BoolConstants

import supportBankRecycler.DialogWindowHelper

import live.kotlin.code.ui.wallet.WalletActivity

class MenuItemClickAction(private val fragment: GameCentreFragment) : (Int) -> Unit {

    override fun invoke(menuId: Int) {
        when (menuId) {
            0 -> { //充值
                RechargeNewActivity.start(fragment.requireContext())
            }
            1 -> { //取款
                val activity = fragment.requireActivity()
                AppState.isStartingActivity = true
                DialogWindowHelper.startActivity(activity, MoneyOutActivity::class.java)
            }
            2 -> { //钱包
                // When BoolConstants.isForGooglePlay is true, the wallet opens only if
                // AppConfig.walletEnabled is also true; otherwise it opens unconditionally.
                if (BoolConstants.isForGooglePlay) {
                    if (AppConfig.walletEnabled) WalletActivity.WalletActivityLauncher.start(fragment.requireActivity())
                } else
                    WalletActivity.WalletActivityLauncher.start(fragment.requireActivity())
            }
            3 -> { //记录
                AppState.isStartingActivity = true
                DialogWindowHelper.startActivity(fragment.activity, TransactionActivity::class.java)
            }
        }
    }

}
