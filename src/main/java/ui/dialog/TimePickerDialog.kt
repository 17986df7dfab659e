/*
 * DialogFragment that inflates dialog_time_picker, puts the picker in 24-hour mode and shows the
 * constructor's hour and minute. It wires time changes and both buttons to listener objects built
 * with this dialog, passing code 0 for cancel and 1 for confirm.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import com.live.fox.R

/**
 * Dialog with a 24-hour time picker and cancel and confirm buttons; confirm reports the hour and
 * minute the picker shows to the listener.
 */
class TimePickerDialog(val listener: Listener, var hour: Int, var minute: Int) : DialogFragment() {

  interface Listener {
    fun onCancel()

    fun onConfirm(hour: Int, minute: Int)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.dialog_time_picker, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The !! makes a layout without this id fail at once with an exception.
    val picker = view.findViewById<TimePicker>(R.id.time_picker)!!
    picker.setIs24HourView(true)
    picker.hour = hour
    picker.minute = minute
    // The listener is attached after hour and minute are set, so those initial assignments are not
    // reported as changes.
    picker.setOnTimeChangedListener(TimePickerListener(this))
    view.findViewById<View>(R.id.time_picker_cancel)!!.setOnClickListener(ButtonClickListener(this, 0))
    view.findViewById<View>(R.id.time_picker_confirm)!!.setOnClickListener(ButtonClickListener(this, 1))
  }
}
