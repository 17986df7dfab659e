/*
 * Handles the all-platform balance list. A successful, non-empty list goes to
 * WalletActivity.updateBalances; an error, null or empty list shows the server message. Loading is
 * not hidden here.
 */
package live.kotlin.code.ui.wallet

import com.live.fox.utils.ToastUtils
import live.kotlin.code.entity.WalletBalance
import app.base.HttpCallback

class TriPartyListCallback(private val activity: WalletActivity) : HttpCallback<List<WalletBalance>>() {
    override fun onResult(code: Int, msg: String?, obj: List<WalletBalance>?) {
        val wallets = obj as List<WalletBalance>?

        if (code == 0 && wallets != null && wallets.isNotEmpty()) {
            WalletActivity.updateBalances(activity, wallets)
        } else {
            ToastUtils.show(msg)
        }
    }
}
