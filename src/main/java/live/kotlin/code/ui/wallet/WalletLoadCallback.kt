/*
 * Builds the wallet list once the third-party platforms arrive. It appends the transfer row, a tip
 * row, every platform and a fold row to walletItems, and keeps the platforms in triPartyWallets.
 * It then requests all balances and hands the list to the adapter.
 */
package live.kotlin.code.ui.wallet

import app.user.UserManager
import com.live.fox.R
import com.live.fox.data.entity.cp.UrlBuilder
import com.live.fox.utils.ClickUtils
import com.live.fox.utils.ToastUtils
import api.ApiConfig
import live.kotlin.code.entity.WalletModel
import app.base.HttpCallback

class WalletLoadCallback(private val activity: WalletActivity) : HttpCallback<List<WalletModel.TriPartyWallet>>() {
    override fun onResult(code: Int, msg: String?, obj: List<WalletModel.TriPartyWallet>?) {
        val wallets = obj as List<WalletModel.TriPartyWallet>?

        if (code == 0 && wallets != null && wallets.isNotEmpty()) {
            // The transfer row is added only when the user's gold coins are known, and it starts
            // on the platform at pendingIndex.
            val balance = activity.user?.goldCoin?.let { ClickUtils.westMoney(it) }
            val transfer: WalletModel.Transfer? = balance?.let {
                WalletModel.Transfer(
                    it,
                    true,
                    wallets[activity.pendingIndex]
                )
            }
            activity.transfer = transfer
            transfer?.let { activity.walletItems.add(it) }
            activity.walletItems.add(WalletModel.Tips(activity.getString(R.string.wallet_transfer_tip_unit)))
            activity.triPartyWallets.addAll(wallets)
            activity.walletItems.addAll(activity.triPartyWallets)
            activity.walletItems.add(WalletModel.SingleFun(false, activity.getString(R.string.fold)))

            val party = TriPartyListCallback(activity)
            val url: String = UrlBuilder.buildUrl(StringBuilder(), "/center-client/center/game/getBalance")
            val params = ApiConfig.newParams()
            // An empty gamePlatform asks for every platform's balance, which TriPartyListCallback
            // handles.
            params["gamePlatform"] = ""
            params["uid"] = UserManager.getInstance().getUser().uid

            ApiConfig.request("", url, params, party)

            activity.walletAdapter.updateWallet(activity.walletItems)
        } else {
            ToastUtils.show(msg)
        }
    }
}
