/*
 * Builds a sign-in prompt entirely in code: a white vertical column with a title, a description
 * and a tappable sign-in label. The constructor lays out the views and sets the content. The
 * caller then attaches the sign-in action through setOnClickListener and shows the dialog.
 */
package com.garnevio.dialog.newcircle;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elvatra.mvpframework.utils.XScreenUtils;

/**
 * New-user sign-in prompt; the caller's listener runs on "立即签到".
 */
public class NewUserSignDialog extends Dialog {
    /**
     * Kept as a field so setOnClickListener can attach the action after construction.
     */
    private final TextView mSignTv;

    public NewUserSignDialog(@NonNull Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20 dp converted to pixels, so spacing scales with screen density. The description and
        // the label use half of it vertically, for example 30 px of 60 px on a 3x screen.
        int pad = XScreenUtils.dip2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("新人签到");
        title.setTextColor(Color.BLACK);
        title.setTextSize(18);
        root.addView(title);
        TextView desc = new TextView(context);
        desc.setText("签到领取K分奖励，连续签到七天还有额外奖励");
        desc.setTextColor(Color.DKGRAY);
        desc.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(desc);
        mSignTv = new TextView(context);
        mSignTv.setText("立即签到");
        mSignTv.setTextColor(Color.WHITE);
        mSignTv.setBackgroundColor(Color.parseColor("#FF5A5F"));
        mSignTv.setGravity(Gravity.CENTER);
        mSignTv.setPadding(pad, pad / 2, pad, pad / 2);
        root.addView(mSignTv);
        setContentView(root);
        // A touch outside cancels the dialog, so the sign-in listener may never run.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Replaces any earlier listener on the label. Nothing here dismisses the dialog on a tap, so
     * the listener must close it if that is wanted.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mSignTv.setOnClickListener(onClickListener);
    }
}
