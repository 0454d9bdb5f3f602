/*
 * Folds long text by measuring it with a StaticLayout built from the view's own paint and line
 * spacing, at initWidth minus the padding. setCloseText keeps the full text in originText. When
 * that text needs more than mMaxLines lines, it shows a shortened version ending in "...  全文".
 * Tapping that link calls open, and open's "收起" link calls setCloseText again with the stored
 * text. initWidth must be set first, or the text is shown whole with no link.
 */
package com.garnevio.widget.expandTextView;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text cut to maxLines with a "全文" link that opens it whole and a "收起" link that folds it
 * again. initWidth gives the width the lines are measured against.
 */
public class ExpandTextView extends AppCompatTextView {

    private static final String OPEN = "全文";
    private static final String CLOSE = "收起";
    private static final String ELLIPSIS = "...";

    private int initWidth;
    private int mMaxLines = Integer.MAX_VALUE;
    private CharSequence originText;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initWidth(int width) {
        initWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Does not call the TextView version, so the view's own line limit is untouched; the value
        // only takes effect inside setCloseText.
        this.mMaxLines = maxLines;
    }

    public void setCloseText(CharSequence text) {
        originText = text == null ? "" : text;
        int width = initWidth - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            setText(originText);
            return;
        }
        Layout layout = createLayout(originText, width);
        if (layout.getLineCount() <= mMaxLines) {
            setText(originText);
            return;
        }
        // Offset just after the last allowed line; for example, with mMaxLines 3 it is the end of
        // line index 2.
        int end = layout.getLineEnd(mMaxLines - 1);
        String tail = ELLIPSIS + "  " + OPEN;
        CharSequence cut = originText.subSequence(0, end);
        // Drops one character per pass until the text plus the tail fits in mMaxLines lines; each
        // pass builds a new layout.
        while (cut.length() > 0 && createLayout(cut + tail, width).getLineCount() > mMaxLines) {
            cut = cut.subSequence(0, cut.length() - 1);
        }
        // Trailing spaces and newlines are removed so the ellipsis follows the last visible
        // character.
        SpannableStringBuilder closed = new SpannableStringBuilder(trimEnd(cut)).append(ELLIPSIS).append("  ");
        appendLink(closed, OPEN, true);
        // Without LinkMovementMethod the ClickableSpan receives no taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(closed);
    }

    private void open() {
        SpannableStringBuilder opened = new SpannableStringBuilder(originText).append("  ");
        appendLink(opened, CLOSE, false);
        setText(opened);
    }

    private void appendLink(SpannableStringBuilder builder, String label, final boolean opens) {
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (opens) {
                    open();
                } else {
                    setCloseText(originText);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#3F6FBF"));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private Layout createLayout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private static CharSequence trimEnd(CharSequence s) {
        int len = s.length();
        while (len > 0 && (s.charAt(len - 1) == '\n' || s.charAt(len - 1) == ' ')) {
            len--;
        }
        // Returns a String, so any spans in the shortened text are dropped.
        return TextUtils.substring(s, 0, len);
    }
}
