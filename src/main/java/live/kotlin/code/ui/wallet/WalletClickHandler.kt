/*
 * Dispatches header clicks by view id: refreshing the user's balance, picking the third-party
 * platform for transfers, or recalling coins from all game platforms. Both network paths show
 * loading and leave hiding it to their callbacks. Other ids are ignored.
 */
package live.kotlin.code.ui.wallet

import android.os.Bundle
import com.live.fox.R
import com.live.fox.data.entity.cp.UrlBuilder
import api.ApiConfig
import live.kotlin.code.entity.WalletTriParty
import app.base.HttpCallback
import java.util.ArrayList

class WalletClickHandler(private val activity: WalletActivity) : (Int) -> Unit {
    override fun invoke(viewId: Int) {
        when (viewId) {
            R.id.wallet_balance_refresh -> {
                activity.showLoading()
                val callback: HttpCallback<*> = UserBalanceCallback(activity)
                val url: String = UrlBuilder.buildUrl(StringBuilder(), "/center-client/sys/user/assets")
                val params = ApiConfig.newParams()

                ApiConfig.request("", url, params, callback)
            }

            // The dialog gets each wallet's logo, icon and remark, none marked selected, plus
            // pendingIndex as the last choice.
            R.id.wallet_transfer_right -> {
                val triPartyWallets = activity.triPartyWallets
                val pendingIndex = activity.pendingIndex
                val args = Bundle()
                val triParties = ArrayList<WalletTriParty>()
                for (wallet in triPartyWallets) {
                    triParties.add(WalletTriParty(wallet.logo, wallet.icon, wallet.remark, false))
                }
                args.putInt("last select key", pendingIndex)
                args.putParcelableArrayList("wallet list key", triParties)
                val dialogFragment = TriPartyDialogFragment()
                dialogFragment.arguments = args
                dialogFragment.positionSelect = TriPartySelectListener(activity)
                dialogFragment.show(activity.supportFragmentManager, "wallet list key")
            }

            R.id.wallet_recycling -> {
                // Without a logged-in user the recall stops before any loading indicator appears.
                val userId = activity.user?.uid ?: return

                activity.showLoading()

                val recycler = WalletRefreshCallback(activity)
                val url: String = UrlBuilder.buildUrl(StringBuilder(), "/center-client/center/game/backAllCoin")
                val params = ApiConfig.newParams()

                params["uid"] = userId

                ApiConfig.request("", url, params, recycler)
            }
        }
    }

    /**
     * A reported position becomes pendingIndex, and the matching wallet is set as the transfer
     * row's tripPart. Row 1 is then redrawn.
     */
    internal class TriPartySelectListener(private val activity: WalletActivity) :
        TriPartyDialogFragment.PositionSelectListener {
        override fun onPositionSelected(position: Int) {
            activity.pendingIndex = position
            activity.transfer?.tripPart = activity.triPartyWallets[position]
            activity.walletAdapter.notifyItemChanged(1)
        }
    }
}
