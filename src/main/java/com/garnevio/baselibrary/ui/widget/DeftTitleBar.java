/*
 * Builds a white bar in code, with a back label at the left edge and a title in the middle, and
 * hands itself to callers through the ITitleBar methods. One value set in the constructor does
 * three jobs: the bar's minimum height, the back button's square size, and the height of the
 * layout params getViewLayoutParams returns. setTitleText only changes the centred TextView.
 */
package com.garnevio.baselibrary.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.interfaces.ITitleBar;

/**
 * The plain title bar: a back button that closes the screen and a centred title.
 */
public class DeftTitleBar extends RelativeLayout implements ITitleBar {

    private final TextView titleTv;

    public DeftTitleBar(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // 48dp is turned into pixels for this screen, e.g. 144 px at density 3.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);

        TextView backTv = new TextView(context);
        backTv.setText("<");
        backTv.setTextSize(20);
        backTv.setTextColor(Color.parseColor("#222222"));
        backTv.setGravity(Gravity.CENTER);
        backTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity can be finished; with any other context a tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        LayoutParams backParams = new LayoutParams(height, height);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(backTv, backParams);

        titleTv = new TextView(context);
        titleTv.setTextSize(17);
        titleTv.setTextColor(Color.parseColor("#222222"));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(titleTv, titleParams);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public LayoutParams getViewLayoutParams() {
        // A new params object on every call, full width and as tall as the minimum height set in
        // the constructor.
        return new LayoutParams(LayoutParams.MATCH_PARENT, getMinimumHeight());
    }

    @Override
    public void setTitleText(CharSequence text) {
        titleTv.setText(text);
    }
}
