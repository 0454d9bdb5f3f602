/*
 * Shows or hides the soft keyboard for an EditText, first making it focusable and focused or
 * taking its focusability away.
 */
package com.garnevio.baselibrary.utils;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditTextUtils {

    //显示
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {

        editText.setFocusable(true);

        editText.setFocusableInTouchMode(true);

        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        // Toggling with SHOW_FORCED flips the current state, so a call while the keyboard is
        // already up hides it.
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);

    }

    //隐藏
    public static void dimsSoftInputFromWindow(Activity activity, EditText editText) {

        editText.setFocusable(false);

        editText.setFocusableInTouchMode(false);

        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The field's window token identifies which window's keyboard to hide.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

}
