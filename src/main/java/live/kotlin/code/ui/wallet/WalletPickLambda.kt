/*
 * Records the wallet chosen in the list as the activity's selectedWallet, which the transfer
 * button later reads.
 */
package live.kotlin.code.ui.wallet

import live.kotlin.code.entity.WalletModel

class WalletPickLambda(private val activity: WalletActivity) : (WalletModel.TriPartyWallet) -> Unit {
    override fun invoke(it: WalletModel.TriPartyWallet) {
        activity.selectedWallet = it
    }
}
