/*
 * Base for an entry in a chat's extra-actions panel. Subclasses supply an icon resource, a label,
 * a message type and a click action. The three setters inject the app, the hosting Activity and
 * the current conversation contact, and must run before onClick uses those fields.
 */
package com.elvatra.yychat.chat;

import android.app.Activity;
import androidx.annotation.DrawableRes;

import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.db.ContactEntity;

public abstract class MoreUtilBase {
    protected YChatApp yChatApp;
    protected Activity context;
    protected ContactEntity sessionContact;

    public void setSessionContact(ContactEntity sessionContact) {
        this.sessionContact = sessionContact;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public void setYChatApp(YChatApp yChatApp) {
        this.yChatApp = yChatApp;
    }

    @DrawableRes
    public abstract int getIcon();

    public abstract String getName();

    public abstract void onClick();

    protected abstract MsgTypeEnum getType();
}
