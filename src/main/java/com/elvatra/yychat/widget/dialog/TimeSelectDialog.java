/*
 * Shows a TimeSelectView in a dialog anchored to the bottom of the screen for picking a date or
 * time. The constructors bind the views and set the allowed year range relative to the current
 * year. The setters pass type, unit labels and starting values straight through to the view. The
 * confirm button hands the selection's getTime() value to the listener without closing the dialog.
 */
package com.elvatra.yychat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.R;

import java.util.Calendar;

public class TimeSelectDialog extends Dialog {
    private Context context;
    private TimeSelectView timeView;
    private TextView textSure;
    private TextView textCancel;
    private TextView textTitle;
    private int minYear;
    private int maxYear;
    private TimeSelectListener listener;

    public TimeSelectDialog(@NonNull Context context) {
        super(context, R.style.Theme_Dialog);
        this.context = context;
        init();
        // Default range: 60 years before and 80 years after the current year.
        initData(60, 80);
    }

    public TimeSelectDialog(@NonNull Context context, int yearBefore, int yearAfter) {
        super(context, R.style.Theme_Dialog);
        this.context = context;
        init();
        initData(yearBefore, yearAfter);
    }


    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_time_select_layout2, null);
        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Height is 30% of the screen, e.g. 600 px on a 2000 px screen, at full screen width.
        lp.height = (int) (XScreenUtils.getScreenHeight(context) * 0.3);
        lp.width = XScreenUtils.getScreenWidth(context);
        window.setAttributes(lp);

        timeView = view.findViewById(R.id.text_time_select);
        textCancel = view.findViewById(R.id.text_cancel);
        textSure = view.findViewById(R.id.text_sure);
        textTitle = view.findViewById(R.id.text_title);

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        textSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is reported without a listener, and the dialog stays open either way;
                // the caller must close it.
                if (listener != null) {
                    listener.select(timeView.getSelectTime().getTime());
                }

            }
        });

    }

    private void initData(int before, int after) {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        // With before 60 and after 80, the minimum is the current year minus 60 and the maximum is
        // the current year plus 80.
        minYear = year - before;
        maxYear = year + after;
        timeView.setMinYear(minYear);
        timeView.setMaxYear(maxYear);


        textTitle.setText(R.string.select_date);
        // Type 3 with year, month and day labels is the default; setType replaces it and blanks
        // those three labels.
        timeView.setType(3);
        timeView.setRemind("年", "月", "日", ":", "");
    }

    public void setType(int type) {
        timeView.setType(type);
        timeView.setRemind("", "", "", ":", "");
    }

    public void setText(String year, String month, String day, String h, String m) {
        // Overrides the labels set by initData or setType, so call it after setType, which resets
        // them.
        timeView.setRemind(year, month, day, h, m);
    }

    public void setTime(int year, int month, int day) {
        // Hour and minute default to 0.
        timeView.setTime(year, month, day, 0, 0);
    }

    public void setTime(int year, int month, int day, int hour, int minute) {
        timeView.setTime(year, month, day, hour, minute);
    }

    public interface TimeSelectListener {
        void select(long time);
    }

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTime(int y, int m, int d) {
        timeView.setTime1(y, m, d);
    }
}
