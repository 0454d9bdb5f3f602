/*
 * Shows one sign-in entry as a day label and a points label on a background whose drawable and
 * text colours follow one of five states. Callers set the state, the day number and the points
 * separately, and each setter changes only its own views.
 */
package com.garnevio.widget;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnevio.R;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 签到状态view
 * 状态
 */
public class SignStateView extends FrameLayout {

    /**
     * Int constants 1 to 5 that setState switches on to pick a background and label colours.
     */
    public interface State {
        /**
         * 签到不可用
         */
        int SING_NOT_ENABLE = 1;

        /**
         * 已签到
         */
        int SIGN = 2;

        /**
         * 未签到
         */
        int NOT_CHECKED_IN = 3;

        /**
         * 补签
         */
        int REISSUE = 4;

        /**
         * 漏签
         */
        int MISSED_SIGN = 5;
    }

    private TextView mDayTv, mKfTv;
    private View mContainerView;

    public SignStateView(@NonNull Context context) {
        this(context, null);
    }

    public SignStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the parent attaches the layout directly. initView must come
        // after this so its lookups find the inflated views.
        LayoutInflater.from(context).inflate(R.layout.view_sign_view, this);
        initView();
    }

    private void initView() {
        mDayTv = (TextView) findViewById(R.id.day_tv);
        mKfTv = (TextView) findViewById(R.id.kf_tv);
        mContainerView = findViewById(R.id.container_view);
    }

    public void setState(@SignState int state) {
        // These -1 defaults remain, and are applied as they are, when state matches none of the
        // cases.
        int backgroundResId = -1;
        int dayTvColor = -1;
        int kfTvColor = -1;

        switch (state) {
            // The not-enabled, reissue and missed states share the dark day text and grey points
            // text, and differ only in their background.
            case State.SING_NOT_ENABLE: //不可签到
                backgroundResId = R.drawable.sign_btn_kfenj_nor_not;
                dayTvColor = Color.parseColor("#222222");
                kfTvColor = Color.parseColor("#A9A9A9");
                break;
            // The signed state uses one light green for both labels.
            case State.SIGN: //已签到
                backgroundResId = R.drawable.sign_btn_kfenj_finish;
                dayTvColor = Color.parseColor("#AAE5C0");
                kfTvColor = Color.parseColor("#AAE5C0");
                break;
            // Not signed in yet gives white labels on the normal background.
            case State.NOT_CHECKED_IN: //未签到
                backgroundResId = R.drawable.sign_btn_kfenj_nor;
                dayTvColor = Color.WHITE;
                kfTvColor = Color.WHITE;
                break;
            case State.REISSUE: //补签
                backgroundResId = R.drawable.sign_btn_kfenj_repair;
                dayTvColor = Color.parseColor("#222222");
                kfTvColor = Color.parseColor("#A9A9A9");
                break;
            case State.MISSED_SIGN: //漏签
                backgroundResId = R.drawable.sign_btn_kfenj_norepair;
                dayTvColor = Color.parseColor("#222222");
                kfTvColor = Color.parseColor("#A9A9A9");
                break;
        }
        // All three values are applied on every call, so a new state fully replaces the look of
        // the old one.
        mContainerView.setBackgroundResource(backgroundResId);
        mDayTv.setTextColor(dayTvColor);
        mKfTv.setTextColor(kfTvColor);
    }

    public void setDay(int day) {
        // For example, setDay(3) shows "第3天".
        mDayTv.setText("第" + day + "天");
    }

    public void setkf(int kf) {
        // For example, setkf(5) shows "+5K分".
        mKfTv.setText("+" + kf + "K分");
    }

    /**
     * Kept only in source and applicable only to parameters. With no members, it adds no check of
     * its own on setState's argument.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface SignState {

    }
}
