/*
 * Drives one conversation. init binds the contact, clears its unread count, loads the newest page
 * of history and subscribes to incoming messages through YChatApp's message manager; detachView
 * unsubscribes again. History is paged backwards by the earliestTime cursor: the first non-empty
 * page replaces the view's list, and later pages are put in front. The send methods wrap text,
 * audio, images or a location in a MsgEntity addressed to the contact and pass it to the same
 * manager, while incoming messages reach the view through messageArrived. init must run before any
 * other method, since they all dereference contacts.
 */
package com.elvatra.yychat.uiold.chat;

import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.ChatCallback;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgAudioEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgImageEntity;
import com.elvatra.yychat.entity.MsgLocationEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Collections;
import java.util.List;

/**
 * 聊天详情
 */
public class ChatPresenter extends XBasePresenter<ChatView> implements ChatCallback {
    private ContactEntity contacts;


    /**
     * A cursor for paging: each refresh asks for messages older than this time and then moves it
     * back.
     */
    long earliestTime;// 最早消息时间
    boolean isFirst = true; // 第一次加载

    public void init(ContactEntity contacts) {
        this.contacts = contacts;
        //清除未读数量
        this.contacts.setUnreadMsgNum(0);
        YChatApp.getInstance_1().getMessage().cleanUnread(contacts.getId());

        // Starting at the current time makes the first refresh return the newest messages.
        earliestTime = System.currentTimeMillis();
        refresh();
        YChatApp.getInstance_1().getMessage().addMsgCanback(this.contacts.getId(), this);

    }

    public void refresh() {
        List<MsgEntity> msg = YChatApp.getInstance_1().getMessage().findHistoryMsg(earliestTime, contacts.getId());
        if (msg != null && msg.size() > 0) {
            // After reversal, index 0 holds what was last in the returned list, and its time
            // becomes the next cursor; for example, times [300, 200, 100] become [100, 200, 300]
            // and earliestTime becomes 100.
            Collections.reverse(msg);
            earliestTime = msg.get(0).getTime();
            // Only the first non-empty page replaces the list; an empty first result leaves
            // isFirst true.
            if (isFirst) {
                isFirst = false;
                getView().setMessages(msg);
            } else {
                getView().addMessagesToStart(msg);
            }
        }
        // Called whether or not a page was found.
        getView().onFinished();
    }

    @Override
    public void messageArrived(MsgEntity msg) {
        // The view may already be detached when a message arrives, so it is checked first.
        if (getView() != null) {
            getView().receiveMessage(msg);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribes with the same contact id used in init, so init must have run.
        YChatApp.getInstance_1().getMessage().removeMsgCanback(contacts.getId(), this);
    }

    public void sendText(String text) {
        MsgEntity msg = new MsgEntity();
        // Only text sets the type here; the other send methods set only the content object.
        msg.setType(MsgTypeEnum.MessageText);
        msg.setContent(text);
        msg.setReceiveId(contacts.getId());
        YChatApp.getInstance_1().getMessage().send(msg);
    }

    /**
     * 发语音
     */
    public void sendAudio(MsgAudioEntity recordEntity) {
        MsgEntity msg = new MsgEntity();
        msg.setReceiveId(contacts.getId());
        msg.setContentObj(recordEntity);
        YChatApp.getInstance_1().getMessage().send(msg);
    }

    /**
     * 发图片
     */
    public void sendMedia(List<LocalMedia> medias) {
        // One message is sent for each picked item, in selection order.
        for (int i = 0; i < medias.size(); i++) {
            LocalMedia entity = medias.get(i);
            MsgEntity msg = new MsgEntity();
            msg.setReceiveId(contacts.getId());
            MsgImageEntity image = new MsgImageEntity();
            // The local file path is stored as the image URL, together with the picked width and
            // height.
            image.setUrl(entity.getPath());
            image.setWidth(entity.getWidth());
            image.setHeight(entity.getHeight());
            msg.setContentObj(image);
            YChatApp.getInstance_1().getMessage().send(msg);
        }

    }

    public void sendLocation(MsgLocationEntity location) {
        MsgEntity msg = new MsgEntity();
        msg.setReceiveId(contacts.getId());
        msg.setContentObj(location);
        YChatApp.getInstance_1().getMessage().send(msg);
    }

    @Override
    public void delLocalMsgActtion(MsgEntity msg) {
    }

}
