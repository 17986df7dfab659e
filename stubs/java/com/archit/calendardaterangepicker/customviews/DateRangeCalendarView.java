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
 *
 * Part of the app uses the short names of the obfuscated build: {@link #f} is the month pager,
 * {@link #h} the same adapter as {@link #adapterEventCalendarMonths}, and the static
 * {@link #a(DateRangeCalendarView, int)} and {@link #b(DateRangeCalendarView, int)} update the
 * title and the arrows for a page.
 */
public class DateRangeCalendarView extends LinearLayout {

    public final CalendarDateRangeManagerImpl mDateRangeCalendarManager = new CalendarDateRangeManagerImpl();
    public final AdapterEventCalendarMonths adapterEventCalendarMonths;
    /** Same as {@link #adapterEventCalendarMonths}. */
    public final AdapterEventCalendarMonths h;
    /** The month pager. */
    public final ViewPager f;

    private final TextView titleText;
    private final TextView previousArrow;
    private final TextView nextArrow;
    private DateRangeListener calendarListener;

    public DateRangeCalendarView(Context context) {
        this(context, null);
    }

    public DateRangeCalendarView(Context context, AttributeSet attrs) {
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

        f = new ViewPager(context);
        f.setId(View.generateViewId());
        adapterEventCalendarMonths = new AdapterEventCalendarMonths(context, mDateRangeCalendarManager,
                new CustomDateView.OnDateClickListener() {
                    @Override
                    public void a(View view, Calendar date) {
                        onDateClicked(date);
                    }
                });
        h = adapterEventCalendarMonths;
        f.setAdapter(adapterEventCalendarMonths);
        int weekHeight = (int) (44 * getResources().getDisplayMetrics().density);
        addView(f, new LayoutParams(LayoutParams.MATCH_PARENT, weekHeight * 7));

        f.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                a(DateRangeCalendarView.this, position);
                b(DateRangeCalendarView.this, position);
            }
        });
        previousArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int previous = f.getCurrentItem() - 1;
                if (previous > -1) {
                    f.setCurrentItem(previous);
                }
            }
        });
        nextArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int next = f.getCurrentItem() + 1;
                if (next < h.items.size()) {
                    f.setCurrentItem(next);
                }
            }
        });

        int current = Math.max(0, mDateRangeCalendarManager.getMonthIndex(Calendar.getInstance()));
        f.setCurrentItem(current);
        a(this, current);
        b(this, current);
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
            mDateRangeCalendarManager.b(date, null);
            adapterEventCalendarMonths.h();
            if (calendarListener != null) {
                calendarListener.onStartDateSelected((Calendar) date.clone());
            }
        } else {
            mDateRangeCalendarManager.b(start, date);
            adapterEventCalendarMonths.h();
            if (calendarListener != null) {
                calendarListener.onDateRangeSelected((Calendar) start.clone(), (Calendar) date.clone());
            }
        }
    }

    /** Shows the month and year of page position as the title (setCalendarYearTitle). */
    public static void a(DateRangeCalendarView view, int position) {
        Calendar month = view.h.items.get(position);
        String title = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime());
        view.titleText.setText(title);
    }

    /** Hides the arrow that would lead past the first or last page (setNavigationHeader). */
    public static void b(DateRangeCalendarView view, int position) {
        view.previousArrow.setVisibility(position == 0 ? INVISIBLE : VISIBLE);
        view.nextArrow.setVisibility(position == view.h.items.size() - 1 ? INVISIBLE : VISIBLE);
    }
}
