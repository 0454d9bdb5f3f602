// Replacement for Android-PickerView (com.bigkoo.pickerview, not served): show() opens a dialog with one wheel per
// chosen field (year, month, day, hour, minute, second), starting at the set date; OK hands the picked time, kept
// within the set range, to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder b;
    private AlertDialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        b = builder;
    }

    public void show() {
        final Calendar now = (Calendar) (b.date != null ? b.date : Calendar.getInstance()).clone();
        final int baseYear = b.startDate != null ? b.startDate.get(Calendar.YEAR) : now.get(Calendar.YEAR) - 50;
        final int lastYear = b.endDate != null ? b.endDate.get(Calendar.YEAR) : now.get(Calendar.YEAR) + 50;
        // The day wheel always runs from 1 to 31 in this stub, while Android-PickerView shortens
        // it to the length of the chosen month.
        int[][] bounds = {{baseYear, lastYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        LinearLayout row = new LinearLayout(b.context);
        final NumberPicker[] wheels = new NumberPicker[6];
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) {
                continue;
            }
            NumberPicker p = new NumberPicker(b.context);
            final String label = b.labels[i] == null ? "" : b.labels[i];
            p.setMinValue(bounds[i][0]);
            p.setMaxValue(bounds[i][1]);
            p.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (value < 10 ? "0" + value : String.valueOf(value)) + label;
                }
            });
            int current = now.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            p.setValue(Math.max(bounds[i][0], Math.min(bounds[i][1], current)));
            p.setWrapSelectorWheel(b.cyclic);
            wheels[i] = p;
            row.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog = new AlertDialog.Builder(b.context)
                .setTitle(b.title)
                .setView(row)
                .setPositiveButton(b.submitText != null ? b.submitText : b.context.getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                Calendar c = (Calendar) now.clone();
                                for (int i = 0; i < 6; i++) {
                                    if (wheels[i] != null) {
                                        // The day is first set to 1 so that setting it cannot roll
                                        // the month over, then capped at the month's last day, so
                                        // 31 picked for a 30-day month gives the 30th.
                                        if (i == 2) {
                                            c.set(Calendar.DAY_OF_MONTH, 1);
                                            c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[i].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
                                        } else {
                                            c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
                                        }
                                    }
                                }
                                // Only the finished time is clamped here, and it snaps to the
                                // whole start or end time; Android-PickerView instead limits the
                                // wheels themselves to the range as they turn.
                                if (b.startDate != null && c.before(b.startDate)) {
                                    c = (Calendar) b.startDate.clone();
                                }
                                if (b.endDate != null && c.after(b.endDate)) {
                                    c = (Calendar) b.endDate.clone();
                                }
                                if (b.listener != null) {
                                    b.listener.onTimeSelect(c.getTime(), null);
                                }
                            }
                        })
                .setNegativeButton(b.cancelText != null ? b.cancelText : b.context.getString(android.R.string.cancel), null)
                .create();
        dialog.setCanceledOnTouchOutside(b.cancelable);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
