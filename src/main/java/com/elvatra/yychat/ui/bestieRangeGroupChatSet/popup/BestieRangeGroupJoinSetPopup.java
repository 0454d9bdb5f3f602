/*
 * A full-screen popup with a dimmed background that lets the user pick who may join a group. The
 * constructor inflates the layout and wires the clicks, and `setSelect` highlights the current
 * choice. `showSelect` slides the panel in from the bottom. A tap on an option reports its
 * `Listener.Type` to the listener and then closes the popup.
 */
package com.elvatra.yychat.ui.bestieRangeGroupChatSet.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvatra.yychat.R;

/**
 * Acts as its own click listener, so every tap is routed through `onClick`.
 */
public class BestieRangeGroupJoinSetPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Used only to resolve the colours in `setSelect`.
     */
    private Activity activity;

    /**
     * May be null; every callback is guarded, so a null listener still lets the popup dismiss
     * normally.
     */
    private Listener listener;
    private View rootView;

    protected TextView tvAll;
    protected TextView tvClose;
    protected TextView tvPay;
    protected LinearLayout LinearLayoutParent;

    public BestieRangeGroupJoinSetPopup(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        // Inflated with no parent, so the root's layout params are ignored; the size comes from
        // `setWidth` and `setHeight` below.
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_bestie_range_group_join_set, null);
        // Must run before any `setSelect` call, which dereferences the three `TextView`s assigned
        // here.
        initView(rootView);
        this.setContentView(rootView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0xa0000000));
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.MSDY_Anim_Bottom);
        //设置弹出窗体可点击
        this.setTouchable(true);
        //设置点击窗体外部不可消失
        this.setOutsideTouchable(false);
        //设置可获取焦点
        this.setFocusable(true);
    }

    private void initView(View rootView) {
        // Taps on the dim area outside the panel match no id in `onClick`, so they fall through to
        // `dismiss`.
        rootView.setOnClickListener(this);
        LinearLayoutParent = (LinearLayout) rootView.findViewById(R.id.LinearLayout_parent);
        // Registered so that taps inside the panel, but not on an option, are consumed and keep
        // the popup open.
        LinearLayoutParent.setOnClickListener(this);
        tvAll = (TextView) rootView.findViewById(R.id.tv_all);
        tvAll.setOnClickListener(this);
        tvClose = (TextView) rootView.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(this);
        tvPay = (TextView) rootView.findViewById(R.id.tv_pay);
        tvPay.setOnClickListener(this);
    }

    /**
     * Resets all three labels to `color_33`, then paints the chosen one `text_blue`. `CHECK` has
     * no case here, so passing it leaves every label neutral. Returns `this` for chaining, e.g.
     * `new BestieRangeGroupJoinSetPopup(a, l).setSelect(Type.PAY).showSelect(anchor)`.
     */
    public BestieRangeGroupJoinSetPopup setSelect(Listener.Type type) {
        tvAll.setTextColor(activity.getResources().getColor(R.color.color_33));
        tvClose.setTextColor(activity.getResources().getColor(R.color.color_33));
        tvPay.setTextColor(activity.getResources().getColor(R.color.color_33));
        switch (type) {
            case ALL:
                tvAll.setTextColor(activity.getResources().getColor(R.color.text_blue));
                break;
            case CLOSE:
                tvClose.setTextColor(activity.getResources().getColor(R.color.text_blue));
                break;
            case PAY:
                tvPay.setTextColor(activity.getResources().getColor(R.color.text_blue));
                break;
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // The early return skips `dismiss`, so a tap on the panel background does nothing.
        if (v.getId() == R.id.LinearLayout_parent) {
            return;
        } else if (v.getId() == R.id.tv_all) {
            if (listener != null) {
                listener.callBack(Listener.Type.ALL);
            }
        } else if (v.getId() == R.id.tv_check) {
            if (listener != null) {
                listener.callBack(Listener.Type.CHECK);
            }
        } else if (v.getId() == R.id.tv_close) {
            if (listener != null) {
                listener.callBack(Listener.Type.CLOSE);
            }
        } else if (v.getId() == R.id.tv_pay) {
            if (listener != null) {
                listener.callBack(Listener.Type.PAY);
            }
        }
        // Reached after any option callback and after root-view taps, so picking an option always
        // closes the popup.
        dismiss();
    }

    public void showSelect(View parent) {
        // Anchored to the parent's window at the bottom edge with no offset.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Receives the chosen join rule; `Type` lists the four rules the popup can report.
     */
    public interface Listener {
        public enum Type {
            ALL, //所有人
            CHECK, //经过我验证
            CLOSE, //禁止加入
            PAY, //支付后加入
        }

        public void callBack(Type type);
    }


}
