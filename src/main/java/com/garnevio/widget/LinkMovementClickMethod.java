/*
 * A LinkMovementMethod that fires a ClickableSpan only when the finger lifts within 500 ms of
 * pressing on it, so longer presses don't click. On down over a span, it selects the span's text
 * and records the time; on up over a span, it clicks the first span found if quick enough. Touches
 * over no span clear the selection and, like other actions, fall through to the base class.
 */
package com.garnevio.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkMovementClickMethod extends LinkMovementMethod {

    /**
     * A single shared instance, so lastClickTime is shared by every TextView using this method.
     */
    private static LinkMovementClickMethod sInstance;

    private long lastClickTime;
    private static final long CLICK_DELAY = 500;

    public static LinkMovementClickMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovementClickMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point to layout coordinates by removing padding and adding the
            // scroll offset, before mapping it to a line and character offset.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();

            int line = layout.getLineForVertical(y);  //y是触摸点y坐标
            int off = layout.getOffsetForHorizontal(line, x);

            // Finds the clickable spans that cover the touched character offset.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    //按下到抬起的时间小于CLICK_DELAY才视为点击，否则视为长按
                    if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY) {
                        link[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));

                    lastClickTime = System.currentTimeMillis();
                }
                // Both down and up over a span are consumed, so the base class never also handles
                // them.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }
}
