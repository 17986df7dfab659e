package app.listeners

import android.view.View
import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView

class CalendarArrowListener(
    private val calendarView: DateRangeCalendarView,
    private val type: Int  // 0 = previous, 1 = next
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Page moves stay inside the pager's bounds; taps at either end do nothing.
        if (type == 0) {
            // Previous button (left arrow)
            val prev = calendarView.vpCalendar.currentItem - 1
            if (prev > -1) {
                calendarView.vpCalendar.setCurrentItem(prev)
            }
        } else {
            // Next button (right arrow)
            val next = calendarView.vpCalendar.currentItem + 1
            // The upper bound comes from the item count of adapterEventCalendarMonths, which must
            // match the pager's page count.
            if (next < calendarView.adapterEventCalendarMonths.items.size) {
                calendarView.vpCalendar.setCurrentItem(next)
            }
        }
    }
}
