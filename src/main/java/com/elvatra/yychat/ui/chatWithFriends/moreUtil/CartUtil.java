/*
 * A more-panel entry labelled 名片 that opens the card picker for the current chat contact. It waits
 * for a result under request code 100, and the picked friend comes back in the "data" extra.
 */
package com.elvatra.yychat.ui.chatWithFriends.moreUtil;

import android.content.Intent;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.ui.cardSelect.CardSelectActivity;

public  class CartUtil  extends MoreUtilBase {

    @Override
    public void onClick() {
        Intent intent = new Intent(context, CardSelectActivity.class);
        intent.putExtra("user", sessionContact);
        context.startActivityForResult(intent, 100);
    }

    @Override
    public int getIcon() {
        return R.mipmap.tab_btn_mingpian;
    }

    @Override
    public String getName() {
        return "名片";
    }


    @Override
    protected MsgTypeEnum getType() {
        // Returns no message type.
        return null;
    }
}
