/*
 * Static factory that builds outgoing MsgEntity objects for each kind of chat message: text,
 * mention, notice, call record, file, audio, image, video, location, gold packet and transfer
 * receipts, call records and contact cards. Each method checks its required inputs and returns
 * null instead of throwing, so callers must check for null before sending. Simple kinds put a
 * string in content. Rich kinds wrap a detail entity and store it as the content object. Most
 * methods stamp the current user's number as sender from YChatApp.getInstance_1 when the message
 * is built. The location, receipt and call builders leave the sender unset.
 */
package com.elvatra.yychat.chat;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.FriendsFileEntity;
import com.elvatra.yychat.entity.MsgATEntity;
import com.elvatra.yychat.entity.MsgAudioEntity;
import com.elvatra.yychat.entity.MsgCallGroupVideoEntity;
import com.elvatra.yychat.entity.MsgCallVideoEntity;
import com.elvatra.yychat.entity.MsgCardEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgGoldPacketReceiveEntity;
import com.elvatra.yychat.entity.MsgImageEntity;
import com.elvatra.yychat.entity.MsgLocationEntity;
import com.elvatra.yychat.entity.MsgTransferAccountsReceiveEntity;
import com.elvatra.yychat.entity.MsgVideoEntity;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.elvatra.yychat.utils.ImageInfoUtils;
import com.renvaren.base.utils.cloudFile.FileDownUtils;

import java.util.List;

/**
 * 消息工厂，创建消息实体
 */
public class ChatMsgFactory {

    /**
     * 创建消息：文字消息
     */
    public static MsgEntity createMsgText(String mReceiveId, String inputStr) {
        // A null or empty receiver returns null before any entity is built.
        if (TextUtils.isEmpty(mReceiveId)) {
            return null;
        }
        if (TextUtils.isEmpty(inputStr)) {
            return null;
        }

        // Trimmed, then checked again, so "   " gives null and "  hi " is sent as "hi".
        inputStr = inputStr.trim();
        if (TextUtils.isEmpty(inputStr)) {
            return null;
        }

        //消息实体
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setType(MsgTypeEnum.MessageText);
        msgEntity.setContent(inputStr);
        // Read from the logged-in user at build time, so building a message needs a user in the
        // app.
        msgEntity.setSenderImNumber(YChatApp.getInstance_1().getUser().getImNumber());
        msgEntity.setReceiveId(mReceiveId);
        return msgEntity;
    }
    /**
     * 创建消息：@消息
     */
    public static MsgEntity createMsgAT(String mReceiveId, String inputStr, String imNumber) {
        // Same three checks as text messages: empty receiver, empty input, or input that is only
        // whitespace gives null.
        if (TextUtils.isEmpty(mReceiveId)) {
            return null;
        }
        if (TextUtils.isEmpty(inputStr)) {
            return null;
        }

        inputStr = inputStr.trim();
        if (TextUtils.isEmpty(inputStr)) {
            return null;
        }

        //消息实体
        MsgATEntity msgATEntity = new MsgATEntity();
        // The trimmed text and the mentioned user's number travel together in a MsgATEntity stored
        // as the content object, not as plain content.
        msgATEntity.setText(inputStr);
        msgATEntity.setUserId(imNumber);
        //消息实体
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setType(MsgTypeEnum.MessageAT);
        msgEntity.setContentObj(msgATEntity);
        msgEntity.setSenderImNumber(YChatApp.getInstance_1().getUser().getImNumber());
        msgEntity.setReceiveId(mReceiveId);
        return msgEntity;
    }

    /**
     * 创建消息：文件下载通知
     */
    public static MsgEntity createMsgNotice(String mReceiveId, String inputStr) {
        // Same receiver and trimmed-text checks as createMsgText. Only the message type differs.
        if (TextUtils.isEmpty(mReceiveId)) {
            return null;
        }
        if (TextUtils.isEmpty(inputStr)) {
            return null;
        }

        inputStr = inputStr.trim();
        if (TextUtils.isEmpty(inputStr)) {
            return null;
        }
        //消息实体
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setType(MsgTypeEnum.MESSAGEFILEDOWNLOAD);
        msgEntity.setContent(inputStr);
        msgEntity.setSenderImNumber(YChatApp.getInstance_1().getUser().getImNumber());
        msgEntity.setReceiveId(mReceiveId);
        return msgEntity;
    }

    /**
     * 创建消息：通话记录
     */
    public static MsgEntity createMsgVoice(String mReceiveId, String inputStr) {
        // Despite the method name, the message is tagged MessageCallRecord, with the trimmed text
        // as content.
        if (TextUtils.isEmpty(mReceiveId)) {
            return null;
        }
        if (TextUtils.isEmpty(inputStr)) {
            return null;
        }

        inputStr = inputStr.trim();
        if (TextUtils.isEmpty(inputStr)) {
            return null;
        }
        //消息实体
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setType(MsgTypeEnum.MessageCallRecord);
        msgEntity.setContent(inputStr);
        msgEntity.setSenderImNumber(YChatApp.getInstance_1().getUser().getImNumber());
        msgEntity.setReceiveId(mReceiveId);
        return msgEntity;
    }

