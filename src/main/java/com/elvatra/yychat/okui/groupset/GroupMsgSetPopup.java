/*
 * Shows a full-screen popup, slid in from the bottom, where the user picks one of four
 * group-message receive options; the pick is reported through Listener. The caller builds it with
 * a Listener, may call setSelect to highlight the current option, then calls showSelect. setSelect
 * returns the popup, so these calls chain. Each option tap sends its Listener.Type and dismisses
 * the popup, while taps on the panel container are swallowed so the popup stays open.
 */
package com.elvatra.yychat.okui.groupset;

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
 * 群消息接受弹窗
 */
public class GroupMsgSetPopup extends PopupWindow implements View.OnClickListener {
    protected LinearLayout LinearLayoutParent;
    protected TextView tvAll;
    protected TextView tvCheck;
    protected TextView tvClose;
    protected TextView tvPay;

    /**
     * May be null: every callback site checks it, and the popup still dismisses without it.
     */
    private Listener listener;
    /**
     * Held only to read colors from resources in setSelect.
     */
    private Activity activity;
    private View rootView;

    public GroupMsgSetPopup(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_group_msg_set, null);
        initView(rootView);
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0xa0000000));
        this.setAnimationStyle(R.style.MSDY_Anim_Bottom);
        this.setTouchable(true);
        // Focusable, so the popup takes key input such as Back. Outside touches are off, and
        // because the popup fills the screen, closing it by a tap relies on the root view's own
        // click listener.
        this.setOutsideTouchable(false);
        this.setFocusable(true);

    }

    private void initView(View v) {
        // The root view also routes clicks to onClick, where any view that is neither an option
        // nor the panel goes straight to dismiss.
        v.setOnClickListener(this);
        LinearLayoutParent = (LinearLayout) v.findViewById(R.id.LinearLayout_parent);
        LinearLayoutParent.setOnClickListener(this);
        tvAll = (TextView) v.findViewById(R.id.tv_all);
        tvAll.setOnClickListener(this);
        tvCheck = (TextView) v.findViewById(R.id.tv_check);
        tvCheck.setOnClickListener(this);
        tvClose = (TextView) v.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(this);
        tvPay = (TextView) v.findViewById(R.id.tv_pay);
        tvPay.setOnClickListener(this);
    }

    /**
     * Resets all four options to the normal color first, so exactly one ends up highlighted. type
     * must not be null, since a switch on a null enum throws NullPointerException.
     */
    public GroupMsgSetPopup setSelect(Listener.Type type) {
        tvAll.setTextColor(activity.getResources().getColor(R.color.color_33));
        tvCheck.setTextColor(activity.getResources().getColor(R.color.color_33));
        tvClose.setTextColor(activity.getResources().getColor(R.color.color_33));
        tvPay.setTextColor(activity.getResources().getColor(R.color.color_33));
        switch (type) {
            case ALL:
                tvAll.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                break;
            case ONLYNUM:
                tvCheck.setTextColor(activity.getResources().getColor(R.color.colorPrimary));

                break;
            case NO:
                tvClose.setTextColor(activity.getResources().getColor(R.color.colorPrimary));

                break;
            case CANCLE:
                tvPay.setTextColor(activity.getResources().getColor(R.color.colorPrimary));

                break;
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        // Taps on the panel itself return before dismiss, which keeps the popup open.
        if (view.getId() == R.id.LinearLayout_parent) {
            return;
        }
        // Maps tv_all to ALL, tv_check to ONLYNUM, tv_close to NO and tv_pay to CANCLE, the same
        // mapping setSelect uses for highlighting.
        if (view.getId() == R.id.tv_all) {
            if (listener != null) {
                listener.callBack(Listener.Type.ALL);
            }
        } else if (view.getId() == R.id.tv_check) {
            if (listener != null) {
                listener.callBack(Listener.Type.ONLYNUM);
            }
        } else if (view.getId() == R.id.tv_close) {
            if (listener != null) {
                listener.callBack(Listener.Type.NO);
            }
        } else if (view.getId() == R.id.tv_pay) {
            if (listener != null) {
                listener.callBack(Listener.Type.CANCLE);
            }
        }
        // Reached by every click except the panel's, including the root view's, so the popup
        // closes with or without a callback.
        dismiss();
    }

    /**
     * 回调接口
     */
    public interface Listener {

        public void callBack(GroupMsgSetPopup.Listener.Type type);

        public enum Type {
            //接收并提示
            ALL,
            ONLYNUM,
            //不接收
            NO,
            CANCLE
        }

    }

    public void showSelect(View v) {
        // v only supplies the window to attach to; the popup sits at the bottom with no offset.
        this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
