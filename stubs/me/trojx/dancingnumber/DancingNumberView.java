// Replacement for DancingNumberView (me.trojx.dancingnumber, not served): a TextView whose dance() counts every
// number in its text up from 0 to its value over the set duration, keeping the rest of the text and the decimals.
package me.trojx.dancingnumber;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DancingNumberView extends AppCompatTextView {
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");
    private int duration = 1500;

    public DancingNumberView(Context context) {
        super(context);
    }

    public DancingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void dance() {
        final String text = getText().toString();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setText(scaled(text, (Float) a.getAnimatedValue()));
            }
        });
        animator.start();
    }

    static String scaled(String text, float fraction) {
        Matcher m = NUMBER.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String n = m.group();
            int decimals = n.contains(".") ? n.length() - n.indexOf('.') - 1 : 0;
            double v = Double.parseDouble(n) * fraction;
            m.appendReplacement(out, decimals == 0 ? String.valueOf(Math.round(v)) : String.format("%." + decimals + "f", v));
        }
        m.appendTail(out);
        return out.toString();
    }
}
