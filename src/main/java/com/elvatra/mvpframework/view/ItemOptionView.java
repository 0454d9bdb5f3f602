/*
 * A horizontal row with a title from android:text on the left and settable content text filling
 * the rest, aligned to the end.
 */
package com.elvatra.mvpframework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选项行: the title (android:text) on the left, the content on the right
 */
public class ItemOptionView extends LinearLayout {
    private final TextView tvContent;

    public ItemOptionView(Context context) {
        this(context, null);
    }

    public ItemOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView tvTitle = new TextView(context);
        // Reads only android:text from this view's own XML attributes; with null attrs, from the
        // one-argument constructor, the title stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvTitle.setText(a.getText(0));
        // recycle returns the TypedArray to the system and must come after the last read.
        a.recycle();
        tvContent = new TextView(context);
        tvContent.setGravity(Gravity.END);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the content all the space the title leaves.
        addView(tvContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }
}
