/*
 * A TextView that can show its text collapsed or expanded, each with a clickable label. When
 * collapsed, it trims the text to the line limit and adds "..." and the label; tapping that label
 * posts a ShowAllEvent with the full text on EventBus instead of expanding in place. When
 * expanded, it shows the full text and a collapse label that goes back to the trimmed form.
 * onMeasure records the width that createWorkingLayout uses for StaticLayout line counts.
 * notifyRefreshView picks the collapsed or expanded path from isClose.
 */
package com.garnevio.ui.newtask.taskhall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import androidx.annotation.NonNull;
import android.text.Layout;
import android.text.NoCopySpan;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.utils.OnClickUtils;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("AppCompatCustomView")
public class ExpandShowAllTextView extends TextView {

    private String originText = ""; // TextView中的内容
    private int initWidth = 0; //TextView 的宽度
    /**
     * Line limit for the collapsed state; setMaxLines keeps it in step with the TextView limit.
     */
    private int mMaxLines = 2;  //TextView 限定的最大行数
    /**
     * 可展开收起的spanText
     */
    private SpannableString SPAN_CLOSE = null;
    private SpannableString SPAN_EXPAND = null;
    private String TEXT_EXPAND = "查看";// 查看
    private String TEXT_CLOSE = " 收起";// 收起

    private int SPAN_COLOR = R.color.red;// span 文本颜色

    private boolean isClose = true; // 是否是收起状态，默认收起

    /**
     * While true, the next onMeasure lays the text out again with the newly measured width and
     * then clears the flag.
     */
    private boolean isWidthModify = true;//当宽度需要动态修改时，设置为true

    public ExpandShowAllTextView(Context context) {
        super(context);
    }

    public ExpandShowAllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ExpandShowAllTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Before the first measure this is 0, so layouts built earlier break the text at width 0.
        initWidth = getMeasuredWidth();
        if(isWidthModify){
            notifyRefreshView();
            isWidthModify = false;
        }
    }

    /**
     * 展开关闭文本设置
     */
    private void initCloseEnd() {
        SPAN_CLOSE = new SpannableString( TEXT_EXPAND);

        SPAN_CLOSE.setSpan(new NoRefCopySpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#0B69FF"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                // ShowAllEvent is posted only when OnClickUtils.isFastClick() returns true.
                if (!OnClickUtils.isFastClick()) {
                    return;
                }
                EventBus.getDefault().post(new ShowAllEvent(originText));
            }
        }, 0, TEXT_EXPAND.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 收起全部文本设置
     */
    private void initExpandEnd() {
        SPAN_EXPAND = new SpannableString(TEXT_CLOSE);
        SPAN_EXPAND.setSpan(new NoRefCopySpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#0B69FF"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                // Calls the superclass directly, so the override that rewrites mMaxLines is
                // bypassed.
                ExpandShowAllTextView.super.setMaxLines(mMaxLines);
                setCloseText(originText);
            }
        }, 0, TEXT_CLOSE.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 设置带有展开、收起文本的文字
     */
    public void setCloseText(CharSequence text) {
        boolean needRefreshView = false;

        if (SPAN_CLOSE == null) {
            initCloseEnd();
        }

        originText  = text.toString();

        // This local shadows the field. From Jelly Bean on, it reads TextView's own limit, which
        // is -1 when the height is not limited by lines; then no trimming happens.
        int mMaxLines = 0;
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN) {
            mMaxLines = getMaxLines();
        }
        else {
            mMaxLines = this.mMaxLines;
        }

        String sourceText = new StringBuilder(originText).toString();

        if(mMaxLines != -1){
            Layout layout = createWorkingLayout(sourceText);
            if(layout.getLineCount() > mMaxLines){
                sourceText = originText.substring(0,layout.getLineEnd(mMaxLines-1)).trim();

                // 逐字裁剪，直到加上省略号和span后不超过最大行数
                while (createWorkingLayout(sourceText+"..."+SPAN_CLOSE).getLineCount()>mMaxLines){
                    // Adding SPAN_CLOSE to the string adds its label text, so the label's width
                    // counts when lines are measured.
                    final int lastIndex =  sourceText.length()-1;
                    // An empty string stops the loop, which avoids substring(0, -1).
                    if(lastIndex==-1){
                        break;
                    }
                    sourceText = sourceText.substring(0,lastIndex);
                }
                sourceText += "...";
                needRefreshView = true;

            }
        }

        setText(sourceText);
        if(needRefreshView){
            // The label is appended only when trimming happened. LinkMovementMethod is what lets
            // the ClickableSpan receive taps.
            append( SPAN_CLOSE);
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 把带有SPAN_EXPAND的文本优化到占满控件
     */
    private void setExpandText(String text){
        if (SPAN_EXPAND == null) {
            initExpandEnd();
        }

        Layout layout = createWorkingLayout(text);

        // If adding the collapse label would start a new line, the full text gets a trailing
        // newline so the label stands on its own line; otherwise the label follows the last line.
        if (createWorkingLayout(text+ TEXT_CLOSE).getLineCount() > layout.getLineCount()) {
            setText(originText+"\n");
        }
        else {
            setText(originText);
        }
        append(SPAN_EXPAND);
        setMovementMethod(LinkMovementMethod.getInstance());
    }


    private Layout createWorkingLayout(String workingText) {
        // Usable width is the measured width minus horizontal padding, never below 0.
        int layoutWidth = Math.max(0, initWidth - getPaddingLeft() - getPaddingRight());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // Uses the view's own paint and line spacing, so the line counts match what is drawn.
            return new StaticLayout(workingText, getPaint(), layoutWidth, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        } else {
            return new StaticLayout(workingText, getPaint(), layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1F, 0F, false);
        }
    }

    /**
     * Spans marked NoCopySpan are not copied when the text holding them is sliced or copied.
     */
    public static class NoRefCopySpan extends ClickableSpan implements NoCopySpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
        }

        @Override
        public void onClick(@NonNull View view) {}
    }


    @Override
    public void setMaxLines(int maxlines) {
        // Stored so that the pre-Jelly Bean path and the collapse actions use the same limit.
        this.mMaxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    /**
     * text : 原始文本
     *
     * isCLose : 是否是收起状态
     */
    public void setText(String text, Boolean isCLose) {
        this.originText = text;
        this.isClose = isCLose;

        // Makes the next onMeasure refresh again, because the width may have changed or may not be
        // known yet.
        isWidthModify = true;

        notifyRefreshView();
    }

    /**
     * 在首次赋值，或者文本内容修改后，调用该方法
     */
    public void notifyRefreshView() {
        if (isClose) {
            super.setMaxLines(mMaxLines);
            setCloseText(originText);
        }
        else {
            // Removes the line limit so all of the text shows.
            super.setMaxLines(Integer.MAX_VALUE);
            setExpandText(originText);
        }
    }

    /**
     * 设置全文、收起的文本颜色
     */
    public void setLabelTextColor(int color){
        this.SPAN_COLOR = color;
        initExpandEnd();
        initCloseEnd();
    }

    /**
     * 设置全文的label文本
     */
    public void setExpandLabelText(String label){
        this.TEXT_EXPAND = label;
        // Rebuilds the span with the new label; it is shown on the next refresh.
        initCloseEnd();
    }

    /**
     * 设置收起的label文本
     */
    public void setCLOSELabelText(String label){
        this.TEXT_CLOSE = label;
        initExpandEnd();
    }
}
