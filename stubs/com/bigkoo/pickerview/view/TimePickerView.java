// Stand-in for Android-PickerView 4.1 (not served by Maven Central): the date/time picker.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * A date/time picker dialog (DatePicker for year-month- day, TimePicker for hours-minutes, per setType) that hands
 * back the chosen Date on submit.
 */
public class TimePickerView extends BasePickerView {
    /**
     * Uses the platform DatePicker and a 24-hour TimePicker instead of one wheel per field. If
     * either hours or minutes is set in type, both show, and seconds (type[5]) never show.
     */
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    private Calendar mDate;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    /** As the library does: no date, or one outside the set range, starts the picker at the range start. */
    private Calendar initialDate() {
        PickerOptions o = mPickerOptions;
        Calendar date = o.date;
        if (o.startDate != null && o.endDate != null) {
            if (date == null || date.getTimeInMillis() < o.startDate.getTimeInMillis()
                    || date.getTimeInMillis() > o.endDate.getTimeInMillis()) {
                date = o.startDate;
            }
        }
        Calendar copy = Calendar.getInstance();
        if (date != null) {
            copy.setTimeInMillis(date.getTimeInMillis());
        }
        return copy;
    }

    @Override
    protected View createContentView() {
        PickerOptions o = mPickerOptions;
        boolean[] type = o.type;
        mDate = initialDate();
        LinearLayout layout = new LinearLayout(o.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mDatePicker = null;
        mTimePicker = null;
        if (type[0] || type[1] || type[2]) {
            mDatePicker = new DatePicker(o.context);
            if (o.startDate != null) {
                mDatePicker.setMinDate(o.startDate.getTimeInMillis());
            }
            if (o.endDate != null) {
                mDatePicker.setMaxDate(o.endDate.getTimeInMillis());
            }
            mDatePicker.updateDate(mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
            layout.addView(mDatePicker);
        }
        if (type[3] || type[4]) {
            mTimePicker = new TimePicker(o.context);
            mTimePicker.setIs24HourView(true);
            mTimePicker.setCurrentHour(mDate.get(Calendar.HOUR_OF_DAY));
            mTimePicker.setCurrentMinute(mDate.get(Calendar.MINUTE));
            layout.addView(mTimePicker);
        }
        return layout;
    }

    @Override
    protected void returnData(View submitView) {
        Calendar date = (Calendar) mDate.clone();
        if (mDatePicker != null) {
            date.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        }
        if (mTimePicker != null) {
            date.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
            date.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
        }
        date.set(Calendar.MILLISECOND, 0);
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), submitView);
        }
    }
}
