/*
 * Makes clickable spans in a TextView respond only to quick taps. Pressing on a link selects its
 * text and records the time, and releasing fires the first span's onClick only if it comes less
 * than 500 ms after that press. Touches off a link clear the selection and fall through to
 * LinkMovementMethod. getInstance lazily creates one shared object, so lastClickTime is shared by
 * every TextView given that instance.
 */
package com.elvatra.yychat.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkMovementClickMethod extends LinkMovementMethod {

    //自定义点击间隔时间
    private static final long CLICK_DELAY = 500;

    //最近一次点击时间
    private long lastClickTime;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        // Only press and release are examined here; moves and other actions go straight to the
        // superclass.
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Padding is removed and scroll added to turn view coordinates into layout coordinates
            // before finding the line and the character offset under the finger.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range returns the spans covering that single offset; when several
            // overlap, only link[0] is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {

                // A release 300 ms after the press fires the click; one 700 ms after it does
                // nothing, so a long press does not open the link.
                if (action == MotionEvent.ACTION_UP) {
                    //当最近一次点击事件大于500ms时，不执行点击事件
                    if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY) {
                        link[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {

                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    //记录点击时间
                    lastClickTime = System.currentTimeMillis();
                }
                // Returning true consumes events on links, so the superclass never handles them
                // and cannot fire the span a second time.
                return true;
            } else {
                // Touching plain text drops any link selection left from an earlier press.
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private static LinkMovementClickMethod sInstance;

    public static LinkMovementClickMethod getInstance() {
        if (sInstance == null)
            sInstance = new LinkMovementClickMethod();
        return sInstance;
    }
}
