/*
 * A clickable text span drawn in red without an underline; tapping it shows a short toast with the
 * value given at construction.
 */
package com.garnevio.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

/**
 * 文字点击事件
 */
public class MyClickText extends ClickableSpan {


    /**
     * An index kept for callers through setID and getI; neither drawing nor onClick reads it.
     */
    private int i;
    private Context context;
    private Integer value;

    //初始化一个TextView下标
    public MyClickText(Context context, int i, Integer value) {
        this.context = context;
        this.i = i;
        this.value = value;
    }

    public void setID(int i) {
        this.i = i;
    }

    public int getI() {
        return i;
    }

    //改变文字的样式
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        //没有下划线
        ds.setUnderlineText(false);
        //文字颜色 红色
        ds.setColor(Color.RED);
    }

    /**
     * String concatenation prints a null value as "null".
     */
    @Override
    public void onClick(View widget) {
        //这里写文字点击后的事件处理
        Toast.makeText(context, "发生了点击效果-->" + value, Toast.LENGTH_SHORT).show();
    }
}
