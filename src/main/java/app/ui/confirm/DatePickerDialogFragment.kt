/*
 * Shows a date-range picker in a transparent, undimmed window anchored at the top-left, lowered by
 * the offset held in a DialogPickEntity from the arguments. onCreate reads the entity and
 * onCreateDialog positions the window, which must happen before onResume stretches it to full
 * width. onViewCreated limits choices to the last three months and preselects the entity's current
 * range. Completed selections are written directly into pickEntity, and DatePickClickListener
 * later reads them back to call onRangeSelected.
 */
package app.ui.confirm

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.listeners.DateRangeListener
import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView
import com.live.fox.R
import live.kotlin.code.entity.DialogPickEntity
import java.util.Calendar

class DatePickerDialogFragment : DialogFragment(R.layout.dialog_date_pick) {

    /**
     * Shared mutable state: the calendar listener overwrites startData and endData, so confirming
     * reports the latest completed range, or the original values if the user picked no range.
     */
    var pickEntity: DialogPickEntity? = null
    var onRangeSelected: ((Calendar, Calendar) -> Unit)? = null
    /**
     * Assigned in onCreateDialog, which runs before onResume reads it.
     */
    private lateinit var dialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                pickEntity  = it.getParcelable("Date Picker arguments", DialogPickEntity::class.java)
            }
            else{
                pickEntity = it.getParcelable("Date Picker arguments")
            }
        }
    }





    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState)

        val window = dialog.window
        if (window != null) {
            // With TOP|START gravity, attributes.y is measured from the top of the screen, so
            // entity.position sets how far down the dialog appears. Without an entity, y keeps its
            // default.
            window.setGravity(Gravity.TOP or Gravity.START)

            val attributes = window.attributes
            val entity = pickEntity
            if (entity != null) {
                val param1 = entity.position
                attributes.y = param1
            }
            window.attributes = attributes
            // The transparent background and zero dim leave the screen behind visible around the
            // picker.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setDimAmount(0.0f)
        }

        return dialog
    }

    override fun onResume() {
        super.onResume()
        val window = dialog.window
        if (window != null) {
            val layoutParams = window.attributes
            // Applied on every resume, when the dialog window already exists, so the picker spans
            // the full width and wraps its content height.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val calendar = view.findViewById<DateRangeCalendarView>(R.id.calendar)
        calendar.setCalendarListener(object : DateRangeListener {
            // Picking only a start date changes nothing; pickEntity is updated only once a full
            // range is chosen.
            override fun onStartDateSelected(startDate: Calendar) {

            }

            override fun onDateRangeSelected(startDate: Calendar, endDate: Calendar) {
                pickEntity?.let {
                    it.startData = startDate
                }
                pickEntity?.let {
                    it.endData = endDate
                }
            }
        })
        // Selectable dates run from three calendar months before now (same day and time) up to the
        // current moment.
        val cal = Calendar.getInstance()
        cal.add(Calendar.MONTH, -3)
        val cal1 = Calendar.getInstance()
        calendar.mDateRangeCalendarManager.setSelectableDateRange(cal, cal1)
        // Redraws the months so the new selectable limits show before any preselection.
        calendar.adapterEventCalendarMonths.invalidateCalendar()
        if (pickEntity != null) {
            val start = pickEntity!!.startData
            val end = pickEntity!!.endData
            // Preselects the entity's stored range so that reopening shows the previous choice; a
            // second redraw makes it visible.
            calendar.mDateRangeCalendarManager.setSelectedDateRange(start, end)
            calendar.adapterEventCalendarMonths.invalidateCalendar()
        }

        view.findViewById<TextView>(R.id.confirm_left).setOnClickListener(DatePickClickListener(this,0))
        view.findViewById<TextView>(R.id.confirm_right).setOnClickListener(DatePickClickListener(this,1))

    }


}
