/*
 * Handles buttons inside a third-party wallet row, ignoring clicks that ClickUtils.isFastClick
 * reports as too quick. Refresh requests that platform's balance, and WalletBalanceCallback writes
 * the reply into the matching row. Transfer opens GameCoinChangeDialog with the user's gold coins
 * and the wallet, and hands its result to TriPartyTransferListener.
 */
package live.kotlin.code.ui.wallet

import app.user.UserManager
import android.os.Bundle
import com.live.fox.R
import com.live.fox.data.entity.cp.UrlBuilder
import com.live.fox.utils.ClickUtils
import com.live.fox.utils.ToastUtils
import app.live.dialogs.GameCoinChangeDialog
import api.ApiConfig
import live.kotlin.code.entity.WalletBalance
import live.kotlin.code.entity.WalletModel
import app.base.HttpCallback
import popup.TriPartyTransferListener

class WalletItemActionLambda(private val activity: WalletActivity) :
    (WalletModel.TriPartyWallet, Int) -> Unit {
    override fun invoke(wallet: WalletModel.TriPartyWallet, viewId: Int) {
        if (!ClickUtils.isFastClick()) {
            when (viewId) {
                R.id.wallet_tri_party_refresh -> {
                    activity.showLoading()

                    // The platform is sent by wallet name; the reply's gamePlatform is used to
                    // find the row again.
                    val gamePlatform = wallet.name
                    val callback = WalletBalanceCallback(activity)
                    val url: String = UrlBuilder.buildUrl(StringBuilder(), "/center-client/center/game/getBalance")
                    val params = ApiConfig.newParams()

                    params["gamePlatform"] = gamePlatform
                    params["uid"] = UserManager.getInstance().getUser().uid

                    ApiConfig.request("", url, params, callback)
                }

                R.id.wallet_tri_party_transfer -> {
                    // With no user loaded, the dialog is not shown.
                    val gameCoin = activity.user?.goldCoin ?: return
                    val args = Bundle()

                    args.putDouble("gamecoin", gameCoin)
                    args.putParcelable("bean", wallet)

                    val dialogFragment = GameCoinChangeDialog()
                    dialogFragment.arguments = args
                    dialogFragment.listener = TriPartyTransferListener(activity, wallet)
                    dialogFragment.show(activity.supportFragmentManager, "dialogFragment")
                }
            }
        }
    }

    class WalletBalanceCallback(private val activity: WalletActivity) : HttpCallback<List<WalletBalance>>() {
        override fun onResult(code: Int, msg: String?, obj: List<WalletBalance>?) {
            val balances = obj as List<WalletBalance>?

            activity.hideLoading()

            if (code == 0 && balances != null && balances.isNotEmpty()) {
                // Only the first entry of the reply is used. Its platform name locates the row
                // through indexOfWallet, the new balance is set in place, and the row is redrawn
                // with that item as payload. An error code, null list or empty list shows the
                // server message instead.
                val balance = balances[0]

                if (balance != null) {
                    val index = activity.indexOfWallet(balance.gamePlatform)
                    val wallet: Any? = activity.walletItems[index]

                    if (wallet is WalletModel.TriPartyWallet) {
                        wallet.balance = balance.balance
                    }
                    activity.walletAdapter.notifyItemChanged(index, wallet)
                }
            } else {
                ToastUtils.show(msg)
            }
        }
    }
}
