// Replacement for the app's fork of vanniktech Emoji (the fork is not served; the served com.vanniktech:emoji AAR is
// kept for its resources and R, and these classes take the place of its own of the same name): the chat input. Besides emoji it holds @-mentions: addAtSpan
// writes the picked member's name at the cursor and marks "@name" with the member's user id; getUserIdString gives
// the ids of the mentions still in the text, comma-separated.
package com.vanniktech.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Arrays;
import java.util.Comparator;

public class EmojiEditText extends AppCompatEditText {
    /** Marks one mention in the text. */
    public static class AtSpan extends ForegroundColorSpan {
        public final String userId;

        public AtSpan(String userId) {
            super(0xFF0B69FF);
            this.userId = userId;
        }
    }

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Inserts text (an emoji) at the cursor, replacing any selection. */
    public void input(String text) {
        Editable e = getText();
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        e.replace(start, end, text);
    }

    public void backspace() {
        dispatchKeyEvent(new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL));
    }

    /**
     * Writes name and then suffix at the cursor; the name, with the "@" just before it when there is one, is marked
     * with userId.
     */
    public void addAtSpan(String suffix, String name, String userId) {
        Editable e = getText();
        int at = Math.max(0, getSelectionStart());
        e.insert(at, name + (suffix == null ? "" : suffix));
        int start = at > 0 && e.charAt(at - 1) == '@' ? at - 1 : at;
        e.setSpan(new AtSpan(userId), start, at + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(at + name.length() + (suffix == null ? 0 : suffix.length()));
    }

    public String getUserIdString() {
        final Editable e = getText();
        AtSpan[] spans = e.getSpans(0, e.length(), AtSpan.class);
        Arrays.sort(spans, new Comparator<AtSpan>() {
            @Override
            public int compare(AtSpan a, AtSpan b) {
                return e.getSpanStart(a) - e.getSpanStart(b);
            }
        });
        StringBuilder ids = new StringBuilder();
        for (AtSpan s : spans) {
            if (e.getSpanStart(s) < e.getSpanEnd(s)) {
                if (ids.length() > 0) ids.append(',');
                ids.append(s.userId);
            }
        }
        return ids.toString();
    }
}
