/*
 * Drives a single-conversation chat screen for one contact. The two-argument init binds the
 * presenter to the contact, clears its unread count, loads the newest history page and registers
 * this object as the message callback for that contact; detachView removes the registration. Older
 * history is paged backwards through the earliestTime cursor. Outgoing text and media are built by
 * ChatMsgFactory and handed to SendChatMsgUtils.sendMsg. Red packet, gold packet and transfer
 * messages are claimed through the server while unclaimed, then marked claimed locally before
 * their details screen opens.
 */
package com.elvatra.yychat.ui.bestieRangeChatGroup;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.chat.ChatCallback;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.MsgAudioEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgGoldPacketEntity;
import com.elvatra.yychat.entity.MsgGoldPacketReceiveEntity;
import com.elvatra.yychat.entity.MsgRedPacketEntity;
import com.elvatra.yychat.entity.MsgRedPacketReceiveEntity;
import com.elvatra.yychat.entity.MsgTransferAccountsEntity;
import com.elvatra.yychat.entity.MsgTransferAccountsReceiveEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.friendTransferAccountsDetails.FriendTransferAccountsDetailsActivity;
import com.elvatra.yychat.ui.goldPacketDetails.GoldPacketDetailsActivity;
import com.elvatra.yychat.ui.redPacketGroupDetails.RedPacketGroupDetailsActivity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.HashMapUtils;
import com.elvatra.yychat.utils.ImageInfoUtils;
import com.elvatra.yychat.utils.db.GroupIdUtils;
import com.elvatra.yychat.utils.db.SendChatMsgUtils;
import com.elvatra.yychat.utils.db.YDbManagerUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.view.SelectImageView;
import com.renvaren.emoji.OnBigEmojiClickDefaultView;
import com.renvaren.emoji.OnBigEmojiLoadDefaultView;
import com.renvaren.emoji.OnBigEmojiLoadTabIcon;
import com.renvaren.emoji.YEmoji;
import com.renvaren.emoji.entity.BigEmojiEntity;
import com.renvaren.emoji.entity.BigEmojiGroupEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 绑定聊天界面
 */
public class BestieRangeChatGroupPresenter extends BasePresenter<BestieRangeChatGroupView> implements ChatCallback {
    /**
     * Set only by the two-argument init; every send, load and claim method dereferences it, so
     * none of them may run before init.
     */
    private YChatApp yChatApp;
    /**
     * The conversation partner; its id keys history lookups, callback registration and every
     * outgoing message.
     */
    private ContactEntity contacts;
    /**
     * Stays true until the first non-empty history page arrives, so that page replaces the list
     * and every later page is prepended.
     */
    boolean isFirst = true;
    /**
     * Paging cursor: starts at the current time in init and is then moved to the time of the
     * oldest message loaded so far.
     */
    long earliestTime;

    /**
     * 初始化表情
     */
    public void initBigEmoji() {
        // Clearing first keeps repeated calls from stacking duplicate groups in the shared YEmoji
        // instance.
        YEmoji.getInstance().clear();
        // Builds 10 tab groups of 30 entries each, named "tab0".."tab9" and "表情0".."表情29", all
        // pointing at the same image address.
        for (int i = 0; i < 10; i++) {
            BigEmojiGroupEntity groupEntity = new BigEmojiGroupEntity();
            groupEntity.setName("tab" + i);
            groupEntity.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545804196551&di=c07f9bd2c4863cc5dec18fc5848ce806&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dshijue1%252C0%252C0%252C294%252C40%2Fsign%3D5c7837e5a551f3ded7bfb127fc879a6a%2Fb58f8c5494eef01ffb47e7eaeafe9925bc317d4a.jpg");
            List<BigEmojiEntity> list = new ArrayList<>();
            groupEntity.setList(list);
            for (int j = 0; j < 30; j++) {
                BigEmojiEntity emojiEntity = new BigEmojiEntity();
                emojiEntity.setName("表情" + j);
                emojiEntity.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545804196551&di=c07f9bd2c4863cc5dec18fc5848ce806&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dshijue1%252C0%252C0%252C294%252C40%2Fsign%3D5c7837e5a551f3ded7bfb127fc879a6a%2Fb58f8c5494eef01ffb47e7eaeafe9925bc317d4a.jpg");
                list.add(emojiEntity);
            }
            YEmoji.getInstance().add(groupEntity);
        }
        // The loaders below tell YEmoji how to draw a tab icon and an entry's image and caption
        // using the presenter's context.
        YEmoji.getInstance().setOnBigEmojiLoadTabIcon(new OnBigEmojiLoadTabIcon() {
            @Override
            public void loadImg(ImageButton btnTab, BigEmojiGroupEntity entity, int position) {
                X.image().loadCenterImage(mContext, entity.getUrl(), btnTab, position);
            }
        });
        YEmoji.getInstance().setOnBigEmojiLoadDefaultView(new OnBigEmojiLoadDefaultView() {
            @Override
            public void loadView(BigEmojiEntity entity, ImageView ivImg, TextView tvContent) {
                X.image().loadFitImage(mContext, entity.getUrl(), ivImg);
                tvContent.setText(entity.getName());
            }
        });
        // Tapping an entry sends its URL as an image message through sendImage, with the entry's
        // position passed in both size arguments.
        YEmoji.getInstance().setOnBigEmojiClickDefaultView(new OnBigEmojiClickDefaultView() {
            @Override
            public void click(View view, BigEmojiEntity entity, int position) {
                sendImage(entity.getUrl(), position, position);
            }
        });
    }

