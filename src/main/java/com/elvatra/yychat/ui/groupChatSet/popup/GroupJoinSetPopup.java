/*
 * Full-screen popup that offers four choices and reports the one tapped to a Listener, then
 * closes. The constructor inflates the layout, wires every row to this class's onClick, and sets
 * up a window that dims the screen and slides in from the bottom. Callers can chain setSelect, to
 * mark the current choice, before showSelect. Each tap closes the popup, with or without a
 * callback, except a tap on the inner panel.
 */
package com.elvatra.yychat.ui.groupChatSet.popup;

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

public class GroupJoinSetPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Callback for a chosen row; each Type value matches one of the four TextViews tapped in
     * onClick.
     */
    public interface Listener {
        enum Type{
            ALL, CHECK, CLOSE, PAY
        }
        void callBack(Type type);
    }

    private View rootView;
    private Activity activity;
    private Listener listener;
    protected LinearLayout LinearLayoutParent;
    protected TextView tvAll;
    protected TextView tvCheck;
    protected TextView tvClose;
    protected TextView tvPay;

    /**
     * The window is MATCH_PARENT in both directions, so the translucent dark ColorDrawable covers
     * the whole screen behind the panel. With outside touches off, taps on that dimmed area land
     * on rootView, and rootView's click listener closes the popup. Focusable lets the window take
     * key input.
     */
    public GroupJoinSetPopup(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_group_join_set, null);
        initView(rootView);

        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0xA0000000));
        this.setAnimationStyle(R.style.MSDY_Anim_Bottom);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
    }

    /**
     * Both the root and the panel get this listener. A tap on the dimmed root falls through
     * onClick to dismiss. A tap on the panel's blank space hits LinearLayout_parent and returns
     * early, so it does not close the popup.
     */
    private void initView(View rootView) {
        rootView.setOnClickListener(this);
        LinearLayoutParent =(LinearLayout) rootView.findViewById(R.id.LinearLayout_parent);
        LinearLayoutParent.setOnClickListener(this);

        tvAll =(TextView) rootView.findViewById(R.id.tv_all);
        tvAll.setOnClickListener(this);
        tvCheck =(TextView) rootView.findViewById(R.id.tv_check);
        tvCheck.setOnClickListener(this);
        tvClose =(TextView) rootView.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(this);
        tvPay =(TextView) rootView.findViewById(R.id.tv_pay);
        tvPay.setOnClickListener(this);
    }

    /**
     * Resets all four rows to color_33, then colours only the matching row with colorPrimary, so
     * one row is marked at most. Returns this for chaining, e.g.
     * setSelect(Type.CHECK).showSelect(anchor). The type must not be null, since a switch on a
     * null enum throws NullPointerException.
     */
    public GroupJoinSetPopup setSelect(Listener.Type type){
        tvAll.setTextColor(activity.getResources().getColor(R.color.color_33));
        tvCheck.setTextColor(activity.getResources().getColor(R.color.color_33));
        tvClose.setTextColor(activity.getResources().getColor(R.color.color_33));
        tvPay.setTextColor(activity.getResources().getColor(R.color.color_33));
        switch (type){
            case ALL:
                tvAll.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                break;
            case CHECK:
                tvCheck.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                break;
            case CLOSE:
                tvClose.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                break;
            case PAY:
                tvPay.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                break;
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Panel taps are swallowed here. Every other click, including the dimmed root, reaches
        // dismiss below.
        if (v.getId() == R.id.LinearLayout_parent) {
            return;
        }
        // The listener is optional. With a null listener a row tap only closes the popup.
        if (v.getId() == R.id.tv_all) {
            if(listener != null) {
                listener.callBack(Listener.Type.ALL);
            }
        } else if (v.getId() == R.id.tv_check) {
            if(listener != null) {
                listener.callBack(Listener.Type.CHECK);
            }
        } else if (v.getId() == R.id.tv_close) {
            if(listener != null) {
                listener.callBack(Listener.Type.CLOSE);
            }
        } else if (v.getId() == R.id.tv_pay) {
            if(listener != null) {
                listener.callBack(Listener.Type.PAY);
            }
        }
        dismiss();
    }

    /**
     * Anchored to the bottom of parent's window with no offset. Because the popup is MATCH_PARENT,
     * it fills that window and the animation style plays as it appears.
     */
    public void showSelect(View parent){
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
