/*
 * Handles the reply to recalling all game coins, hiding loading first. A non-empty list updates
 * balances through WalletActivity.updateBalances; an error, null or empty list shows the server
 * message.
 */
package live.kotlin.code.ui.wallet

import com.live.fox.utils.ToastUtils
import live.kotlin.code.entity.WalletBalance
import app.base.HttpCallback

class WalletRefreshCallback(private val activity: WalletActivity) : HttpCallback<List<WalletBalance>>() {
    override fun onResult(code: Int, msg: String?, obj: List<WalletBalance>?) {
        val wallets = obj as List<WalletBalance>?

        activity.hideLoading()

        if (code == 0 && wallets != null && wallets.isNotEmpty()) {
            WalletActivity.updateBalances(activity, wallets)
        } else {
            ToastUtils.show(msg)
        }
    }
}
