/*
 * A group-chat entry that converts the chat's contact id into the API group id. It opens the group
 * file screen with that id as "groupId" and needs no result.
 */
package com.elvatra.yychat.ui.chatWithFriends.moreUtil;

import android.content.Intent;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.okui.GroupFile.GroupFileActivity;
import com.elvatra.yychat.utils.db.GroupIdUtils;

public class GroupFile extends MoreUtilBase {
    @Override
    public void onClick() {
        String groupId = GroupIdUtils.getApiGroupId(sessionContact.getId());
        context.startActivity(new Intent(context, GroupFileActivity.class).putExtra("groupId", groupId));
    }

    @Override
    public int getIcon() {
        return R.drawable.tab_btn_file;
    }

    @Override
    public String getName() {
        return "群文件";
    }

    @Override
    protected MsgTypeEnum getType() {
        return null;
    }
}
