// Stand-in for the refused calendar date range picker library: only the members this app calls.
package com.archit.calendardaterangepicker.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One day cell of the calendar. Its tag is the day as the number yyyyMMdd; a tap turns that back
 * into a Calendar with {@link #simpleDateFormat} and hands it to {@link #onDateClickListener}.
 */
public class CustomDateView extends FrameLayout {

    /** Told which day was tapped. */
    public interface OnDateClickListener {
        void onDateClicked(View view, Calendar date);
    }

    /** How a day is drawn. */
    public enum DateState {
        HIDDEN, DISABLE, SELECTABLE, START, END, START_END_SAME, MIDDLE
    }

    /**
     * These colours are fixed in this stub, whereas the library's picker takes its selected-circle
     * and range-strip colours from its style attributes.
     */
    private static final int SELECTED_COLOR = 0xFFEB4A81;
    private static final int RANGE_COLOR = 0x33EB4A81;

    private final TextView dateText;
    /** Reads the yyyyMMdd tag back into a date. */
    public final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    /** The day-tap listener. */
    public OnDateClickListener onDateClickListener;

    public CustomDateView(Context context) {
        this(context, null);
    }

    public CustomDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dateText = new TextView(context);
        dateText.setGravity(Gravity.CENTER);
        dateText.setTextSize(14);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        addView(dateText, new LayoutParams(size, size, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDateClickListener == null || !(view.getTag() instanceof Long)) {
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(simpleDateFormat.parse(view.getTag().toString()));
                } catch (ParseException ex) {
                    calendar.setTime(new Date());
                }
                onDateClickListener.onDateClicked(view, calendar);
            }
        });
    }

    void setDate(Calendar date) {
        setTag(Long.valueOf(simpleDateFormat.format(date.getTime())));
        dateText.setText(String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
    }

    void setDateState(DateState state) {
        setVisibility(state == DateState.HIDDEN ? INVISIBLE : VISIBLE);
        setClickable(state != DateState.HIDDEN && state != DateState.DISABLE);
        setBackground(null);
        dateText.setBackground(null);
        switch (state) {
            case DISABLE:
                dateText.setTextColor(Color.LTGRAY);
                break;
            case START:
            case END:
            case START_END_SAME:
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SELECTED_COLOR);
                dateText.setBackground(circle);
                dateText.setTextColor(Color.WHITE);
                if (state != DateState.START_END_SAME) {
                    setBackgroundColor(RANGE_COLOR);
                }
                break;
            case MIDDLE:
                setBackgroundColor(RANGE_COLOR);
                dateText.setTextColor(Color.BLACK);
                break;
            default:
                dateText.setTextColor(Color.BLACK);
                break;
        }
    }
}
