/*
 * Forwards a click in a third-party wallet row to the adapter's onTriPartyClick handler with the
 * wallet and the clicked view's id. Both type branches do the same, and nothing happens when no
 * handler is set.
 */
package live.kotlin.code.ui.wallet

import android.view.View
import live.kotlin.code.entity.WalletModel

class TriPartyItemClickListener(
    private val adapter: WalletAdapter,
    private val wallet: WalletModel.TriPartyWallet,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                adapter.onTriPartyClick?.invoke(wallet, view!!.id)
            }
            else -> {
                adapter.onTriPartyClick?.invoke(wallet, view!!.id)
            }
        }
    }
}
