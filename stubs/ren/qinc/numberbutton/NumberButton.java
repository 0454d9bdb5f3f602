// Replacement for NumberButton (ren.qinc.numberbutton, not served): a "-" button, the count and a "+" button. The
// count stays between 1 and the buy maximum, and every change is reported to the listener.
package ren.qinc.numberbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberButton extends LinearLayout {
    public interface onNumChangeListner {
        void onNumChange(int number);
    }

    private final TextView count;
    private int number = 1;
    private int buyMax = Integer.MAX_VALUE;
    private onNumChangeListner listener;

    public NumberButton(Context context) {
        this(context, null);
    }

    public NumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView sub = button("-", -1);
        count = new TextView(context);
        count.setGravity(Gravity.CENTER);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        count.setPadding(pad, 0, pad, 0);
        TextView add = button("+", 1);
        addView(sub);
        addView(count);
        addView(add);
        show();
    }

    private TextView button(String text, final int step) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getContext().getResources().getDisplayMetrics().density);
        b.setPadding(pad, 0, pad, 0);
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(number + step);
            }
        });
        return b;
    }

    private void change(int n) {
        int next = Math.max(1, Math.min(buyMax, n));
        if (next != number) {
            number = next;
            show();
            if (listener != null) {
                listener.onNumChange(number);
            }
        }
    }

    private void show() {
        count.setText(String.valueOf(number));
    }

    public int getNumber() {
        return number;
    }

    public NumberButton setCurrentNumber(int n) {
        number = Math.max(1, Math.min(buyMax, n));
        show();
        return this;
    }

    public NumberButton setBuyMax(int max) {
        buyMax = Math.max(1, max);
        if (number > buyMax) {
            setCurrentNumber(buyMax);
        }
        return this;
    }

    public NumberButton setOnNumchange(onNumChangeListner l) {
        listener = l;
        return this;
    }
}
