/*
 * Stand-in for DatePicker of the android-pickers fork cn.addapp.pickers (not on Maven Central).
 * Written from the app's calls: year, month and day wheels kept inside a date range; each wheel
 * change is reported to the wheel listener, and 确定 hands the date to the pick listener as
 * strings ("1990", "01", "01").
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

import cn.addapp.pickers.common.PickerDialog;

/**
 * Each wheel position is an offset from the first value allowed there. For example, year index 20
 * from 1970 is 1990. With the range starting on 1990-03-15, that year offers months 03 to 12, and
 * its March offers days 15 to 31. Any change re-clamps the wheels below it. The last day comes
 * from Calendar, so February 2000 gives 29. The selection starts at today and is clamped into the
 * default range of 1970-01-01 to 2100-12-31. Before the wheels exist, setSelectedItem only stores
 * the date.
 */
public class DatePicker extends PickerDialog {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private int mStartYear = 1970, mStartMonth = 1, mStartDay = 1;
    private int mEndYear = 2100, mEndMonth = 12, mEndDay = 31;
    private int mYear, mMonth, mDay;
    private NumberPicker mYearWheel, mMonthWheel, mDayWheel;
    private OnYearMonthDayPickListener mPickListener;
    private OnWheelListener mWheelListener;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH) + 1;
        mDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        mStartYear = year;
        mStartMonth = month;
        mStartDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        mEndYear = year;
        mEndMonth = month;
        mEndDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
        if (mYearWheel != null) {
            refreshWheels();
        }
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mPickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        mWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(mYear);
    }

    public String getSelectedMonth() {
        return twoDigits(mMonth);
    }

    public String getSelectedDay() {
        return twoDigits(mDay);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = newWheelRow();
        mYearWheel = newWheel(row);
        mMonthWheel = newWheel(row);
        mDayWheel = newWheel(row);
        refreshWheels();
        mYearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mYear = mStartYear + newVal;
                refreshMonthAndDay();
                if (mWheelListener != null) {
                    mWheelListener.onYearWheeled(newVal, getSelectedYear());
                }
            }
        });
        mMonthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mMonth = firstMonth() + newVal;
                refreshDays();
                if (mWheelListener != null) {
                    mWheelListener.onMonthWheeled(newVal, getSelectedMonth());
                }
            }
        });
        mDayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mDay = firstDay() + newVal;
                if (mWheelListener != null) {
                    mWheelListener.onDayWheeled(newVal, getSelectedDay());
                }
            }
        });
        return row;
    }

    @Override
    protected void onSubmit() {
        if (mPickListener != null) {
            mPickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    /** Clamps the selection into the range and puts the allowed values on the wheels. */
    private void refreshWheels() {
        mYear = clamp(mYear, mStartYear, mEndYear);
        setItems(mYearWheel, numbers(mStartYear, mEndYear, false), mYear - mStartYear);
        refreshMonthAndDay();
    }

    /** As refreshWheels, for the wheels below a changed year. */
    private void refreshMonthAndDay() {
        mMonth = clamp(mMonth, firstMonth(), lastMonth());
        setItems(mMonthWheel, numbers(firstMonth(), lastMonth(), true), mMonth - firstMonth());
        refreshDays();
    }

    private void refreshDays() {
        mDay = clamp(mDay, firstDay(), lastDay());
        setItems(mDayWheel, numbers(firstDay(), lastDay(), true), mDay - firstDay());
    }

    private int firstMonth() {
        return mYear == mStartYear ? mStartMonth : 1;
    }

    private int lastMonth() {
        return mYear == mEndYear ? mEndMonth : 12;
    }

    private int firstDay() {
        return mYear == mStartYear && mMonth == mStartMonth ? mStartDay : 1;
    }

    private int lastDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear, mMonth - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return mYear == mEndYear && mMonth == mEndMonth ? Math.min(mEndDay, days) : days;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    private static String[] numbers(int from, int to, boolean pad) {
        String[] items = new String[Math.max(to - from + 1, 0)];
        for (int i = 0; i < items.length; i++) {
            items[i] = pad ? twoDigits(from + i) : String.valueOf(from + i);
        }
        return items;
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
