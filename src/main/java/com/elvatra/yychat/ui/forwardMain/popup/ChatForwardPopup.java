/*
 * Full-screen confirm dialog for forwarding one chat message to a contact. It shows the contact's
 * name and avatar with a one-line preview of the message, and reports Listener.ok when confirmed.
 * The message arrives as JSON in content and is parsed once in initView into a MsgEntity, which
 * picks the preview text. Callers build the popup and then call showSelect. Taps on the parent
 * layout or the card are swallowed, while every other tap closes the popup.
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
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.yychat.R;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.db.ContactEntity;

public class ChatForwardPopup extends PopupWindow implements View.OnClickListener {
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

    /**
     * The layout is inflated with a null parent, so its XML root layout params are not applied;
     * the width and height set below decide the size.
     */
    public ChatForwardPopup(Activity activity, Listener listener, ContactEntity itemData, String content) {
        this.activity = activity;
        this.listener = listener;
        this.itemData = itemData;
        this.content = content;
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_chat_forward, null);
        initView(rootView);
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ARGB colour with a partly transparent black, dimming the screen behind the card.
        this.setBackgroundDrawable(new ColorDrawable(0xA0000000));
        this.setAnimationStyle(R.style.MSDY_Anim_Bottom);
        this.setTouchable(true);
        // The window fills the screen, so outside touches do not apply; a background tap is
        // handled in onClick instead. A focusable popup also closes on the back key.
        this.setOutsideTouchable(false);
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
        // Ids starting with "@" get the rounded avatar with ic_bianjitx as placeholder; every
        // other id gets a circle with default_head.
        if (itemData.getId().startsWith("@")) {
            X.image().loadRoundImage(activity, itemData.getHeadImg(), ivLogo, R.mipmap.ic_bianjitx);
        } else {
            X.image().loadCircleImage(activity, itemData.getHeadImg(), ivLogo,
                    R.mipmap.default_head);
        }

        try {
            // Text messages preview their own content, image messages a fixed image label, and any
            // other type a generic label. A parse failure falls back to that generic label, so a
            // bad payload never stops the popup from opening.
            MsgEntity entity = XJsonUtils.getObjectMapper().readValue(content, MsgEntity.class);
            String contentShow;
            if (entity.getType() == MsgTypeEnum.MessageText) {
                contentShow = entity.getContent();
            } else if (entity.getType() == MsgTypeEnum.MessageImage) {
                contentShow = "[图片]";
            } else {
                contentShow = "其他";
            }
            tvMsg.setText(contentShow);
        } catch (Exception e) {
            e.printStackTrace();
            tvMsg.setText("其他");
        }
    }

    @Override
    public void onClick(View v) {
        // The parent layout and the card return early so a tap on them keeps the popup open;
        // cancel and every other view fall through to dismiss().
        if (v.getId() == R.id.LinearLayout_parent) {
            return;
        } else if (v.getId() == R.id.tv_cancel) {
            // Cancel only dismisses the popup
        } else if (v.getId() == R.id.ll_item) {
            return;
        } else if (v.getId() == R.id.tv_Ok) {
            if (listener != null) {
                // This popup has no input field, so ok is always sent with an empty string, before
                // the popup is dismissed.
                listener.callBack(Listener.ok, "");
            }
        }
        dismiss();
    }

    public void showSelect(View parent) {
        // A null parent falls back to the activity's decor view; the popup is anchored to the
        // bottom edge with no offset.
        showAtLocation(parent != null ? parent : activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * The type passed to callBack is one of these constants.
     */
    public interface Listener {
        int cancel = 1;
        int ok = 2;
        void callBack(int type, String data);
    }
}
