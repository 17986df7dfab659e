/*
 * Handles the reply to the user assets request, hiding loading first. On success the gold coin
 * value is stored on the current user and shown through the adapter's updateBalance; otherwise the
 * server message is shown.
 */
package live.kotlin.code.ui.wallet

import com.live.fox.data.entity.cp.UrlBuilder
import com.live.fox.utils.ToastUtils
import live.kotlin.code.entity.UserBalance
import app.base.HttpCallback

class UserBalanceCallback(private val activity: WalletActivity) : HttpCallback<UserBalance>() {
    override fun onResult(code: Int, msg: String?, obj: UserBalance?) {
        val balance = obj as UserBalance?

        activity.hideLoading()

        if (code == 0 && balance != null) {
            UrlBuilder.currentUser().goldCoin = balance.goldCoin
            activity.walletAdapter.updateBalance(balance.goldCoin)
        } else {
            ToastUtils.show(msg)
        }
    }
}
