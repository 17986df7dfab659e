/*
 * Handles the reply to a single third-party wallet's balance request. Loading is hidden whatever
 * the result. On success it stores the centre balance on the current user and redraws the centre
 * row, the transfer row and that wallet's row. Any other reply shows the server message.
 */
package live.kotlin.code.ui.wallet

import com.live.fox.data.entity.cp.UrlBuilder
import com.live.fox.utils.ClickUtils
import com.live.fox.utils.ToastUtils
import live.kotlin.code.entity.TriPartyWalletBalance
import live.kotlin.code.entity.WalletModel
import app.base.HttpCallback

class TriPartyBalanceCallback(
    private val activity: WalletActivity,
    private val wallet: WalletModel.TriPartyWallet
) : HttpCallback<TriPartyWalletBalance>() {
    override fun onResult(code: Int, msg: String?, obj: TriPartyWalletBalance?) {
        val triPartyWalletBalance = obj as TriPartyWalletBalance?

        activity.hideLoading()

        if (code == 0 && triPartyWalletBalance != null) {
            // centerBalance becomes the user's gold coin value and, formatted by westMoney, the
            // text of rows 0 and 1.
            UrlBuilder.currentUser().goldCoin = triPartyWalletBalance.centerBalance.toDouble()

            val center = WalletModel.WalletCenter(
                ClickUtils.westMoney(
                    triPartyWalletBalance.centerBalance
                )
            )

            activity.walletAdapter.notifyItemChanged(0, center)
            // Row 1 is rebuilt with the wallet at pendingIndex so the transfer row keeps the
            // chosen platform.
            activity.walletAdapter.notifyItemChanged(
                1,
                WalletModel.Transfer(
                    ClickUtils.westMoney(triPartyWalletBalance.centerBalance), true,
                    activity.triPartyWallets[activity.pendingIndex]
                )
            )

            // The row is found by wallet name, and its balance and transfer status are updated in
            // place before the payload redraw.
            val any: Any? = activity.walletItems[activity.indexOfWallet(wallet.name)]
            if (any is WalletModel.TriPartyWallet) {
                any.balance = triPartyWalletBalance.dsfBalance
                any.resultStatus = triPartyWalletBalance.transferResult
            }
            activity.walletAdapter.notifyItemChanged(activity.indexOfWallet(wallet.name), any)
        } else {
            ToastUtils.show(msg)
        }
    }
}
