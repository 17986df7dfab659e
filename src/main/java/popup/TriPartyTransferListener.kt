/*
 * Passes the dialog's transfer callback on to WalletActivity.transferFunds, together with the
 * activity and wallet it was built with. It keeps no state of its own.
 */
package popup

import app.live.dialogs.GameCoinChangeDialog
import live.kotlin.code.entity.WalletModel
import live.kotlin.code.ui.wallet.WalletActivity

/**
 * Moves the amount chosen in GameCoinChangeDialog between the centre wallet and [wallet]: type 1
 * into the platform, type 2 back to the centre wallet.
 */
class TriPartyTransferListener(
    private val activity: WalletActivity,
    private val wallet: WalletModel.TriPartyWallet
) : GameCoinChangeDialog.TransferListener {
    override fun onTransfer(transferType: Int, inputMoney: Long) {
        // transferFunds takes the amount before the type, the reverse of the order in onTransfer.
        WalletActivity.transferFunds(activity, wallet, inputMoney, transferType)
    }
}
