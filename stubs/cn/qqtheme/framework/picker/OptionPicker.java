// Replacement for AndroidPicker (cn.qqtheme.framework, not served): picks one of the given texts.
package cn.qqtheme.framework.picker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class OptionPicker extends WheelPicker {
    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final String[] items;
    private int selectedIndex;
    private OnOptionPickListener listener;
    private NumberPicker wheel;

    public OptionPicker(Context context, String[] items) {
        super(context);
        this.items = items;
    }

    public void setSelectedIndex(int index) { selectedIndex = index; }
    public void setOnOptionPickListener(OnOptionPickListener l) { listener = l; }

    @Override
    protected void addWheels(LinearLayout row) {
        wheel = wheel(row, items, selectedIndex);
    }

    @Override
    protected void onSubmit() {
        int i = wheel.getValue();
        if (listener != null && i < items.length) {
            listener.onOptionPicked(i, items[i]);
        }
    }
}
