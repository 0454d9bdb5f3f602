// Replacement for the app's fork of vanniktech Emoji (the fork is not served; the served com.vanniktech:emoji AAR is
// kept for its resources and R, and these classes take the place of its own of the same name): the emoji keyboard, a window over the bottom of the
// root view with a grid of the installed emoji; a tap writes the emoji into the edit text at the cursor.
package com.vanniktech.emoji;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

public final class EmojiPopup {
    private final View rootView;
    private final EditText editText;
    private PopupWindow window;

    private EmojiPopup(View rootView, EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    public static final class Builder {
        private final View rootView;

        private Builder(View rootView) {
            this.rootView = rootView;
        }

        public static Builder fromRootView(View rootView) {
            return new Builder(rootView);
        }

        public EmojiPopup build(EditText editText) {
            return new EmojiPopup(rootView, editText);
        }
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }

    private void show() {
        GridView grid = new GridView(rootView.getContext());
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<>(rootView.getContext(), android.R.layout.simple_list_item_1, EmojiManager.getEmojis()));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String emoji = EmojiManager.getEmojis().get(position);
                if (editText instanceof EmojiEditText) {
                    ((EmojiEditText) editText).input(emoji);
                } else {
                    int at = Math.max(0, editText.getSelectionStart());
                    editText.getText().insert(at, emoji);
                }
            }
        });
        int height = (int) (250 * rootView.getResources().getDisplayMetrics().density);
        window = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, height);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        window.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
}
