package com.elvatra.yychat.ui.chatWithFriends.moreUtil;

import android.content.Intent;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.Configure;
import com.elvatra.yychat.common.MsgTypeEnum;

/**
 * "文件" entry of the chat "more" panel: picks any file; the chat screen uploads and sends it on
 * request code 26640.
 */
public class FlieUtil extends MoreUtilBase {

    @Override
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        context.startActivityForResult(intent, Configure.SELECT_FILE_RESULT);
    }

    @Override
    public int getIcon() {
        return R.drawable.tab_btn_file;
    }

    @Override
    public String getName() {
        return "文件";
    }

    @Override
    protected MsgTypeEnum getType() {
        return MsgTypeEnum.MessageFile;
    }
}
