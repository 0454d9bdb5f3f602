/*
 * Wraps text by hand to the view's current inner width. A line that does not fit is broken at the
 * character where the summed measured width runs past the limit.
 */
package com.garnevio.widget;

import android.content.Context;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 适应性文本
 */
public class SDAdaptiveTextView extends TextView {

    public SDAdaptiveTextView(Context context) {
        super(context);
    }

    public SDAdaptiveTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SDAdaptiveTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdaptiveText(String text) {
        setText(text);
        // The text is set first so that adaptiveText can read it back from the view. The view must
        // already be laid out: with a width of 0, the loop breaks before nearly every character.
        setText(adaptiveText(this));
    }

    private String adaptiveText(TextView textView) {
        String oldText = textView.getText().toString();
        Paint paint = textView.getPaint();
        // Available width is the view width minus the left and right padding.
        float width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Carriage returns are dropped and existing line breaks are kept, so each part is wrapped
        // on its own.
        String[] strings = oldText.replaceAll("\r", "").split("\n");
        StringBuilder result = new StringBuilder("");
        for (String str : strings) {
            if (paint.measureText(str) <= width) {
                result.append(str);
            } else {
                // Widths of single characters are summed. With a width of 100 and characters 30
                // wide, three fit (90) and the fourth reaches 120, so a break is added.
                float textWidth = 0;
                for (int index = 0; index != str.length(); index++) {
                    char character = str.charAt(index);
                    float characterWidth = paint.measureText(String.valueOf(character));
                    textWidth += characterWidth;
                    // a character wider than the line still goes on its own line
                    if (textWidth <= width || textWidth == characterWidth) {
                        result.append(character);
                    } else {
                        result.append("\n");
                        // Stepping back one index makes the loop retry the same character at the
                        // start of the new line, with the width reset to 0.
                        index--;
                        textWidth = 0;
                    }
                }
            }
            // Every part ends with a break and the last one is removed below, so an empty input
            // gives an empty result.
            result.append("\n");
        }
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }
}