    /**
     * Left empty; all setup happens in the two-argument init, which the screen must call instead.
     */
    @Override
    public void init(Intent intent) {
    }

    /**
     * 初始化界面
     *
     * @param contacts 聊天人DB联系人信息
     */
    public void init(ContactEntity contacts, YChatApp yChatApp) {
        // Fields are assigned before refresh because refresh reads yChatApp, contacts and
        // earliestTime; the callback is registered last, after the first page is already on
        // screen.
        this.yChatApp = yChatApp;
        this.contacts = contacts;
        // Unread state is reset both on the contact object and in the message store, so the two
        // stay in step.
        this.contacts.setUnreadMsgNum(0);
        yChatApp.getMessage().cleanUnread(this.contacts.getId());
        // Starting the cursor at the current time makes the first refresh return the most recent
        // page.
        earliestTime = System.currentTimeMillis();
        refresh();
        yChatApp.getMessage().addMsgCanback(this.contacts.getId(), this);
    }



    /**
     * 刷新
     */
    public void refresh() {
        // Nothing loads and the cursor does not move while no view is attached.
        if (getView() == null) {
            return;
        }
        // The returned page is reversed for display, and its first entry after reversal becomes
        // the new cursor, so each call reaches further back; for times 100, 200, 300 after
        // reversal, earliestTime becomes 100. A null or empty page leaves both the view and the
        // cursor unchanged.
        List<MsgEntity> list = yChatApp.getMessage().findHistoryMsg(earliestTime, contacts.getId());
        if (list != null && list.size() > 0) {
            Collections.reverse(list);
            earliestTime = list.get(0).getTime();
            if (isFirst) {
                isFirst = false;
                getView().setMessages(list);
            } else {
                getView().addMessagesToStart(list);
            }
        }
    }
    /**
     * Reloads the newest page and replaces the whole list; it does not touch earliestTime or
     * isFirst, so a following refresh still continues from the older cursor.
     */
    public void refreshData() {
        if (getView() == null) {
            return;
        }
        // Queried from the current time rather than the cursor, so messages that arrived after
        // init are included.
        List<MsgEntity> list = yChatApp.getMessage().findHistoryMsg(System.currentTimeMillis(), contacts.getId());
        if (!EmptyUtils.isEmpty(list)) {
            Collections.reverse(list);
            getView().setMessages(list);
        }
    }




    /** 消息回调 接口 *****************************************************/
    /**
     * 收到消息
     *
     * @param msgEntity
     */
    @Override
    public void messageArrived(MsgEntity msgEntity) {
        // Message-store callbacks that arrive with no view attached are dropped, not queued.
        if (getView() == null) return;
        getView().receiveMessage(msgEntity);
    }

    @Override
    public void delLocalMsgActtion(MsgEntity msgEntity) {
        // Same guard as messageArrived; the view removes the message from its list.
        if (getView() == null) return;
        getView().delMessage(msgEntity);
    }

