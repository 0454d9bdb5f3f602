/*
 * Shows a full-screen popup for picking one of five presence states and reports the pick through a
 * Listener. The constructor inflates the layout, wires the rows in initView and sets the window
 * options. Callers then use setSelect to mark the current state and showSelect to display the
 * popup. A tap on a row fires callBack with the matching Type and then dismisses the popup, while
 * a tap on the dimmed backdrop only dismisses it. onClick does not change the checkboxes; only
 * setSelect does.
 */
package com.garnevio.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garnevio.R;

public class MyUserOnlineSetting extends PopupWindow implements View.OnClickListener {

    /**
     * Receives the chosen state once per row tap, just before the popup is dismissed.
     */
    public interface Listener {

        enum Type {
            ONLINE, OUTLINE, BEBUSY, NOTDISTURB, INVISIBLE
        }

        void callBack(Type type);
    }

    private Listener listener;
    private View rootView;
    protected LinearLayout LinearLayoutParent;
    private LinearLayout lineOnline;//在线
    private LinearLayout lineOutline;//离线
    private LinearLayout lineBeBusy;//忙碌
    private LinearLayout lineNotDisturb;//勿扰
    private LinearLayout lineInvisible;//隐身
    private CheckBox cbOnline;//在线
    private CheckBox cbOutline;//离线
    private CheckBox cbBeBusy;//忙碌
    private CheckBox cbNotDisturb;//勿扰
    private CheckBox cbInvisible;//隐身
    private Activity activity;

    /**
     * listener may be null, and onClick then only dismisses. The layout is inflated with no
     * parent, so the popup's own width and height set below decide its size.
     */
    public MyUserOnlineSetting(Activity context, Listener listener) {
        this.activity = context;
        this.listener = listener;
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_my_user_online_setting, null);
        initView(rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 0xA0000000 is ARGB black with alpha 0xA0 (160 of 255), so the screen behind shows
        // through dimmed.
        ColorDrawable dw = new ColorDrawable(0xA0000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.MSDY_Anim_Bottom);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        // Focusable lets the popup take key events such as back, which closes it.
        this.setFocusable(true);
    }

    /**
     * The rows and both container views share this click listener, so onClick tells them apart by
     * id. The rootView listener is what lets a backdrop tap reach onClick and close the popup. The
     * parent panel's listener makes the panel clickable, so taps on it are consumed there instead
     * of falling through to rootView.
     */
    private void initView(View rootView) {
        rootView.setOnClickListener(this);
        LinearLayoutParent = (LinearLayout) rootView.findViewById(R.id.LinearLayout_parent);
        LinearLayoutParent.setOnClickListener(this);
        lineOnline = (LinearLayout) rootView.findViewById(R.id.line_online);
        lineOutline = (LinearLayout) rootView.findViewById(R.id.line_outline);
        lineBeBusy = (LinearLayout) rootView.findViewById(R.id.line_be_busy);
        lineNotDisturb = (LinearLayout) rootView.findViewById(R.id.line_not_disturb);
        lineInvisible = (LinearLayout) rootView.findViewById(R.id.line_Invisible);
        cbOnline = (CheckBox) rootView.findViewById(R.id.cb_online);
        cbOutline = (CheckBox) rootView.findViewById(R.id.cb_outline);
        cbBeBusy = (CheckBox) rootView.findViewById(R.id.cb_be_busy);
        cbNotDisturb = (CheckBox) rootView.findViewById(R.id.cb_not_disturb);
        cbInvisible = (CheckBox) rootView.findViewById(R.id.cb_invisible);
        lineOnline.setOnClickListener(this);
        lineOutline.setOnClickListener(this);
        lineBeBusy.setOnClickListener(this);
        lineNotDisturb.setOnClickListener(this);
        lineInvisible.setOnClickListener(this);
    }

    /**
     * Clears all five boxes before checking one, so exactly one stays checked; for example,
     * setSelect(BEBUSY) leaves only cbBeBusy ticked. Returns this for chaining, as in new
     * MyUserOnlineSetting(a, l).setSelect(Type.ONLINE).showSelect(anchor). A null type throws in
     * the switch after the boxes have already been cleared.
     */
    public MyUserOnlineSetting setSelect(Listener.Type type) {
        cbOnline.setChecked(false);
        cbOutline.setChecked(false);
        cbBeBusy.setChecked(false);
        cbNotDisturb.setChecked(false);
        cbInvisible.setChecked(false);
        switch (type) {
            case ONLINE:
                cbOnline.setChecked(true);
                break;
            case OUTLINE:
                cbOutline.setChecked(true);
                break;
            case BEBUSY:
                cbBeBusy.setChecked(true);
                break;
            case NOTDISTURB:
                cbNotDisturb.setChecked(true);
                break;
            case INVISIBLE:
                cbInvisible.setChecked(true);
                break;
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any id not matched here, such as the root view's, skips every callback but still reaches
        // dismiss below.
        if (v.getId() == R.id.LinearLayout_parent) {
            // clicks on the content area keep the popup open
            return;
        } else if (v.getId() == R.id.line_online) {//在线
            if (listener != null) {
                listener.callBack(Listener.Type.ONLINE);
            }
        } else if (v.getId() == R.id.line_outline) {//离线
            if (listener != null) {
                listener.callBack(Listener.Type.OUTLINE);
            }
        } else if (v.getId() == R.id.line_be_busy) {//忙碌
            if (listener != null) {
                listener.callBack(Listener.Type.BEBUSY);
            }
        } else if (v.getId() == R.id.line_not_disturb) {//勿扰
            if (listener != null) {
                listener.callBack(Listener.Type.NOTDISTURB);
            }
        } else if (v.getId() == R.id.line_Invisible) {//隐身
            if (listener != null) {
                listener.callBack(Listener.Type.INVISIBLE);
            }
        }
        // Reached for every id except LinearLayout_parent, so a row tap reports and then closes,
        // and a backdrop tap just closes.
        dismiss();
    }

    /**
     * view only supplies the window to attach to. Since the popup fills the screen, BOTTOM with
     * zero offsets places it edge to edge.
     */
    public void showSelect(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
