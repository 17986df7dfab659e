package ui.dialog

import android.view.View

/**
 * Listener for the cancel and confirm buttons
 */
internal class ButtonClickListener(private val dialog: TimePickerDialog, private val type: Int) : View.OnClickListener {

  override fun onClick(v: View) {
    // type 0 cancels, any other type confirms
    when (type) {
      // Cancel is reported to the listener before the dialog is dismissed.
      0 -> {
        dialog.listener.onCancel()
        dialog.dismiss()
      }

      else -> {
        // Passes on the hour and minute last stored by the picker listener.
        dialog.listener.onConfirm(dialog.hour, dialog.minute)
        dialog.dismiss()
      }
    }
  }
}
