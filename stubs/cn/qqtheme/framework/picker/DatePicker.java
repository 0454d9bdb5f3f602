// Replacement for AndroidPicker (cn.qqtheme.framework, not served): picks a year, month and day between the range start and
// end; the listener gets them as text, month and day in two digits ("03").
package cn.qqtheme.framework.picker;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.Calendar;

public class DatePicker extends WheelPicker {
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private int startYear, startMonth = 1, startDay = 1;
    private int endYear, endMonth = 12, endDay = 31;
    private int selYear, selMonth, selDay;
    private OnYearMonthDayPickListener listener;
    private android.widget.NumberPicker year, month, day;

    public DatePicker(Context context) {
        super(context);
        Calendar c = Calendar.getInstance();
        selYear = c.get(Calendar.YEAR);
        selMonth = c.get(Calendar.MONTH) + 1;
        selDay = c.get(Calendar.DAY_OF_MONTH);
        startYear = selYear - 50;
        endYear = selYear + 50;
    }

    public void setRangeStart(int y, int m, int d) { startYear = y; startMonth = m; startDay = d; }
    public void setRangeEnd(int y, int m, int d) { endYear = y; endMonth = m; endDay = d; }
    public void setSelectedItem(int y, int m, int d) { selYear = y; selMonth = m; selDay = d; }
    public void setOnDatePickListener(OnYearMonthDayPickListener l) { listener = l; }

    @Override
    protected void addWheels(LinearLayout row) {
        // The day wheel always lists 31 days and the month wheel all 12, with the range and month
        // length applied only at OK; AndroidPicker's wheels offer just the months and days that
        // the range and the month allow.
        year = wheel(row, range(startYear, endYear, ""), selYear - startYear);
        month = wheel(row, range(1, 12, ""), selMonth - 1);
        day = wheel(row, range(1, 31, ""), selDay - 1);
    }

    @Override
    protected void onSubmit() {
        int y = startYear + year.getValue();
        int m = month.getValue() + 1;
        Calendar c = Calendar.getInstance();
        c.set(y, m - 1, 1);
        int d = Math.min(day.getValue() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        // keep the date within the range
        long picked = y * 10000L + m * 100 + d;
        long min = startYear * 10000L + startMonth * 100 + startDay;
        long max = endYear * 10000L + endMonth * 100 + endDay;
        if (picked < min) { y = startYear; m = startMonth; d = startDay; }
        if (picked > max) { y = endYear; m = endMonth; d = endDay; }
        if (listener != null) {
            listener.onDatePicked(String.valueOf(y), two(m), two(d));
        }
    }
}
