/*
 * Hides the soft keyboard for whichever view has focus before the dialog closes, so every dismiss
 * path, whether a button, back or an outside touch, leaves no keyboard open behind it.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * An input dialog that closes the soft keyboard when it is dismissed.
 */
public class MyDismissDialog extends Dialog {

    /**
     * The theme goes straight to Dialog and nothing else is set up, so content and listeners are
     * the caller's job.
     */
    public MyDismissDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // Only a focused view has a window token to hide the keyboard from. With no focus, the
        // keyboard step is skipped and the dialog just closes.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // Runs after the keyboard is hidden, while the focused view is still attached to this
        // dialog's window.
        super.dismiss();
    }
}
