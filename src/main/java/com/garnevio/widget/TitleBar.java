/*
 * Title bar with a back icon, a title and right-hand text. Its constructor inflates the layout,
 * then reads the title, right text, back icon and title colour from XML attributes. By default the
 * back icon finishes the hosting Activity, and the public setters let callers replace the
 * listeners and text afterwards.
 */
package com.garnevio.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevio.MyApp;
import com.garnevio.R;

/**
 * 标题栏
 *
 */
public class TitleBar extends FrameLayout {

    private ImageView mBackIv;
    private TextView mTitleTv;
    private TextView mRightTv;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout attaches to this view. initView must follow so the fields are found before
        // the attributes are applied.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this);
        initView();
        //设置界面参数
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        //标题
        setTitle(typedArray.getString(R.styleable.TitleBar_title));
        //右侧标题
        setRightText(typedArray.getString(R.styleable.TitleBar_rightText));
        //返回图标
        int backResId = typedArray.getResourceId(R.styleable.TitleBar_backResId, -1);
        // Without this attribute, the layout's own back icon stays.
        if (backResId != -1) {
            mBackIv.setImageResource(backResId);
        }
        //标题颜色
        String titleColor = typedArray.getString(R.styleable.TitleBar_titleColor);
        // A literal colour string such as "#333333" is parsed here. Color.parseColor throws if the
        // string is not a colour it recognises.
        if (!TextUtils.isEmpty(titleColor)) {
            mTitleTv.setTextColor(Color.parseColor(titleColor));
        }
        // The same attribute is checked again as a resource reference, and when one is given this
        // later colour is the one that stays. The colour is resolved against the application
        // instance, not this view's context.
        int resourceId = typedArray.getResourceId(R.styleable.TitleBar_titleColor, -1);
        if (resourceId != -1) {
            mTitleTv.setTextColor(ContextCompat.getColor(MyApp.getInstance(), resourceId));
        }
        // Recycled only after every attribute has been read.
        typedArray.recycle();

        // Only an Activity host gets the default back action. Otherwise no click listener is set
        // here until navigationClickListener is called.
        if (context instanceof Activity) {
            mBackIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {


                    ((Activity) context).finish();
                }
            });

        }
    }

    private void initView() {
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mRightTv = (TextView) findViewById(R.id.right_tv);
    }

    /**
     * 左侧监听
     */
    public void navigationClickListener(@Nullable OnClickListener listener) {
        // Replaces the default finish action that the constructor installs.
        mBackIv.setOnClickListener(listener);
    }

    /**
     * 右上角点击监听
     *
     * @param listener
     */
    public void setRightClickListener(@Nullable OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(CharSequence title) {
        // A null title, as when the attribute is absent, shows as empty text.
        mTitleTv.setText(title);
    }

    /**
     * 右侧文字
     *
     * @param text
     */
    public void setRightText(CharSequence text) {
        mRightTv.setText(text);
    }
}
