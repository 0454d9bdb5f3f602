/*
 * Bottom-sheet dialog offering a voice call, a video call or cancel for one contact. The
 * constructor sets the layout and wires the three buttons, and onCreate stretches the window to
 * full width at the bottom of the screen. show(ContactEntity) stores the contact that the voice
 * button later passes on. Every tap ends in dismiss, whichever option was picked.
 */
package com.elvatra.yychat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.okui.VoiceConversation.VoiceConversationActivity;

public class FriendsConversationDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private TextView tvVoice;
    private TextView tvVideo;
    private TextView tvCancel;
    private ContactEntity contactEntity;

    /**
     * Private, so callers always get the bottom theme. init runs here, before onCreate, so the
     * views exist as soon as the dialog is built.
     */
    private FriendsConversationDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context =context;
        init();
    }

    public FriendsConversationDialog(Context context) {
        this(context, R.style.AppTheme_dialog_buttom);
    }

    private void init(){
        this.setContentView(R.layout.dialog_friend_chat);
        this.setCancelable(true);
        initView();
    }

    private void initView() {
        tvVoice=(TextView)findViewById(R.id.tv_voice);
        tvVideo=(TextView)findViewById(R.id.tv_video);
        tvCancel=(TextView)findViewById(R.id.tv_cancel);
        tvVoice.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width MATCH_PARENT with bottom gravity makes the sheet span the screen from edge to
        // edge. The edited params only take effect once they are written back with setAttributes.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setDimAmount(0.5f); // window背景变暗
        this.getWindow().setAttributes(lp);
    }

   @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_voice) {
            // Voice starts the call screen with the stored contact and type 1. If the inherited
            // show() was used instead of show(ContactEntity), the contact extra is null.
            Intent intent = new Intent(context, VoiceConversationActivity.class);
            intent.putExtra("contactEntity", contactEntity);
            intent.putExtra("type",1);
            context.startActivity(intent);

        } else if (i == R.id.tv_video) {
            XToastUtil.showToast("暂未开通视频通话");

        } else if (i == R.id.tv_cancel) {

        }
        // This runs for all three buttons, so cancel needs no branch body of its own.
        dismiss();
    }

    public void show(ContactEntity contactEntity) {
        this.contactEntity=contactEntity;
        super.show();
    }
}