    @Override
    public void detachView() {
        // Unregistering stops the message store from calling back into this presenter; it reads
        // contacts, so it assumes init has already run.
        super.detachView();
        yChatApp.getMessage().removeMsgCanback(contacts.getId(), this);
    }

    /**
     * 发送文本消息
     *
     * @param text
     */
    public void sendText(String text) {
        // Every send method addresses the message to contacts.getId() and leaves storage and
        // delivery to SendChatMsgUtils.sendMsg.
        MsgEntity msgEntity = ChatMsgFactory.createMsgText(contacts.getId(), text);
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    /**
     * 发送语音
     *
     * @param mp3
     */
    public void sendAudio(MsgAudioEntity mp3) {
        MsgEntity msgEntity = ChatMsgFactory.createMsgAudio(contacts.getId(), mp3);
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    /**
     * 发送媒体文件
     *
     * @param selectList
     */
    public void sendMedia(List<LocalMedia> selectList) {
        // Each selected item is sent as its own message in list order; items that are neither
        // image nor video are skipped.
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);
            if (PictureMimeType.ofImage() == PictureMimeType.getMimeType(media.getMimeType())) {
                // GIFs always keep their original path. For other images the compressed path wins
                // over the cropped path when both are set, and the original is used when neither
                // is.
                if (!media.getPath().toLowerCase().endsWith(".gif")) {
                    if (media.isCompressed()) {
                        media.setPath(media.getCompressPath());
                    } else if (media.isCut()) {
                        media.setPath(media.getCutPath());
                    }
                }
                sendImage(media.getPath(), media.getWidth(), media.getHeight());
            } else if (PictureMimeType.ofVideo() == PictureMimeType.getMimeType(media.getMimeType())) {
                String path = media.getPath();
                // A thumbnail path is requested first; if no file exists there, one is generated
                // from the video.
                String thumbnail = X.rx().getVideoThumbnails(path);
                if (!new File(thumbnail).isFile()) {
                    thumbnail = SelectImageView.createVideoThumbnail(mContext, path);
                }
                long duration = media.getDuration();
                // The video's width and height are taken from the thumbnail image, not from the
                // LocalMedia entry.
                int[] size = ImageInfoUtils.getImageScreenSize(thumbnail);
                sendVideo(path, size[0], size[1], duration, thumbnail);
            }
        }
    }

