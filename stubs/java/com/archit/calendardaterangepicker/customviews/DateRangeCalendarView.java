// Stand-in for the refused calendar date range picker library: only the members this app calls.
package com.archit.calendardaterangepicker.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.archit.calendardaterangepicker.models.CalendarDateRangeManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.listeners.DateRangeListener;

/**
 * A month calendar that the user swipes (or steps with the arrows) through and picks a range of
 * days on: the first tap starts a range, a tap on the same or a later day ends it, a tap on an
 * earlier day starts over.
 */
public class DateRangeCalendarView extends LinearLayout {

    public final CalendarDateRangeManagerImpl mDateRangeCalendarManager = new CalendarDateRangeManagerImpl();
    public final AdapterEventCalendarMonths adapterEventCalendarMonths;
    /** The month pager. */
    public final ViewPager vpCalendar;

    private final TextView titleText;
    private final TextView previousArrow;
    private final TextView nextArrow;
    private DateRangeListener calendarListener;

    public DateRangeCalendarView(Context context) {
        this(context, null);
    }

    public DateRangeCalendarView(Context context, AttributeSet attrs) {
        // Only standard view attributes reach super; the library also reads its own styling
        // attributes from attrs, which are ignored here.
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        previousArrow = arrow(context, "\u2039");
        nextArrow = arrow(context, "\u203A");
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(16);
        header.addView(previousArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(nextArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        vpCalendar = new ViewPager(context);
        vpCalendar.setId(View.generateViewId());
        adapterEventCalendarMonths = new AdapterEventCalendarMonths(context, mDateRangeCalendarManager,
                new CustomDateView.OnDateClickListener() {
                    @Override
                    public void onDateClicked(View view, Calendar date) {
                        DateRangeCalendarView.this.onDateClicked(date);
                    }
                });
        vpCalendar.setAdapter(adapterEventCalendarMonths);
        int weekHeight = (int) (44 * getResources().getDisplayMetrics().density);
        addView(vpCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, weekHeight * 7));

        vpCalendar.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCalendarYearTitle(DateRangeCalendarView.this, position);
                setNavigationHeader(DateRangeCalendarView.this, position);
            }
        });
        previousArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int previous = vpCalendar.getCurrentItem() - 1;
                if (previous > -1) {
                    vpCalendar.setCurrentItem(previous);
                }
            }
        });
        nextArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int next = vpCalendar.getCurrentItem() + 1;
                if (next < adapterEventCalendarMonths.items.size()) {
                    vpCalendar.setCurrentItem(next);
                }
            }
        });

        int current = Math.max(0, mDateRangeCalendarManager.getMonthIndex(Calendar.getInstance()));
        vpCalendar.setCurrentItem(current);
        setCalendarYearTitle(this, current);
        setNavigationHeader(this, current);
    }

    private static TextView arrow(Context context, String text) {
        TextView arrow = new TextView(context);
        arrow.setText(text);
        arrow.setTextSize(24);
        arrow.setTextColor(Color.BLACK);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        arrow.setPadding(padding, 0, padding, 0);
        return arrow;
    }

    public void setCalendarListener(DateRangeListener listener) {
        this.calendarListener = listener;
    }

    private void onDateClicked(Calendar date) {
        if (!mDateRangeCalendarManager.isSelectableDate(date)) {
            return;
        }
        Calendar start = mDateRangeCalendarManager.getMinSelectedDate();
        Calendar end = mDateRangeCalendarManager.getMaxSelectedDate();
        if (start == null || end != null
                || CalendarDateRangeManagerImpl.dayKey(date) < CalendarDateRangeManagerImpl.dayKey(start)) {
            mDateRangeCalendarManager.setSelectedDateRange(date, null);
            adapterEventCalendarMonths.invalidateCalendar();
            if (calendarListener != null) {
                calendarListener.onStartDateSelected((Calendar) date.clone());
            }
        } else {
            mDateRangeCalendarManager.setSelectedDateRange(start, date);
            adapterEventCalendarMonths.invalidateCalendar();
            if (calendarListener != null) {
                calendarListener.onDateRangeSelected((Calendar) start.clone(), (Calendar) date.clone());
            }
        }
    }

    /** Shows the month and year of page position as the title. */
    public static void setCalendarYearTitle(DateRangeCalendarView view, int position) {
        Calendar month = view.adapterEventCalendarMonths.items.get(position);
        String title = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime());
        view.titleText.setText(title);
    }

    /** Hides the arrow that would lead past the first or last page. */
    public static void setNavigationHeader(DateRangeCalendarView view, int position) {
        view.previousArrow.setVisibility(position == 0 ? INVISIBLE : VISIBLE);
        view.nextArrow.setVisibility(
                position == view.adapterEventCalendarMonths.items.size() - 1 ? INVISIBLE : VISIBLE);
    }
}
