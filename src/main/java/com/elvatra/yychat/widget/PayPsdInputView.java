/*
 * EditText set up in its constructor as a hidden numeric field capped at six characters. A
 * TextWatcher reports the full entry to the listener set through setComparePassword.
 */
package com.elvatra.yychat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 支付密码输入框: takes up to six digits, hidden. When the sixth digit is typed the listener gets
 * inputFinished.
 */
public class PayPsdInputView extends AppCompatEditText {
    private static final int MAX_COUNT = 6;

    public interface onPasswordListener {
        void onDifference(String oldPsd, String newPsd);

        void onEqual(String psd);

        void inputFinished(String inputPsd);
    }

    private onPasswordListener listener;

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters set from XML, such as maxLength, so six is the only cap.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires every time the text reaches six digits: after deleting and retyping the
                // last digit, and after a setText of six digits. Nothing is reported before a
                // listener is set.
                if (s.length() == MAX_COUNT && listener != null) {
                    listener.inputFinished(s.toString());
                }
            }
        });
    }

    public void setComparePassword(onPasswordListener listener) {
        this.listener = listener;
    }
}
