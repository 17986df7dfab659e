/*
 * A no-argument callback that runs WalletActivity.transferFunds with the activity, wallet, coin
 * amount and direction type it was built with.
 */
package live.kotlin.code.ui.wallet

import live.kotlin.code.entity.WalletModel

class TransferLambda(
    private val activity: WalletActivity,
    private val triParty: WalletModel.TriPartyWallet,
    private val coin: Long,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        WalletActivity.transferFunds(activity, triParty, coin, type)
    }
}
