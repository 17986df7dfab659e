// Stand-in for the refused calendar date range picker library (its CalendarListener, under the name the app imports): only the members this app calls.
package app.listeners;

import java.util.Calendar;

/** Told which dates the user picks on a DateRangeCalendarView. */
public interface DateRangeListener {

    /** The first date of a new range was picked; the range has no end yet. */
    void onStartDateSelected(Calendar startDate);

    /** The range is complete: startDate is not after endDate. */
    void onDateRangeSelected(Calendar startDate, Calendar endDate);
}
