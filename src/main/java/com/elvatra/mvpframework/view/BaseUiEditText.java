/*
 * An AppCompatEditText that can be limited to decimal numbers with a set count of fraction digits.
 */
package com.elvatra.mvpframework.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 输入框
 */
public class BaseUiEditText extends androidx.appcompat.widget.AppCompatEditText {
    public BaseUiEditText(Context context) {
        super(context);
    }

    public BaseUiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 只能输入小数, with at most the given digits after the point
     */
    public void setInputTypeNumberDecimal(final int decimalDigits) {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // setFilters replaces any filters set before, such as a maximum length.
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would read after the edit: the kept start, the inserted
                // part, then the kept end.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                int point = result.indexOf('.');
                // Returning "" drops the edit and null keeps it; with decimalDigits 2, typing 5
                // into 12.34 gives 12.345 with 6 - 2 - 1 = 3 digits after the point, so it is
                // refused, as is any text starting with a point.
                if (point == 0 || (point >= 0 && result.length() - point - 1 > decimalDigits)) {
                    return "";
                }
                return null;
            }
        }});
    }
}
