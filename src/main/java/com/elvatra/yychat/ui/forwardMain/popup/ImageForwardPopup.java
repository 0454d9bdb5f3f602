/*
 * Full-screen confirm dialog for forwarding an image to a contact. It reuses the chat-forward
 * layout, so it has the same views and ids as ChatForwardPopup, but its preview is always the
 * fixed image label. Confirming reports Listener.ok with an empty string and closes the popup.
 * Callers construct it and then call showSelect.
 */
package com.elvatra.yychat.ui.forwardMain.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.db.ContactEntity;

public class ImageForwardPopup extends PopupWindow implements View.OnClickListener {
    protected LinearLayout LinearLayoutParent;
    protected ImageView ivLogo;
    protected TextView tvName;
    protected TextView tvMsg;
    protected LinearLayout llItem;
    protected TextView tvCancel;
    protected TextView tvOk;

    private Activity activity;
    private Listener listener;
    private View rootView;
    private ContactEntity itemData;
    private String content;

    public ImageForwardPopup(Activity activity, Listener listener, ContactEntity itemData, String content) {
        this.activity = activity;
        this.listener = listener;
        this.itemData = itemData;
        this.content = content;
        // Inflated from the chat-forward layout with a null parent; the MATCH_PARENT width and
        // height below set its size.
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_chat_forward, null);
        initView(rootView);
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Partly transparent black ARGB background, dimming the screen behind the card.
        this.setBackgroundDrawable(new ColorDrawable(0xA0000000));
        this.setAnimationStyle(R.style.MSDY_Anim_Bottom);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        // The window is full screen, so background taps close it through onClick; being focusable
        // lets the back key close it.
        this.setFocusable(true);
    }

    private void initView(View rootView) {
        rootView.setOnClickListener(this);
        LinearLayoutParent = (LinearLayout) rootView.findViewById(R.id.LinearLayout_parent);
        LinearLayoutParent.setOnClickListener(this);
        ivLogo = (ImageView) rootView.findViewById(R.id.iv_logo);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvMsg = (TextView) rootView.findViewById(R.id.tv_msg);
        llItem = (LinearLayout) rootView.findViewById(R.id.ll_item);
        llItem.setOnClickListener(this);
        tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvOk = (TextView) rootView.findViewById(R.id.tv_Ok);
        tvOk.setOnClickListener(this);

        tvName.setText(itemData.getName());
        // Ids starting with "@" get the rounded avatar with ic_bianjitx; every other id gets a
        // circle with default_head.
        if (itemData.getId().startsWith("@")) {
            X.image().loadRoundImage(activity, itemData.getHeadImg(), ivLogo, R.mipmap.ic_bianjitx);
        } else {
            X.image().loadCircleImage(activity, itemData.getHeadImg(), ivLogo,
                    R.mipmap.default_head);
        }

        // The preview is the fixed image label whatever content holds.
        String contentShow = "[图片]";
        tvMsg.setText(contentShow);
    }

    @Override
    public void onClick(View v) {
        // Taps on the parent layout and the card return early so the popup stays open; cancel and
        // other views fall through to dismiss().
        if (v.getId() == R.id.LinearLayout_parent) {
            return;
        } else if (v.getId() == R.id.tv_cancel) {
            // Cancel only dismisses the popup
        } else if (v.getId() == R.id.ll_item) {
            return;
        } else if (v.getId() == R.id.tv_Ok) {
            if (listener != null) {
                // With no input field, ok is sent with an empty string before the popup closes.
                listener.callBack(Listener.ok, "");
            }
        }
        dismiss();
    }

    public void showSelect(View parent) {
        // Falls back to the activity's decor view when parent is null, and shows the popup at the
        // bottom with no offset.
        showAtLocation(parent != null ? parent : activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * callBack's type is one of these constants.
     */
    public interface Listener {
        int cancel = 1;
        int ok = 2;
        void callBack(int type, String data);
    }
}
