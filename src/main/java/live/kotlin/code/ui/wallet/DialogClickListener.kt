/*
 * Handles both buttons of a TransferConfirmDialog. DEFAULT_INDEX only closes the dialog; any other
 * action runs onConfirm first and then closes it.
 */
package live.kotlin.code.ui.wallet

import android.view.View

class DialogClickListener(val owner : TransferConfirmDialog, val action : Int)
    : View.OnClickListener {

    override fun onClick(v: View) {
        when(action) {
            TransferConfirmDialog.DEFAULT_INDEX -> {
                owner.dismiss()
            }
            else -> {
                owner.onConfirm?.invoke()
                owner.dismiss()
            }
        }
    }
}
