/*
 * Full-screen confirm dialog for forwarding a saved collection item to a contact. Unlike the chat
 * version, it has a note field whose text is returned on confirm. Tapping the preview card opens
 * the item's detail screen. content is JSON parsed into a MyCollectionEntity to build the preview,
 * and the raw string is also what the detail screen receives. Callers construct the popup and then
 * call showSelect.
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
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.IYChatUserInfo;
import com.elvatra.yychat.entity.MyCollectionEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.collectionMsgDetails.CollectionMsgDetailsActivity;
import com.elvatra.yychat.utils.YStringUtils;

public class CollectionForwardPopup extends PopupWindow implements View.OnClickListener {
    protected LinearLayout LinearLayoutParent;
    protected ImageView ivLogo;
    protected TextView tvName;
    protected TextView tvMsg;
    protected LinearLayout llItem;
    protected ClearEditText editSend;
    protected TextView tvCancel;
    protected TextView tvOk;

    private Activity activity;
    private Listener listener;
    private View rootView;
    private ContactEntity itemData;
    private String content;

    /**
     * The inflate uses a null parent, so the size comes from the MATCH_PARENT width and height set
     * below, not from the XML root.
     */
    public CollectionForwardPopup(Activity activity, Listener listener, ContactEntity itemData, String content) {
        this.activity = activity;
        this.listener = listener;
        this.itemData = itemData;
        this.content = content;
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_collection_forward, null);
        initView(rootView);
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Partly transparent black ARGB background, dimming the screen behind the card.
        this.setBackgroundDrawable(new ColorDrawable(0xA0000000));
        this.setAnimationStyle(R.style.MSDY_Anim_Bottom);
        this.setTouchable(true);
        // The popup covers the whole screen, so dismissal on a background tap runs through
        // onClick; being focusable also lets the back key and the note field's keyboard work.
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
        editSend = (ClearEditText) rootView.findViewById(R.id.edit_send);
        tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvOk = (TextView) rootView.findViewById(R.id.tv_Ok);
        tvOk.setOnClickListener(this);

        tvName.setText(itemData.getName());
        // Ids starting with "@" take the rounded avatar call with ic_bianjitx as placeholder; all
        // other ids take the circle call with default_head.
        if (itemData.getId().startsWith("@")) {
            X.image().loadRoundImage(activity, itemData.getHeadImg(), ivLogo, R.mipmap.ic_bianjitx);
        } else {
            X.image().loadCircleImage(activity, itemData.getHeadImg(), ivLogo,
                    R.mipmap.default_head);
        }

        try {
            // Type 0 shows the content as is. Any other type puts the image label in front of the
            // content, so type 1 with content "a.jpg" shows the label followed by "a.jpg". A parse
            // failure shows the raw content string.
            MyCollectionEntity entity = XJsonUtils.getObjectMapper().readValue(content, MyCollectionEntity.class);
            String contentShow;
            if (entity.getType()==0) {
                contentShow = entity.getContent();
            } else {
                contentShow = "[图片]" + entity.getContent();
            }
            tvMsg.setText(contentShow);
        } catch (Exception e) {
            e.printStackTrace();
            tvMsg.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        // The parent layout is swallowed so the popup stays open; cancel and unmatched views fall
        // through to dismiss().
        if (v.getId() == R.id.LinearLayout_parent) {
            return;
        } else if (v.getId() == R.id.tv_cancel) {
            // Cancel only dismisses the popup
        } else if (v.getId() == R.id.ll_item) {
            // Opens the detail screen with the raw JSON, an empty second argument, and the current
            // user's head image and name. The name is picked by getReplaceNullStr from the
            // nickname and uid. The early return keeps the popup open behind the new activity.
            IYChatUserInfo user = YChatApp.getInstance_1().getUser();
            String userName = YStringUtils.getReplaceNullStr(user.getNickName(), user.getUid());
            CollectionMsgDetailsActivity.startActivity(activity, content, "", userName, user.getHeadImg());
            return;
        } else if (v.getId() == R.id.tv_Ok) {
            if (listener != null) {
                // The note is sent as typed and may be empty; the callback runs before dismiss().
                listener.callBack(Listener.ok, editSend.getText().toString());
            }
        }
        dismiss();
    }

    public void showSelect(View parent) {
        // A null parent falls back to the activity's decor view; the popup is shown at the bottom
        // with no offset.
        showAtLocation(parent != null ? parent : activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * callBack receives one of these constants as its type.
     */
    public interface Listener {
        int cancel = 1;
        int ok = 2;
        void callBack(int type, String data);
    }
}
