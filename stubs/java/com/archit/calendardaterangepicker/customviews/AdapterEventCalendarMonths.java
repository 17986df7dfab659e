// Stand-in for the refused calendar date range picker library: only the members this app calls.
package com.archit.calendardaterangepicker.customviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.archit.calendardaterangepicker.models.CalendarDateRangeManagerImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The calendar's pages, one month view per visible month. */
public class AdapterEventCalendarMonths extends PagerAdapter {

    /** The first day of each visible month, one per page. */
    public final List<Calendar> items;

    private final Context context;
    private final CalendarDateRangeManagerImpl manager;
    private final CustomDateView.OnDateClickListener dateClickListener;
    private final List<DateRangeMonthView> shown = new ArrayList<>();

    AdapterEventCalendarMonths(Context context, CalendarDateRangeManagerImpl manager,
            CustomDateView.OnDateClickListener dateClickListener) {
        this.context = context;
        this.manager = manager;
        this.items = manager.getVisibleMonthDataList();
        this.dateClickListener = dateClickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        DateRangeMonthView monthView = new DateRangeMonthView(context, manager, dateClickListener);
        monthView.drawCalendarForMonth(items.get(position));
        container.addView(monthView);
        shown.add(monthView);
        return monthView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        shown.remove(object);
    }

    /** Redraws every month page after the selectable or picked dates changed. */
    public void invalidateCalendar() {
        for (DateRangeMonthView monthView : shown) {
            monthView.redraw();
        }
        notifyDataSetChanged();
    }
}
