// Replacement for the zhangyf gift-show library's RewardLayout (not served): shows received gifts as rows, at most
// max_gift at once (3 by default). A gift equal (checkUnique) to one on show updates that row (a combo); otherwise
// it gets a new row from the item layout, or waits for a free one. Each row leaves after the gift's stay time
// (3 s when unset), starting again with every combo. The item layout is the res-auto attribute gift_item_layout,
// else the layout named gift_item.
package com.zhangyf.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import com.zhangyf.gift.bean.GiftIdentify;

import java.util.ArrayList;
import java.util.List;

public class RewardLayout extends LinearLayout {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    public interface GiftAdapter<T extends GiftIdentify> {
        View onInit(View view, T bean);

        View onUpdate(View view, T bean);

        void addAnim(View view);

        AnimationSet outAnim();

        boolean checkUnique(T o1, T o2);

        T generateBean(T bean);

        void onComboEnd(T bean);

        void onKickEnd(T bean);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object[]> shown = new ArrayList<>();   // {bean, view, remover}
    private final List<GiftIdentify> waiting = new ArrayList<>();
    private GiftAdapter adapter;
    private int itemLayout;
    private int maxGift = 3;

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            itemLayout = attrs.getAttributeResourceValue(RES_AUTO, "gift_item_layout", 0);
            maxGift = attrs.getAttributeIntValue(RES_AUTO, "max_gift", maxGift);
        }
        if (itemLayout == 0) {
            itemLayout = context.getResources().getIdentifier("gift_item", "layout", context.getPackageName());
        }
    }

    public void setGiftAdapter(GiftAdapter adapter) {
        this.adapter = adapter;
    }

    public void setGiftItemRes(int layout) {
        itemLayout = layout;
    }

    public void setMaxGift(int max) {
        maxGift = max;
    }

    @SuppressWarnings("unchecked")
    public void put(GiftIdentify bean) {
        if (adapter == null || bean == null) {
            return;
        }
        for (Object[] row : shown) {
            if (adapter.checkUnique((GiftIdentify) row[0], bean)) {
                adapter.onUpdate((View) row[1], (GiftIdentify) row[0]);
                schedule(row, bean);
                return;
            }
        }
        if (shown.size() >= maxGift || itemLayout == 0) {
            waiting.add(bean);
            return;
        }
        GiftIdentify copy = adapter.generateBean(bean);
        View view = LayoutInflater.from(getContext()).inflate(itemLayout, this, false);
        adapter.onInit(view, copy);
        addView(view);
        adapter.addAnim(view);
        Object[] row = {copy, view, null};
        shown.add(row);
        schedule(row, copy);
    }

    private void schedule(final Object[] row, GiftIdentify bean) {
        if (row[2] != null) {
            handler.removeCallbacks((Runnable) row[2]);
        }
        long stay = bean.getTheGiftStay() > 0 ? bean.getTheGiftStay() : 3000;
        Runnable remover = new Runnable() {
            @SuppressWarnings("unchecked")
            public void run() {
                final View view = (View) row[1];
                shown.remove(row);
                adapter.onComboEnd((GiftIdentify) row[0]);
                Animation out = adapter.outAnim();
                if (out != null) {
                    view.startAnimation(out);
                }
                removeView(view);
                adapter.onKickEnd((GiftIdentify) row[0]);
                if (!waiting.isEmpty()) {
                    put(waiting.remove(0));
                }
            }
        };
        row[2] = remover;
        handler.postDelayed(remover, stay);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
