/*
 * Handles both ConfirmDialogFragment buttons: index 0 only dismisses, and any other index runs
 * onConfirmAction if it is set and then dismisses.
 */
package app.ui.confirm

import android.view.View

class ConfirmClickListener(val dialog: ConfirmDialogFragment, val clickIndex: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickIndex) {
            0 -> dialog.dismiss()
            else -> {
                dialog.onConfirmAction?.invoke()
                dialog.dismiss()
            }
        }
    }
}
