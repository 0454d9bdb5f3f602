/*
 * TextView that shows text either collapsed to a line limit with a trailing "..." or in full with
 * a label appended. setText(String, Boolean) stores the text and the mode, and notifyRefreshView
 * then runs setCloseText or setExpandText. Both measure candidate strings with
 * createWorkingLayout, which needs the width captured in onMeasure. A refresh requested before the
 * first measure is therefore deferred through isWidthModify until onMeasure runs.
 */
package com.garnevio.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.NoCopySpan;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可展开收起的TextView
 *
 */
public class MaxLenthTextView extends TextView {

    public MaxLenthTextView(Context context) {
        super(context);
    }

    public MaxLenthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxLenthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String originText = "";            //原文
    private int initWidth = 0;                //TextView的宽度
    private int mMaxLines = 2;                //最大行数
    private SpannableString SPAN_CLOSE = null;        //关闭时的末尾文本
    private SpannableString SPAN_EXPAND = null;        //展开时的末尾文本
    private String TEXT_EXPAND = "查看";        //关闭文本
    private String TEXT_CLOSE = " 收起";        //展开文本
    private int SPAN_COLOR = Color.RED;        //字体颜色

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured width is stored for createWorkingLayout; a pending refresh runs here and
        // the flag is cleared, so it runs once per request.
        initWidth = getMeasuredWidth();
        if (isWidthModify) {
            notifyRefreshView();
            isWidthModify = false;
        }
    }

    /**
     * 初始化close文本
     */
    private void initCloseEnd() {
        SPAN_CLOSE = new SpannableString(TEXT_EXPAND);
        SPAN_CLOSE.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2D55")), 0, SPAN_CLOSE.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 文本内容过长的关闭时设置内容
     */
    public void setCloseText(CharSequence text) {
        if (SPAN_CLOSE == null)
            initCloseEnd();
        originText = text.toString();
        int maxLine;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            maxLine = getMaxLines();
        else
            maxLine = mMaxLines;
        String ellipsis = "...";
        StringBuilder str = new StringBuilder(originText);
        // -1 means there is no line-based limit, so the text is set as it is.
        if (maxLine != -1) {
            Layout layout = createWorkingLayout(str.toString());
            if (layout.getLineCount() > maxLine) {
                String text2 = originText.substring(0, layout.getLineEnd(maxLine - 1)).trim();
                // Drops one trailing character per pass until the text plus "..." fits in maxLine
                // lines; an emptied string stops the loop.
                while (createWorkingLayout(text2 + ellipsis).getLineCount() > maxLine) {
                    int lastSpace = text2.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    text2 = text2.substring(0, lastSpace);
                }
                str = new StringBuilder(text2).append(ellipsis);
            }
        }
        setText(str.toString());
    }

    /**
     * 展开时设置文本内容
     */
    private void setExpandText(String text) {
        if (SPAN_EXPAND == null)
            initExpandEnd();
        // Compares line counts with and without TEXT_CLOSE; if adding the label would wrap onto a
        // new line, a newline is inserted so the label starts on its own line.
        Layout layout = createWorkingLayout(text);
        int line1 = layout.getLineCount();
        layout = createWorkingLayout(text + TEXT_CLOSE);
        int line2 = layout.getLineCount();
        if (line2 > line1)
            setText(originText + "\n");
        else
            setText(originText + "");
        append(SPAN_EXPAND);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 创建文本对象，计算行数和长度
     */
    private Layout createWorkingLayout(String text) {
        Layout layout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Uses the view's paint, content width (measured width minus horizontal padding) and
            // line spacing, so the computed line count matches what the view draws. The spacing
            // getters need Jelly Bean, so earlier versions use 1 and 0.
            layout = new StaticLayout(text, getPaint(), initWidth - this.getPaddingLeft() - this.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        } else {
            layout = new StaticLayout(text, getPaint(), initWidth - this.getPaddingLeft() - this.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        }
        return layout;
    }

    @Override
    public void setMaxLines(int maxlines) {
        // mMaxLines is kept because notifyRefreshView restores it when collapsing, and
        // setCloseText reads it below Jelly Bean.
        mMaxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    private boolean isClose = true;

    public void setText(String originText, Boolean close) {
        this.originText = originText;
        isClose = close;
        // Flags a refresh for the next onMeasure; if a width is already known, it also refreshes
        // now.
        isWidthModify = true;
        if (initWidth > 0)
            notifyRefreshView();

    }

    /**
     * 对View中文本内容进行更新
     */
    public void notifyRefreshView() {
        if (isClose) {
            // super.setMaxLines is called directly so the collapsed limit in mMaxLines survives
            // the switch to Integer.MAX_VALUE for the expanded state.
            super.setMaxLines(mMaxLines);
            setCloseText(originText);
        } else {
            super.setMaxLines(Integer.MAX_VALUE);
            setExpandText(originText);
        }
    }

    /**
     * 设置关闭和开展文本内容的颜色
     */
    public void setLabelTextColor(int color) {
        SPAN_COLOR = color;
        initExpandEnd();
        initCloseEnd();
    }

    /**
     * 设置关闭文本内容
     */
    public void setExpandLabelText(String text) {
        // TEXT_EXPAND is the text that initCloseEnd puts into SPAN_CLOSE.
        TEXT_EXPAND = text;
        initExpandEnd();
    }

    /**
     * 设置展开文本内容
     */
    public void setCLOSELabelText(String text) {
        // TEXT_CLOSE is the label setExpandText measures when deciding whether to insert a line
        // break.
        TEXT_CLOSE = text;
        initCloseEnd();
    }

    private void initExpandEnd() {
    }

    public static class NoRefCopySpan extends ClickableSpan implements NoCopySpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
        }

        @Override
        public void onClick(View widget) {

        }
    }

    /**
     * Starts true, so the first onMeasure also runs notifyRefreshView with whatever originText
     * holds, which is empty by default.
     */
    private boolean isWidthModify = true;

}
