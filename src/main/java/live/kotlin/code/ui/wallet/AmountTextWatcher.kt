/*
 * Keeps the amount field's hint and the transfer row in step. On each edit the hint shows only
 * while the text is empty. The text is stored on the transfer's tripPart.
 */
package live.kotlin.code.ui.wallet

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref
import live.kotlin.code.entity.WalletModel

class AmountTextWatcher(
    private val hintView: TextView,
    private val transfer: WalletModel.Transfer, private val flag: Ref.BooleanRef,
    private val adapter: WalletAdapter
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(text: Editable?) {
        val empty = text.toString().isEmpty()
        if (empty) {
            hintView.visibility = View.VISIBLE
        } else {
            hintView.visibility = View.GONE
        }

        // A false flag marks the transfer as going to the third party. If tripPart is null,
        // nothing is stored and the handler receives null.
        transfer.tripPart?.isToThirdParty = !flag.element
        transfer.tripPart?.transferAmount = text.toString()
        adapter.onTriPartyChange?.invoke(transfer.tripPart)
    }
}
