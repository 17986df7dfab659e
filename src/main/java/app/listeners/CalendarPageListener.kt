/*
 * Keeps the calendar's year title and navigation header in step with the month pager by refreshing
 * both for the newly selected page; scroll and scroll-state callbacks do nothing.
 */
package app.listeners

import androidx.viewpager.widget.ViewPager
import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView

class CalendarPageListener(
    private val calendarView: DateRangeCalendarView
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        DateRangeCalendarView.setCalendarYearTitle(calendarView, position)
        DateRangeCalendarView.setNavigationHeader(calendarView, position)
    }
}
