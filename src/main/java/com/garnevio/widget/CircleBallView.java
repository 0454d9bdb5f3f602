/*
 * Shows a round count badge with a caption, inflated from a layout into this frame. The
 * constructors lead to one that inflates the layout, finds both text views, reads the caption from
 * XML and hides the view. setBallNum then sizes the badge, writes the number and reveals it.
 */
package com.garnevio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.luck.picture.lib.tools.ScreenUtils;
import com.garnevio.MyApp;
import com.garnevio.R;
import com.garnevio.widget.expandTextView.BallNumTextView;

import java.text.MessageFormat;

public class CircleBallView extends FrameLayout {

    private BallNumTextView ballTv;
    private TextView descTv;

    public CircleBallView(@NonNull Context context) {
        this(context, null);
    }

    public CircleBallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must follow the inflate, since the child views exist only after the layout is added
     * to this view.
     */
    public CircleBallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_ball_circle, this);
        initView();
        // Index 0 is the first attribute of the CircleBallView styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleBallView);
        String desc = typedArray.getString(0);
        setDesc(desc);
        typedArray.recycle();
        ballTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        // Hidden until a ball count is set
        setVisibility(INVISIBLE);
    }

    private void initView() {
        ballTv = findViewById(R.id.ball_tv);
        descTv = findViewById(R.id.desc_tv);
    }

    /**
     * A count of 99 gets a 48dp square and 100 gets a 64dp square, converted to pixels through the
     * application context.
     */
    public void setBallNum(long ballNum) {
        int density;
        // Larger ball for three-digit counts
        if (ballNum < 100) {
            density = ScreenUtils.dip2px(MyApp.getInstance(), 48);
        } else {
            density = ScreenUtils.dip2px(MyApp.getInstance(), 64);
        }
        ViewGroup.LayoutParams layoutParams = ballTv.getLayoutParams();
        layoutParams.width=density;
        layoutParams.height=density;
        ballTv.setLayoutParams(layoutParams);
        // MessageFormat groups the long by locale, so 1234 shows as "+1,234" in English.
        ballTv.setText(MessageFormat.format("+{0}", ballNum));
        setVisibility(VISIBLE);
    }

    public void setDesc(String desc) {
        descTv.setText(desc);
    }
}
