/*
 * A RecyclerView whose constructors only pass through to the base class; its single change is in
 * how it answers touch events.
 */
package com.garnevio.ui.okshop.allevalutereply;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/*
*说明：自身不处理触摸事件，交给父布局处理
* */
public class NoTouchRecyclerView extends RecyclerView {
    public NoTouchRecyclerView(Context context) {
        super(context);
    }

    public NoTouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning false reports the event as not consumed, so the following events of that gesture
     * go to the parent rather than to this list.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
