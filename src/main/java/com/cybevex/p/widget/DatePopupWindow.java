package com.cybevex.p.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.PopupWindow;

import java.util.Calendar;

/**
 * A month calendar that drops down to pick a day; picking one closes it and reports the start of
 * that day.
 */
public class DatePopupWindow extends PopupWindow {

    public DatePopupWindow(Context context, Calendar selected, DaySelectListener listener) {
        super(context);
        CalendarView calendarView = new CalendarView(context);
        calendarView.setBackgroundColor(Color.WHITE);
        calendarView.setDate(selected.getTimeInMillis());
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar day = Calendar.getInstance();
            day.clear();
            day.set(year, month, dayOfMonth);
            dismiss();
            listener.onDaySelect(day.getTimeInMillis());
        });
        setContentView(calendarView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public interface DaySelectListener {
        /**
         * @param time the first millisecond of the picked day
         */
        void onDaySelect(long time);
    }
}
