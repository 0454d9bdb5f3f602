package com.garnevio.baselibrary.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The page BaseActivity shows in place of its content after an error.
 */
public class DeftErrorView extends AppCompatTextView {

    public DeftErrorView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        setText("网络异常，请稍后重试");
    }
}
