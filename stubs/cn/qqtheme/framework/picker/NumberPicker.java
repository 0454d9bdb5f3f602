// Replacement for AndroidPicker (cn.qqtheme.framework, not served): picks a number from start to end by step.
package cn.qqtheme.framework.picker;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NumberPicker extends WheelPicker {
    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }

    private final List<Integer> numbers = new ArrayList<>();
    private int selected;
    private OnNumberPickListener listener;
    private android.widget.NumberPicker wheel;

    public NumberPicker(Context context) {
        super(context);
    }

    public void setRange(int start, int end, int step) {
        numbers.clear();
        for (int n = start; step > 0 ? n <= end : n >= end; n += step) {
            numbers.add(n);
            if (step == 0) break;
        }
    }

    public void setSelectedItem(int item) { selected = item; }
    public void setOnNumberPickListener(OnNumberPickListener l) { listener = l; }

    @Override
    protected void addWheels(LinearLayout row) {
        String[] values = new String[numbers.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = numbers.get(i) + label;
        }
        wheel = wheel(row, values, Math.max(0, numbers.indexOf(selected)));
    }

    @Override
    protected void onSubmit() {
        int i = wheel.getValue();
        if (listener != null && i < numbers.size()) {
            listener.onNumberPicked(i, numbers.get(i));
        }
    }
}
