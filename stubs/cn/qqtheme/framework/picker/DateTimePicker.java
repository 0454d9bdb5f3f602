// Replacement for AndroidPicker (cn.qqtheme.framework, not served): picks a year and month, and an hour and minute unless
// the time mode is NONE (-1); the listener gets them as text, two digits for month, hour and minute.
package cn.qqtheme.framework.picker;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.Calendar;

public class DateTimePicker extends WheelPicker {
    public static final int NONE = -1;
    public static final int YEAR_MONTH = 1;

    public interface OnYearMonthTimePickListener {
        void onDateTimePicked(String year, String month, String hour, String minute);
    }

    private final int timeMode;
    private final int thisYear;
    private OnYearMonthTimePickListener listener;
    private android.widget.NumberPicker year, month, hour, minute;

    public DateTimePicker(Context context, int dateMode, int timeMode) {
        super(context);
        this.timeMode = timeMode;
        thisYear = Calendar.getInstance().get(Calendar.YEAR);
    }

    public void setOnDateTimePickListener(OnYearMonthTimePickListener l) { listener = l; }

    @Override
    protected void addWheels(LinearLayout row) {
        Calendar c = Calendar.getInstance();
        year = wheel(row, range(thisYear - 50, thisYear, ""), 50);
        month = wheel(row, range(1, 12, ""), c.get(Calendar.MONTH));
        if (timeMode != NONE) {
            hour = wheel(row, range(0, 23, ""), c.get(Calendar.HOUR_OF_DAY));
            minute = wheel(row, range(0, 59, ""), c.get(Calendar.MINUTE));
        }
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onDateTimePicked(String.valueOf(thisYear - 50 + year.getValue()), two(month.getValue() + 1),
                    hour == null ? "" : two(hour.getValue()), minute == null ? "" : two(minute.getValue()));
        }
    }
}
