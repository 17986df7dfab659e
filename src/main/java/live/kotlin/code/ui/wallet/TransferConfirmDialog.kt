/*
 * Shows a transfer's two titles, exchange rate and amount, all taken from a TransferConfirm in the
 * fragment arguments, and wires cancel and confirm to DialogClickListener. onCreate reads the
 * arguments before onViewCreated fills the views, so transferInfo is set by the time the views use
 * it.
 */
package live.kotlin.code.ui.wallet

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.live.fox.R

import live.kotlin.code.entity.TransferConfirm

/** 转账确认 */
class TransferConfirmDialog : DialogFragment(R.layout.dialog_transfer_confirm) {

    lateinit var transferInfo : TransferConfirm

    /**
     * Runs only when the confirm button is tapped, just before the dialog closes; when null,
     * confirm only closes the dialog.
     */
    var onConfirm : (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must hold a Parcelable under exactly this key. If they are missing, the !!
        // throws and the dialog fails in onCreate.
        transferInfo = arguments?.getParcelable("transfer info key")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /** 左标题 */
        val leftView = view.findViewById<TextView>(R.id.transfer_confirm_info_left)
        leftView.text = transferInfo.leftText
        /** 右标题 */
        val rightView = view.findViewById<TextView>(R.id.transfer_confirm_info_right)
        rightView.text = transferInfo.rightText
        /** 兑换比例 */
        val ratesView= view.findViewById<TextView>(R.id.transfer_amount_exchange_rates)
        ratesView.text = transferInfo.exchangeRates
        /** 转账金额 */
        val amount = view.findViewById<TextView>(R.id.transfer_amount)
        amount.text = transferInfo.amount

        view.findViewById<TextView>(R.id.transfer_amount_title).text =
            getString(R.string.transfer_amount)

        /** 取消 */
        view.findViewById<TextView>(R.id.confirm_left).setOnClickListener(
            DialogClickListener(this, DEFAULT_INDEX))
        /** 确定 */
        view.findViewById<TextView>(R.id.confirm_right).setOnClickListener(
            DialogClickListener(this, 1))
    }

    companion object {
        /**
         * Action code of the cancel button. The confirm button passes 1, and any value other than
         * this one runs onConfirm.
         */
        const val DEFAULT_INDEX = 0
    }
}
