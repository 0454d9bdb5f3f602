/*
 * Adds a voice-call item to the chat's extra-function panel, tagged with the call-record message
 * type.
 */
package com.elvatra.yychat.ui.storeCustomerService;

import android.content.Intent;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.okui.VoiceConversation.VoiceConversationActivity;

public class VoiceUtil extends MoreUtilBase {
    @Override
    protected MsgTypeEnum getType() {
        return MsgTypeEnum.MessageCallRecord;
    }

    @Override
    public void onClick() {
        // Opens the voice call screen for the current session contact, passing type 1 as an extra.
        Intent intent = new Intent(context, VoiceConversationActivity.class);
        intent.putExtra("contactEntity", sessionContact);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    @Override
    public int getIcon() {
        return R.mipmap.tab_btn_voicecall;
    }

    @Override
    public String getName() {
        return "语音通话";
    }
}
