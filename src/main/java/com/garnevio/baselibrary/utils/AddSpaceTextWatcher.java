/*
 * Rewrites the field's text after each change so that a space stands after the third and seventh
 * characters; the constructor caps the length with a LengthFilter. Nothing is reformatted until
 * setSpaceType attaches the watcher.
 */
package com.garnevio.baselibrary.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups what is typed into an EditText with spaces, e.g. a mobile number as "138 1234 5678",
 * and caps its length (spaces included).
 */
public class AddSpaceTextWatcher implements TextWatcher {

    public enum SpaceType {
        mobilePhoneNumberType
    }

    private final EditText editText;
    /**
     * Guards against re-entry: replacing the text inside afterTextChanged fires this watcher
     * again.
     */
    private boolean formatting;

    public AddSpaceTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setSpaceType(SpaceType spaceType) {
        // Removing first means a repeated call cannot attach the watcher twice.
        editText.removeTextChangedListener(this);
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Spaces are stripped first, so reformatting is stable, e.g. "13812345678" or "1381
            // 2345678" both become "138 1234 5678".
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        String text = sb.toString();
        if (!text.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), text);
            formatting = false;
        }
    }
}
