/*
 * Adapts TextWatcher to a one-method Listener: the before-change and on-change callbacks are
 * empty, and afterTextChanged passes the edited text through.
 */
package com.elvatra.yychat.utils.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that hands only afterTextChanged to its listener.
 */
public class MyTextWatcherUtils implements TextWatcher {

    public interface Listener {
        void afterTextChanged(Editable editable);
    }

    private final Listener listener;

    public MyTextWatcherUtils(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null listener is allowed; text changes are then simply ignored.
        if (listener != null) {
            listener.afterTextChanged(s);
        }
    }
}
