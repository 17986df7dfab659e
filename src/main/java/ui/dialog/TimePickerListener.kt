package ui.dialog

import android.widget.TimePicker

/**
 * Time change listener for the picker widget.
 */
internal class TimePickerListener(private val owner: TimePickerDialog) : TimePicker.OnTimeChangedListener {

  /**
   * Copies each change into the owning dialog, so the confirm button reports the last time the
   * picker showed.
   */
  override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
    owner.hour = hourOfDay
    owner.minute = minute
  }
}
