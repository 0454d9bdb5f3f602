/*
 * Caps the measured width of a RecyclerView at five sixths of the screen width and leaves the
 * height and all other measuring to RecyclerView.
 */
package com.elvatra.yychat.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.elvatra.mvpframework.utils.XScreenUtils;

/**
 * 顶部选择好友列表，宽度最多为屏幕宽度的5/6
 */

public class AddPeopleSelectRecycelrView extends RecyclerView {
    public AddPeopleSelectRecycelrView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AddPeopleSelectRecycelrView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The incoming width spec is replaced outright. The division runs before the
        // multiplication, so a 1080 px screen gives 900 and a 1000 px screen gives 166 * 5 = 830.
        // A zero screen width falls back to a 400 px cap.
        widthSpec = (XScreenUtils.getScreenWidth(getContext()) != 0) ?
                MeasureSpec.makeMeasureSpec(XScreenUtils.getScreenWidth(getContext()) / 6 * 5,
                        MeasureSpec.AT_MOST) :
                MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
