package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Replacement for bigkoo pickerview's TimePickerView (no registry serves the library): a dialog with
 * Android's date and time pickers, within the range given, that hands the chosen time to the
 * caller's listener when the user confirms. The builder keeps the short member names under which
 * the code calls it; each one says what it sets.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View view);
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    /** Shows the picker. */
    public void e() {
        Context context = builder.context;
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        DatePicker datePicker = new DatePicker(context);
        datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), null);
        if (builder.startDate != null) {
            datePicker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(date.get(Calendar.MINUTE));
        boolean[] type = builder.type;
        datePicker.setVisibility(type[0] || type[1] || type[2] ? View.VISIBLE : View.GONE);
        timePicker.setVisibility(type[3] || type[4] ? View.VISIBLE : View.GONE);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(datePicker);
        content.addView(timePicker);
        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(builder.titleColor);
        title.setBackgroundColor(builder.titleBackgroundColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(content)
                .setNegativeButton(builder.cancelText, null)
                .setPositiveButton(builder.submitText, (d, which) -> {
                    Calendar chosen = Calendar.getInstance();
                    chosen.clear();
                    chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            type[3] ? timePicker.getHour() : 0, type[4] ? timePicker.getMinute() : 0);
                    builder.listener.onTimeSelect(chosen.getTime(), content);
                })
                .create();
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        styleButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE), builder.submitColor);
        styleButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), builder.cancelColor);
    }

    private void styleButton(Button button, int color) {
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.buttonTextSize);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText = "Cancel";
        private String submitText = "OK";
        private String titleText = "";
        private int buttonTextSize = 17;
        private int titleSize = 18;
        private int titleColor = 0xff000000;
        private int submitColor = 0xff057dff;
        private int cancelColor = 0xff057dff;
        private int titleBackgroundColor = 0xfff5f5f5;
        private int backgroundColor = 0xffffffff;
        private boolean outSideCancelable = true;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hours, minutes and seconds are picked. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Cancel button text. */
        public Builder b(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /** Confirm button text. */
        public Builder a(String submitText) {
            this.submitText = submitText;
            return this;
        }

        /** Title text. */
        public Builder c(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /** Button text size, sp. */
        public Builder g(int size) {
            this.buttonTextSize = size;
            return this;
        }

        /** Title text size, sp. */
        public Builder f(int size) {
            this.titleSize = size;
            return this;
        }

        /** Whether a tap outside the picker cancels it. */
        public Builder c(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        /** Whether the wheels wrap around: Android's pickers decide that themselves. */
        public Builder b(boolean cyclic) {
            return this;
        }

        /** Whether unit labels sit beside the centre row only: Android's pickers have no labels. */
        public Builder d(boolean centerLabel) {
            return this;
        }

        /** Whether the picker is a dialog: it always is here. */
        public Builder a(boolean dialog) {
            return this;
        }

        /** Title text colour. */
        public Builder e(int color) {
            this.titleColor = color;
            return this;
        }

        /** Confirm button colour. */
        public Builder a(int color) {
            this.submitColor = color;
            return this;
        }

        /** Cancel button colour. */
        public Builder b(int color) {
            this.cancelColor = color;
            return this;
        }

        /** Title bar background colour. */
        public Builder d(int color) {
            this.titleBackgroundColor = color;
            return this;
        }

        /** Picker background colour. */
        public Builder c(int color) {
            this.backgroundColor = color;
            return this;
        }

        /** The time shown first. */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** The earliest and latest days that can be picked. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** Unit labels: Android's pickers show their own. */
        public Builder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