    /**
     * 创建消息：文件
     */
    public static MsgEntity createMsgFile(String mReceiveId, FriendsFileEntity friendsFileEntity) {
        // Requires a receiver and a file entity. The file entity becomes the content object
        // unchanged.
        if (TextUtils.isEmpty(mReceiveId)) {
            return null;
        }
        if (friendsFileEntity == null) {
            return null;
        }
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setType(MsgTypeEnum.MessageFile);
        msgEntity.setContentObj(friendsFileEntity);
        msgEntity.setSenderImNumber(YChatApp.getInstance_1().getUser().getImNumber());
        msgEntity.setReceiveId(mReceiveId);
        return msgEntity;
    }

    /**
     * Sets only receiver, sender and content object from the given audio entity.
     */
    public static MsgEntity createMsgAudio(String mReceiveId, MsgAudioEntity msgAudioEntity) {
        if (TextUtils.isEmpty(mReceiveId)) {
            return null;
        }
        if (msgAudioEntity == null) {
            return null;
        }
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setReceiveId(mReceiveId);
        msgEntity.setSenderImNumber(YChatApp.getInstance_1().getUser().getImNumber());
        msgEntity.setContentObj(msgAudioEntity);
        return msgEntity;
    }

    /**
     * Needs a receiver and a non-empty path. Width and height of 0 ask the factory to find or
     * default the size.
     */
    public static MsgEntity createMsgImage(String mReceiveId, String path, int w, int h) {
        if (TextUtils.isEmpty(mReceiveId)) {
            return null;
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // The size is measured only when both sides are 0 and the path is not an http URL. For
        // example, 0x0 with a local file path reads the file's size, while 0x0 with an http URL
        // skips ahead to the defaults.
        if (w == 0 && h == 0 && !FileDownUtils.isHttp(path)) {
            int[] arr = ImageInfoUtils.getImageScreenSize(path);
            w = arr[0];
            h = arr[1];
        }

        // Each side falls back to 500 on its own. For example, w=320 with h=0 gives 320x500, and a
        // lookup that returns zeros gives 500x500.
        if (w == 0) {
            w = 500;
        }
        if (h == 0) {
            h = 500;
        }

        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setReceiveId(mReceiveId);
        MsgImageEntity msgImageEntity = new MsgImageEntity();
        msgImageEntity.setUrl(path);
        msgImageEntity.setWidth(w);
        msgImageEntity.setHeight(h);
        msgEntity.setSenderImNumber(YChatApp.getInstance_1().getUser().getImNumber());
        msgEntity.setContentObj(msgImageEntity);

        return msgEntity;
    }

    /**
     * Same checks and size rules as createMsgImage, plus duration and a cover image URL copied as
     * given.
     */
    public static MsgEntity createMsgVideo(String mReceiveId, String path, int w, int h, long duration, String imageUrl) {
        if (TextUtils.isEmpty(mReceiveId)) {
            return null;
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // The size is read from the video path with the same image-size helper used for pictures.
        if (w == 0 && h == 0&& !FileDownUtils.isHttp(path)) {
            int[] arr = ImageInfoUtils.getImageScreenSize(path);
            w = arr[0];
            h = arr[1];
        }

        if (w == 0) {
            w = 500;
        }
        if (h == 0) {
            h = 500;
        }

        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setReceiveId(mReceiveId);
        MsgVideoEntity msgVideoEntity = new MsgVideoEntity();
        msgVideoEntity.setUrl(path);
        msgVideoEntity.setWidth(w);
        msgVideoEntity.setHeight(h);
        msgVideoEntity.setDuration(duration);
        msgVideoEntity.setImageUrl(imageUrl);
        msgEntity.setContentObj(msgVideoEntity);
        msgEntity.setSenderImNumber(YChatApp.getInstance_1().getUser().getImNumber());
        return msgEntity;
    }

    /**
     * Builds a location message from an activity result Intent. Needs a receiver and a non-null
     * Intent.
     */
    public static MsgEntity createMsgLocation(String mReceiveId, Intent data) {
        if (TextUtils.isEmpty(mReceiveId)) {
            return null;
        }
        if (data == null) {
            return null;
        }

        MsgLocationEntity msgLocationEntity = new MsgLocationEntity();
        // Reads the extras "address", "lat", "lon" and "pic" as strings; a missing extra comes
        // through as null.
        msgLocationEntity.setAddress(data.getStringExtra("address"));
        msgLocationEntity.setLat(data.getStringExtra("lat"));
        msgLocationEntity.setLon(data.getStringExtra("lon"));
        msgLocationEntity.setPic(data.getStringExtra("pic"));
        //消息实体
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setReceiveId(mReceiveId);
        msgEntity.setContentObj(msgLocationEntity);
        return msgEntity;
    }

    /**
     * Needs receiver, id and msgId. The note and money may be empty and are copied as they are.
     */
    public static MsgEntity createMsgGoldPacketReceive(String mReceiveId, String id, String note, String money, String msgId) {
        if (TextUtils.isEmpty(mReceiveId)) {
            return null;
        }
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        if (TextUtils.isEmpty(msgId)) {
            return null;
        }

        MsgGoldPacketReceiveEntity msgGoldPacketReceiveEntity = new MsgGoldPacketReceiveEntity();
        msgGoldPacketReceiveEntity.setId(id);
        msgGoldPacketReceiveEntity.setNote(note);
        msgGoldPacketReceiveEntity.setMoney(money);
        // A new receipt always starts in state 1.
        msgGoldPacketReceiveEntity.setState(1);
        msgGoldPacketReceiveEntity.setMsgId(msgId);

        //消息实体
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setReceiveId(mReceiveId);
        msgEntity.setContentObj(msgGoldPacketReceiveEntity);
        return msgEntity;
    }

    /**
     * Same checks and fields as the gold packet receipt, but wrapped in a transfer receipt entity.
     */
    public static MsgEntity createMsgTransferAccountsReceive(String mReceiveId, String id, String note, String money, String msgId) {
        if (TextUtils.isEmpty(mReceiveId)) {
            return null;
        }
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        if (TextUtils.isEmpty(msgId)) {
            return null;
        }

        MsgTransferAccountsReceiveEntity msgTransferAccountsReceiveEntity = new MsgTransferAccountsReceiveEntity();
        msgTransferAccountsReceiveEntity.setId(id);
        msgTransferAccountsReceiveEntity.setNote(note);
        msgTransferAccountsReceiveEntity.setMoney(money);
        // Like the gold packet receipt, state starts at 1.
        msgTransferAccountsReceiveEntity.setState(1);
        msgTransferAccountsReceiveEntity.setMsgId(msgId);

        //消息实体
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setReceiveId(mReceiveId);
        msgEntity.setContentObj(msgTransferAccountsReceiveEntity);
        return msgEntity;
    }
    /**
     * Only the receiver is checked. The msgId may be null and is set on the outer entity, while
     * mStyle becomes the inner entity's type.
     */
    public static MsgEntity createCallVideo(String mReceiveId, String msgId, int mStyle, long startTime, long endTime) {
        if (TextUtils.isEmpty(mReceiveId)) {
            return null;
        }
        MsgCallVideoEntity msgCallVideoEntity = new MsgCallVideoEntity();
        msgCallVideoEntity.setType(mStyle);
        msgCallVideoEntity.setStartTime(startTime);
        msgCallVideoEntity.setEndTime(endTime);
        //消息实体
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setMsgId(msgId);
        msgEntity.setReceiveId(mReceiveId);
        msgEntity.setContentObj(msgCallVideoEntity);
        return msgEntity;
    }

    /**
     * Only the receiver is checked. The msgId goes on both the inner and outer entity, and time is
     * set on the outer one.
     */
    public static MsgEntity createCallGroupVideo(String mReceiveId, String msgId, long time, int mStyle, List<MsgCallGroupVideoEntity.JoinEntity> joinList) {
        if (TextUtils.isEmpty(mReceiveId)) {
            return null;
        }
        MsgCallGroupVideoEntity msgCallGroupVideoEntity = new MsgCallGroupVideoEntity();
        msgCallGroupVideoEntity.setType(mStyle);
        msgCallGroupVideoEntity.setMsgId(msgId);
        msgCallGroupVideoEntity.setJoinList(joinList);
        //消息实体
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setMsgId(msgId);
        msgEntity.setReceiveId(mReceiveId);
        msgEntity.setTime(time);
        msgEntity.setContentObj(msgCallGroupVideoEntity);
        return msgEntity;
    }
    /**
     * 创建消息：名片
     */
    public static MsgEntity createMsgCarad(String mReceiveId, FriendEntity.DetailsListBean inputStr) {

        // The friend details are not checked, so a null argument throws NullPointerException here.
        // Logo, nickname, IM number and user id are copied into the card.
        MsgCardEntity msgCardEntity = new MsgCardEntity();
        msgCardEntity.setImagePath(inputStr.getUserLogo());
        msgCardEntity.setName(inputStr.getNickName());
        msgCardEntity.setImNumber(inputStr.getImNumber());
        msgCardEntity.setImUserId(inputStr.getUserId());
        //消息实体
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setType(MsgTypeEnum.MessageAT);
        msgEntity.setContentObj(msgCardEntity);
        msgEntity.setSenderImNumber(YChatApp.getInstance_1().getUser().getImNumber());
        msgEntity.setReceiveId(mReceiveId);
        return msgEntity;
    }
}
