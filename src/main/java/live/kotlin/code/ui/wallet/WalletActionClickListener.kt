/*
 * Handles the wallet screen's two action buttons: type 0 closes the activity and any other type
 * starts a transfer. The transfer path checks that a wallet was picked and has an amount, then
 * strips commas. It builds a TransferConfirm with direction, amount and a rate hint, and shows
 * TransferConfirmDialog. The transfer itself only runs when that dialog invokes its onConfirm
 * TransferLambda.
 */
package live.kotlin.code.ui.wallet

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import config.AppConfig
import com.live.fox.R
import com.live.fox.utils.ToastUtils
import live.kotlin.code.entity.TransferConfirm
import live.kotlin.code.entity.WalletModel

class WalletActionClickListener(private val activity: WalletActivity, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> activity.finish()

            else -> {
                // No wallet, or an empty amount string, shows the same hint and stops. A null
                // amount passes both checks, but the let below then does nothing.
                if (activity.selectedWallet == null) {
                    ToastUtils.show(activity.getString(R.string.wallet_transfer_hint))
                    return
                }
                if (activity.selectedWallet?.transferAmount?.isEmpty() == true) {
                    ToastUtils.show(activity.getString(R.string.wallet_transfer_hint))
                    return
                }
                val wallet = activity.selectedWallet!!
                // 1: from the game centre wallet to the third party, 2: the other way round
                val toThirdParty = if (wallet.isToThirdParty == true) {
                    1
                } else {
                    2
                }
                val selectedWallet = activity.selectedWallet!!
                // Commas are removed so a formatted amount such as "1,500" parses as 1500.
                activity.selectedWallet!!.transferAmount?.replace(",", "")?.let { amount ->
                    val remark = selectedWallet.remark
                    // The wallet's own rate is used when set, else the app default.
                    val rate =
                        if (!TextUtils.isEmpty(activity.selectedWallet!!.rate)) {
                            (activity.selectedWallet!!.rate.toString())
                        } else {
                            AppConfig.defaultRate()
                        }
                    val balanceHint = String.format(
                        activity.getString(R.string.my_balance),
                        "1", rate, remark
                    )
                    // toLong needs a whole-number string once commas are gone.
                    val amountLong = amount.toLong()
                    val from: String?
                    val to: String?
                    if (toThirdParty == 1) {
                        from = activity.getString(R.string.game_centre_wallets)
                        to = selectedWallet.remark
                    } else {
                        from = selectedWallet.remark
                        to = activity.getString(R.string.game_centre_wallets)
                    }
                    val info = TransferConfirm(from, to, amountLong.toString(), balanceHint)
                    val dialog = TransferConfirmDialog()
                    val args = Bundle()
                    args.putParcelable("transfer info key", info)
                    dialog.arguments = args
                    // The direction code 1 or 2 chosen above reaches transferFunds through
                    // TransferLambda.
                    dialog.onConfirm = TransferLambda(activity, selectedWallet, amountLong, toThirdParty)
                    dialog.show(activity.supportFragmentManager, "transfer info dialog tag")
                }
            }
        }
    }
}
