/*
 * Handles the date picker's buttons: index 0 just dismisses, and any other index passes
 * pickEntity's start and end calendars to onRangeSelected when pickEntity is non-null, then
 * dismisses.
 */
package app.ui.confirm

import android.view.View
import java.util.Calendar

class DatePickClickListener(val dialog: DatePickerDialogFragment, val clickIndex: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickIndex) {
            0 -> dialog.dismiss()
            else -> {
                val entity = dialog.pickEntity
                if (entity != null) {
                    val start: Calendar = entity.startData
                    val end: Calendar = entity.endData
                    dialog.onRangeSelected?.invoke(start, end)
                }
                dialog.dismiss()
            }
        }
    }
}
