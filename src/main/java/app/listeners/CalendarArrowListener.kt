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
            val prev = calendarView.f.currentItem - 1
            if (prev > -1) {
                calendarView.f.setCurrentItem(prev)
            }
        } else {
            // Next button (right arrow)
            val next = calendarView.f.currentItem + 1
            // The upper bound comes from the item count of h, which must match the pager's page
            // count.
            if (next < calendarView.h.items.size) {
                calendarView.f.setCurrentItem(next)
            }
        }
    }
}