    /**
     * 发送图片
     */
    public void sendImage(String path, int width, int height) {
        MsgEntity msgEntity = ChatMsgFactory.createMsgImage(contacts.getId(), path, width, height);
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    /**
     * 发送视频
     */
    public void sendVideo(String path, int width, int height, long duration, String thumbnail) {
        MsgEntity msgEntity = ChatMsgFactory.createMsgVideo(contacts.getId(), path, width, height, duration, thumbnail);
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    /**
     * 发送位置
     */
    public void sendLocation(Intent intent) {
        MsgEntity msgEntity = ChatMsgFactory.createMsgLocation(contacts.getId(), intent);
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    /**
     * 发送  金包领取回应
     */
    public void sendGoldPacketReceive(String id, String note, String money, String busId) {
        MsgEntity msgEntity = ChatMsgFactory.createMsgGoldPacketReceive(contacts.getId(), id, note, money, busId);
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);

    }

    /**
     * 发送  转账领取回应
     */
    public void sendTransferAccountsReceive(String id, String note, String money, String busId) {
        MsgEntity msgEntity = ChatMsgFactory.createMsgTransferAccountsReceive(contacts.getId(), id, note, money, busId);
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    /**
     * 获取会员ID
     */
    public void getMemberId(String imToken) {
        if (getView() == null) {
            return;
        }
        // Resolves the member id for an IM token; on success the id goes to the view, and any
        // failure shows a toast and closes the activity.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getMemberIdByIMId(imToken),
                new Observer<CommonEntity<HashMap<String, Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<HashMap<String, Object>> entity) {
                        // The response may arrive after the view has gone; it is then ignored and
                        // the activity is not closed.
                        if (getView() == null) {
                            return;
                        }
                        if (entity.isSuccess()) {
                            if (entity.getData() != null) {
                                String memberId = HashMapUtils.getString(entity.getData(), "memberId");
                                // A successful response with null data or an empty memberId falls
                                // through to the "数据异常" toast and finish.
                                if (!TextUtils.isEmpty(memberId)) {
                                    getView().setMemberId(memberId);
                                    return;
                                }
                            }
                            XToastUtil.showToast("数据异常");
                            mContext.finish();
                        } else {
                            XToastUtil.showToast(entity.getMessage());
                            mContext.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // Network errors also close the screen, since the chat cannot proceed
                        // without the member id.
                        XToastUtil.showToast(e.getMessage());
                        mContext.finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 领取红包
     *
     * @param msgEntity
     */
    public void openRedPack(MsgEntity msgEntity, boolean send) {
        if (getView() == null) return;
        // The cast assumes the message carries red packet content; a null payload shows "数据异常" and
        // does nothing else.
        MsgRedPacketEntity contentObj = (MsgRedPacketEntity) msgEntity.getContentObj();
        if (contentObj == null) {
            XToastUtil.showToast("数据异常");
            return;
        }
        // State 0 means unclaimed: a claim request is sent with the user's uid and the packet id
        // behind a wait dialog. Any other state opens the details screen directly.
        if (contentObj.getState() == 0) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                            .userReceiveRed(yChatApp.getUser()
                                    .getUid(), contentObj.getId()),
                    new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity entity) {
                            if (entity.isSuccess()) {
                                // On success the state becomes 1 and the message is saved, so a
                                // later tap skips the request and goes straight to the details.
                                contentObj.setState(1);
                                msgEntity.setContentObj(contentObj);
                                YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity);
                                if (getView() != null) {
                                    getView().notifyRefreshItem(msgEntity);
                                }
                            }
                            // The server's message is shown whether or not the claim succeeded,
                            // but the details screen opens only on success and only while a view
                            // is attached.
                            if (getView() != null) {
                                XToastUtil.showToast(entity.getMessage());
                                if (entity.isSuccess()) {
                                    RedPacketGroupDetailsActivity.startActivity(mContext, contentObj.getId());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() == null) return;
                            XToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    }, DialogUtils.getWait(mContext));
        } else  {
            RedPacketGroupDetailsActivity.startActivity(mContext, contentObj.getId());
        }
    }

    /**
     * 领取红包回应
     *
     * @param msgEntity
     */
    public void openRedPackReceive(MsgEntity msgEntity, boolean send) {
        if (getView() == null) return;
        // Receipt messages need no request; they open the packet details by id.
        MsgRedPacketReceiveEntity contentObj = (MsgRedPacketReceiveEntity) msgEntity.getContentObj();
        if (contentObj == null) {
            XToastUtil.showToast("数据异常");
            return;
        }
        RedPacketGroupDetailsActivity.startActivity(mContext, contentObj.getId());

    }
    /**
     * 领取金包
     *
     * @param msgEntity
     */
    public void openGoldPack(MsgEntity msgEntity, boolean send) {
        if (getView() == null) return;
        MsgGoldPacketEntity contentObj = (MsgGoldPacketEntity) msgEntity.getContentObj();
        if (contentObj == null) {
            XToastUtil.showToast("数据异常");
            return;
        }
        // Same claim flow as openRedPack, using the same userReceiveRed request with the gold
        // packet's id.
        if (contentObj.getState() == 0) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                            .userReceiveRed(yChatApp.getUser()
                                    .getUid(), contentObj.getId()),
                    new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity entity) {

                            if (entity.isSuccess()) {
                                contentObj.setState(1);
                                msgEntity.setContentObj(contentObj);
                                YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity);
                                if (getView() != null) {
                                    getView().notifyRefreshItem(msgEntity);
                                }
                                /**
                                 * 发送领取回应
                                 */
                                sendGoldPacketReceive(contentObj.getId(),contentObj.getNote(),contentObj.getMoney(),msgEntity.getMsgId());
                            }
                            if (getView() != null) {
                                XToastUtil.showToast(entity.getMessage());
                                if (entity.isSuccess()) {
                                    // Details open with the "2" argument on all three paths of
                                    // this handler and of openGoldPackReceive.
                                    GoldPacketDetailsActivity.startActivity(mContext, "2", contentObj.getId());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() == null) return;
                            XToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    }, DialogUtils.getWait(mContext));
        } else  {
            GoldPacketDetailsActivity.startActivity(mContext, "2", contentObj.getId());
        }
    }

    /**
     * 领取红金包回应
     *
     * @param msgEntity
     */
    public void openGoldPackReceive(MsgEntity msgEntity, boolean send) {
        if (getView() == null) return;
        // Gold packet receipts open the details screen by id without any request.
        MsgGoldPacketReceiveEntity contentObj = (MsgGoldPacketReceiveEntity) msgEntity.getContentObj();
        if (contentObj == null) {
            XToastUtil.showToast("数据异常");
            return;
        }
        GoldPacketDetailsActivity.startActivity(mContext, "2", contentObj.getId());
    }
    /**
     * 领取转账
     *
     * @param msgEntity
     */
    public void openTransferAccounts(MsgEntity msgEntity, boolean send) {
        if (getView() == null) return;
        MsgTransferAccountsEntity contentObj = (MsgTransferAccountsEntity) msgEntity.getContentObj();
        if (contentObj == null) {
            XToastUtil.showToast("数据异常");
            return;
        }
        // When send is true the transfer is opened from the sender's side, so no claim request is
        // made and the details open directly.
        if (send) {
            FriendTransferAccountsDetailsActivity.startActivity(mContext,contentObj.getId());
        } else if (contentObj.getState() == 0) {
            // Unclaimed incoming transfers are claimed through transferMoney with the user's uid
            // and the transfer id.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                            .transferMoney(yChatApp.getUser()
                                    .getUid(), contentObj.getId()),
                    new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity entity) {

                            if (entity.isSuccess()) {
                                // Success mirrors the packet flow: state 1 is saved, the item is
                                // redrawn and a receipt message is sent back.
                                contentObj.setState(1);
                                msgEntity.setContentObj(contentObj);
                                YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity);
                                if (getView() != null) {
                                    getView().notifyRefreshItem(msgEntity);
                                }
                                /**
                                 * 发送领取回应
                                 */
                                sendTransferAccountsReceive(contentObj.getId(),contentObj.getNote(),contentObj.getMoney(),msgEntity.getMsgId());

                            }
                            if (getView() != null) {
                                XToastUtil.showToast(entity.getMessage());
                                if (entity.isSuccess()) {
                                    FriendTransferAccountsDetailsActivity.startActivity(mContext, contentObj.getId());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() == null) return;
                            XToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    }, DialogUtils.getWait(mContext));
        } else  {
            FriendTransferAccountsDetailsActivity.startActivity(mContext, contentObj.getId());
        }
    }

    /**
     * 领取转账回应
     *
     * @param msgEntity
     */
    public void openTransferAccountsReceive(MsgEntity msgEntity, boolean send) {
        if (getView() == null) return;
        // Transfer receipts open the transfer details by id.
        MsgTransferAccountsReceiveEntity contentObj = (MsgTransferAccountsReceiveEntity) msgEntity.getContentObj();
        if (contentObj == null) {
            XToastUtil.showToast("数据异常");
            return;
        }
        FriendTransferAccountsDetailsActivity.startActivity(mContext, contentObj.getId());
    }

    /**
     * Fetches group info and copies the group nickname into the remarks of the local contact found
     * via GroupIdUtils.getDBId(id), saving it to the database.
     */
    public void getGroupInfo(String id){
        if (getView() == null) {
            return;
        }
        // The request uses the IM id of the user from YChatApp.getInstance_1(), not from the
        // yChatApp field.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userGroupInfo(YChatApp.getInstance_1().getUser().getYChatImId(),id),
                new Observer<CommonEntity<GroupInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<GroupInfoEntity> entity) {
                        // This handler does not check getView(); it only updates stored data.
                        // Failures, null data and a missing local contact change nothing, and
                        // errors are ignored silently.
                        if (entity.isSuccess()) {
                            if (entity.getData() != null) {
                                ContactEntity contact = yChatApp.getContacts().getContact(GroupIdUtils.getDBId(id));
                                if (contact != null) {
                                    contact.setRemarks(entity.getData().getGroupNickName());
                                    YDbManagerUtils.saveOrUpdate(yChatApp,contact);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
