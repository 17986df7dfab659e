// Stand-in for the refused calendar date range picker library: only the members this app calls.
package com.archit.calendardaterangepicker.models;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The calendar's dates: the months shown, the dates that may be picked and the picked range.
 */
public class CalendarDateRangeManagerImpl {

    /** Months shown before and after the current one. */
    private static final int TOTAL_ALLOWED_MONTHS = 30;

    private final List<Calendar> visibleMonths = new ArrayList<>();
    private Calendar selectableStart;
    private Calendar selectableEnd;
    private Calendar minSelectedDate;
    private Calendar maxSelectedDate;

    public CalendarDateRangeManagerImpl() {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, -TOTAL_ALLOWED_MONTHS);
        for (int i = 0; i <= 2 * TOTAL_ALLOWED_MONTHS; i++) {
            visibleMonths.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
    }

    public List<Calendar> getVisibleMonthDataList() {
        return visibleMonths;
    }

    /** The page of the month that date falls in, or -1. */
    public int getMonthIndex(Calendar date) {
        for (int i = 0; i < visibleMonths.size(); i++) {
            Calendar month = visibleMonths.get(i);
            if (month.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                    && month.get(Calendar.MONTH) == date.get(Calendar.MONTH)) {
                return i;
            }
        }
        return -1;
    }

    /** Only dates from startDate to endDate (whole days, either may be null) can be picked. */
    public void setSelectableDateRange(Calendar startDate, Calendar endDate) {
        selectableStart = startDate == null ? null : (Calendar) startDate.clone();
        selectableEnd = endDate == null ? null : (Calendar) endDate.clone();
    }

    /** Marks startDate to endDate as picked; a null start clears the range. */
    public void setSelectedDateRange(Calendar startDate, Calendar endDate) {
        if (startDate == null) {
            minSelectedDate = null;
            maxSelectedDate = null;
            return;
        }
        minSelectedDate = (Calendar) startDate.clone();
        maxSelectedDate = endDate == null ? null : (Calendar) endDate.clone();
        if (maxSelectedDate != null && dayKey(maxSelectedDate) < dayKey(minSelectedDate)) {
            Calendar swap = minSelectedDate;
            minSelectedDate = maxSelectedDate;
            maxSelectedDate = swap;
        }
    }

    public Calendar getMinSelectedDate() {
        return minSelectedDate;
    }

    public Calendar getMaxSelectedDate() {
        return maxSelectedDate;
    }

    public boolean isSelectableDate(Calendar date) {
        long key = dayKey(date);
        return (selectableStart == null || key >= dayKey(selectableStart))
                && (selectableEnd == null || key <= dayKey(selectableEnd));
    }

    /** The date as the number yyyyMMdd, which orders dates by day. */
    public static long dayKey(Calendar date) {
        return date.get(Calendar.YEAR) * 10000L + (date.get(Calendar.MONTH) + 1) * 100L
                + date.get(Calendar.DAY_OF_MONTH);
    }
}
