/*
 * Three-option popup that tells a Listener which row was tapped and then closes itself. It is
 * built like the join-setting popup: the layout is inflated and every row is wired to one onClick.
 * The translucent full-screen window opens from the bottom through showSelect. setSelect may be
 * chained first to mark the current option.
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

/**
 * 功能：群禁言设置
 */
public class GroupSpeakSetting extends PopupWindow implements View.OnClickListener {
    /**
     * One Type value per row: QZ for tv_qz, GL for tv_gl, SY for tv_sy.
     */
    public interface Listener {
        enum Type{
            QZ, GL, SY
        }
        void callBack(Type type);
    }

    private View rootView;
    private Activity activity;
    private Listener listener;
    protected LinearLayout LinearLayoutParent;
    private TextView tvQz;
    private TextView tvGl;
    private TextView tvSy;

    /**
     * Full-screen size lets the 0xA0000000 background dim everything behind the panel. Outside
     * touches are off, so closing on a background tap relies on rootView's own click listener.
     */
    public GroupSpeakSetting(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_speak_setting, null);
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
     * rootView and the panel both route clicks to onClick. The root closes the popup and the panel
     * is ignored, so only taps outside the panel or on a row close it.
     */
    private void initView(View rootView) {
        rootView.setOnClickListener(this);
        LinearLayoutParent =(LinearLayout) rootView.findViewById(R.id.LinearLayout_parent);
        LinearLayoutParent.setOnClickListener(this);

        tvQz =(TextView) rootView.findViewById(R.id.tv_qz);
        tvQz.setOnClickListener(this);
        tvGl =(TextView) rootView.findViewById(R.id.tv_gl);
        tvGl.setOnClickListener(this);
        tvSy =(TextView) rootView.findViewById(R.id.tv_sy);
        tvSy.setOnClickListener(this);
    }

    /**
     * Paints every row color_33 first and then the chosen one colorPrimary, so a repeated call
     * moves the mark rather than adding one. Returns this for chaining. A null type throws on the
     * switch.
     */
    public GroupSpeakSetting setSelect(Listener.Type type){
        tvQz.setTextColor(activity.getResources().getColor(R.color.color_33));
        tvGl.setTextColor(activity.getResources().getColor(R.color.color_33));
        tvSy.setTextColor(activity.getResources().getColor(R.color.color_33));
        switch (type){
            case QZ:
                tvQz.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                break;
            case GL:
                tvGl.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                break;
            case SY:
                tvSy.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                break;
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Clicks on the panel background stop here and keep the popup open.
        if (v.getId() == R.id.LinearLayout_parent) {
            return;
        }
        // Each row notifies the listener when one is set. All non-panel clicks then fall through
        // to dismiss.
        if (v.getId() == R.id.tv_qz) {
            if(listener != null) {
                listener.callBack(Listener.Type.QZ);
            }
        } else if (v.getId() == R.id.tv_gl) {
            if(listener != null) {
                listener.callBack(Listener.Type.GL);
            }
        } else if (v.getId() == R.id.tv_sy) {
            if(listener != null) {
                listener.callBack(Listener.Type.SY);
            }
        }
        dismiss();
    }

    /**
     * Shows at the bottom of parent's window with zero offsets.
     */
    public void showSelect(View parent){
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
