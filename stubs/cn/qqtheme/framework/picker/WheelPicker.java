// Replacement for AndroidPicker (cn.qqtheme.framework, not served): the common part of the pickers. show() opens a dialog
// with one wheel (android NumberPicker) per column; OK hands the picked values to the picker's listener.
package cn.qqtheme.framework.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker {
    protected final Context context;
    private boolean canceledOnTouchOutside = true;
    private CharSequence titleText;
    protected String label = "";
    private AlertDialog dialog;

    protected WheelPicker(Context context) {
        this.context = context;
    }

    /** Adds this picker's wheels to the row. */
    protected abstract void addWheels(LinearLayout row);

    /** Reports the wheels' values to the listener. */
    protected abstract void onSubmit();

    protected NumberPicker wheel(LinearLayout row, String[] values, int selected) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(0);
        p.setMaxValue(Math.max(0, values.length - 1));
        p.setDisplayedValues(values.length == 0 ? null : values);
        p.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        p.setWrapSelectorWheel(false);
        row.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addWheels(row);
        // This is a plain AlertDialog with a title and OK and Cancel buttons. AndroidPicker
        // instead shows its wheels in a popup at the bottom of the screen, under a bar holding
        // cancel, title and submit.
        dialog = new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setView(row)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onSubmit();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public int getScreenWidthPixels() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setTitleText(CharSequence text) { titleText = text; }
    public void setLabel(String label) { this.label = label == null ? "" : label; }
    public void setCanceledOnTouchOutside(boolean b) { canceledOnTouchOutside = b; }
    /**
     * These styling and layout setters have empty bodies here, so the wheels keep the platform
     * NumberPicker's look. AndroidPicker's own setters restyle its wheels, divider and top bar.
     */
    public void setUseWeight(boolean b) { }
    public void setTopPadding(int px) { }
    public void setResetWhileWheel(boolean b) { }
    public void setCycleDisable(boolean b) { }
    public void setOffset(int offset) { }
    public void setWidth(int width) { }
    public void setDividerVisible(boolean b) { }
    public void setDividerConfig(WheelView.DividerConfig config) { }
    public void setTextColor(int color) { }
    public void setTextColor(int selected, int normal) { }
    public void setTitleTextColor(int color) { }
    public void setTitleTextSize(int sp) { }
    public void setSubmitTextColor(int color) { }
    public void setSubmitTextSize(int sp) { }
    public void setCancelTextColor(int color) { }
    public void setCancelTextSize(int sp) { }
    public void setPressedTextColor(int color) { }
    public void setTopLineHeight(int px) { }
    public void setTopLineColor(int color) { }
    public void setTopHeight(int dp) { }
    public void setTopBackgroundColor(int color) { }
    public void setBackgroundColor(int color) { }

    static String two(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    static String[] range(int from, int to, String suffix) {
        String[] out = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < out.length; i++) {
            out[i] = two(from + i) + suffix;
        }
        return out;
    }
}
