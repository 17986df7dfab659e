// Stand-in for the refused calendar date range picker library: only the members this app calls.
package com.archit.calendardaterangepicker.customviews;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.archit.calendardaterangepicker.models.CalendarDateRangeManagerImpl;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/** One month: a row of weekday names over six weeks of day cells, Sunday first. */
class DateRangeMonthView extends LinearLayout {

    private final CalendarDateRangeManagerImpl manager;
    private final CustomDateView[] days = new CustomDateView[42];
    private Calendar month;

    DateRangeMonthView(Context context, CalendarDateRangeManagerImpl manager,
            CustomDateView.OnDateClickListener listener) {
        super(context);
        this.manager = manager;
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setTextColor(Color.GRAY);
            name.setText(names[i]);
            header.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int day = 0; day < 7; day++) {
                CustomDateView view = new CustomDateView(context);
                view.onDateClickListener = listener;
                days[week * 7 + day] = view;
                row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Draws the days of month with their selectable and picked states. */
    void drawCalendarForMonth(Calendar month) {
        this.month = (Calendar) month.clone();
        Calendar day = (Calendar) month.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        Calendar start = manager.getMinSelectedDate();
        Calendar end = manager.getMaxSelectedDate();
        long startKey = start == null ? -1 : CalendarDateRangeManagerImpl.dayKey(start);
        long endKey = end == null ? -1 : CalendarDateRangeManagerImpl.dayKey(end);
        for (CustomDateView view : days) {
            view.setDate(day);
            long key = CalendarDateRangeManagerImpl.dayKey(day);
            CustomDateView.DateState state;
            if (day.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
                state = CustomDateView.DateState.HIDDEN;
            } else if (!manager.isSelectableDate(day)) {
                state = CustomDateView.DateState.DISABLE;
            } else if (key == startKey && key == endKey) {
                state = CustomDateView.DateState.START_END_SAME;
            } else if (key == startKey) {
                state = endKey == -1 ? CustomDateView.DateState.START_END_SAME : CustomDateView.DateState.START;
            } else if (key == endKey) {
                state = CustomDateView.DateState.END;
            } else if (startKey != -1 && endKey != -1 && key > startKey && key < endKey) {
                state = CustomDateView.DateState.MIDDLE;
            } else {
                state = CustomDateView.DateState.SELECTABLE;
            }
            view.setDateState(state);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    void redraw() {
        if (month != null) {
            drawCalendarForMonth(month);
        }
    }
}
