// Replacement for Android-PickerView (com.bigkoo.pickerview, not served): collects the time picker's settings.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    /** Which of year, month, day, hour, minute, second get a wheel. */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String title;
    public String submitText;
    public String cancelText;
    public boolean cancelable = true;
    public boolean cyclic;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) { startDate = start; endDate = end; return this; }
    public TimePickerBuilder setTitleText(String title) { this.title = title; return this; }
    public TimePickerBuilder setSubmitText(String text) { submitText = text; return this; }
    public TimePickerBuilder setCancelText(String text) { cancelText = text; return this; }
    public TimePickerBuilder setOutSideCancelable(boolean b) { cancelable = b; return this; }
    public TimePickerBuilder isCyclic(boolean b) { cyclic = b; return this; }
    /**
     * isCenterLabel, isDialog and the title size and colour setters below are ignored in this
     * stub, while Android-PickerView uses them for the label placement, the dialog mode and the
     * picker's look.
     */
    public TimePickerBuilder isCenterLabel(boolean b) { return this; }
    public TimePickerBuilder isDialog(boolean b) { return this; }
    public TimePickerBuilder setTitleSize(int sp) { return this; }
    public TimePickerBuilder setTitleBgColor(int color) { return this; }
    public TimePickerBuilder setSubmitColor(int color) { return this; }
    public TimePickerBuilder setCancelColor(int color) { return this; }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
