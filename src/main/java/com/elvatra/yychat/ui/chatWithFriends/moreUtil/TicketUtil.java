/*
 * Supplies an icon, a label and a tap action that posts a GroupTicketEvent and then shows a
 * confirmation toast.
 */
package com.elvatra.yychat.ui.chatWithFriends.moreUtil;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.event.GroupTicketEvent;

import org.greenrobot.eventbus.EventBus;

public class TicketUtil extends MoreUtilBase {
    @Override
    public int getIcon() {
        return R.drawable.tab_btn_jipiao;
    }

    @Override
    public String getName() {
        return "飞机票";
    }

    @Override
    protected MsgTypeEnum getType() {
        return null;
    }

    @Override
    public void onClick() {
        // Posted on EventBus's default instance, so only subscribers registered on that instance
        // receive it; the toast is shown after post returns.
        EventBus.getDefault().post(new GroupTicketEvent());
        XToastUtil.showToast("飞机票已复制到粘贴板");
    }
}
