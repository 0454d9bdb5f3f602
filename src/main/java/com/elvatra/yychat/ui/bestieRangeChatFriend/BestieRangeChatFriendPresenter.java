/*
 * Drives a one-to-one chat screen for a single contact: it loads stored history into the view page
 * by page, listens for arriving and deleted messages, and builds outgoing messages of each kind.
 * init(ContactEntity, YChatApp) must run first, since it sets the contact and app that nearly
 * every other method reads, loads the newest page and registers this presenter as the contact's
 * message callback; detachView unregisters it. Outgoing text, audio, media, location and receipt
 * messages all go through ChatMsgFactory, get the contact's name and avatar stamped on, and are
 * handed to SendChatMsgUtils. Packet and transfer clicks either open a details screen or first
 * claim the item on the server, then mark the stored message claimed and refresh its row.
 */
package com.elvatra.yychat.ui.bestieRangeChatFriend;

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
import com.elvatra.yychat.ui.redPacketDetails.RedPacketDetailsActivity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.HashMapUtils;
import com.elvatra.yychat.utils.ImageInfoUtils;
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
 * Registered as the ChatCallback for the current contact between init and detachView, so the
 * message layer calls messageArrived and delLocalMsgActtion on it.
 */
public class BestieRangeChatFriendPresenter extends BasePresenter<BestieRangeChatFriendView> implements ChatCallback {
    /**
     * Application object giving access to the message store, the database and the current user;
     * null until the two-argument init runs.
     */
    private YChatApp yChatApp;
    private ContactEntity contacts; // 聊天窗口的联系人
    /**
     * True until the first non-empty history page arrives; decides whether refresh replaces the
     * whole list or prepends older messages.
     */
    boolean isFirst = true;
    /**
     * Paging cursor for history: set to the current time in init, then moved to the time of the
     * first message of each non-empty page after reversal.
     */
    long earliestTime;

    /**
     * Left empty; setup needs the contact and app, which the two-argument init receives.
     */
    @Override
    public void init(Intent intent) {

    }

    /**
     * Clears the shared big-emoji registry and refills it with 10 groups named tab0 to tab9, each
     * holding 30 entries named by index, every group and entry using the same fixed image URL,
     * then installs the loaders and the click handler the emoji panel calls. Clearing first keeps
     * repeated calls from stacking duplicate groups.
     */
    public void initBigEmoji() {
        YEmoji.getInstance().clear();
        for (int j = 0; j < 10; j++) {
            BigEmojiGroupEntity groupEntity = new BigEmojiGroupEntity();
            groupEntity.setName("tab"+j);
            groupEntity.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545804196551&di=c07f9bd2c4863cc5dec18fc5848ce806&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dshijue1%252C0%252C0%252C294%252C40%2Fsign%3D5c7837e5a551f3ded7bfb127fc879a6a%2Fb58f8c5494eef01ffb47e7eaeafe9925bc317d4a.jpg");
            List<BigEmojiEntity> list = new ArrayList<>();
            groupEntity.setList(list);
            for (int i = 0; i < 30; i++) {
                BigEmojiEntity entity = new BigEmojiEntity();
                entity.setName("表情" + i);
                entity.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545804196551&di=c07f9bd2c4863cc5dec18fc5848ce806&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dshijue1%252C0%252C0%252C294%252C40%2Fsign%3D5c7837e5a551f3ded7bfb127fc879a6a%2Fb58f8c5494eef01ffb47e7eaeafe9925bc317d4a.jpg");
                list.add(entity);
            }
            YEmoji.getInstance().add(groupEntity);
        }

        // 大表情tabIcon
        YEmoji.getInstance().setOnBigEmojiLoadTabIcon(new OnBigEmojiLoadTabIcon() {
            // Loads the group's URL, centered, into the tab button at the size the panel passes.
            @Override
            public void loadImg(ImageButton button, BigEmojiGroupEntity entity, int selectSize) {
                // button 需要显示tab的按钮  自定义加载网络图片 或 本地图片
                X.image().loadCenterImage(mContext, entity.getUrl(), button, selectSize);
            }
        });

        // 大表情默认view
        YEmoji.getInstance().setOnBigEmojiLoadDefaultView(new OnBigEmojiLoadDefaultView() {
            @Override
            public void loadView(BigEmojiEntity entity, ImageView imageView, TextView textView) {
                // Each entry shows its image fitted into the cell and its name as the label text.
                X.image().loadFitImage(mContext,entity.getUrl(),imageView);
                textView.setText(entity.getName());
            }
        });

        // 大表情点击事件
        YEmoji.getInstance().setOnBigEmojiClickDefaultView(new OnBigEmojiClickDefaultView() {
            @Override
            public void click(View view, BigEmojiEntity entity, int position) {
                // Clicking an emoji sends its URL to the current contact as an image message.
                sendImage(entity.getUrl(), position, position);
            }
        });
    }


    /**
     * Must run before any other method. Zeroes the contact's unread count both on the entity and
     * in the message store, sets the cursor to now so the first refresh loads the newest page, and
     * only then registers for live messages under the contact id that detachView later uses to
     * unregister.
     */
    public void init(ContactEntity contactEntity, YChatApp yChatApp) {
        this.yChatApp = yChatApp;
        contacts = contactEntity;
        contactEntity.setUnreadMsgNum(0);
        yChatApp.getMessage().cleanUnread(contactEntity.getId());
        earliestTime = System.currentTimeMillis();
        refresh();
        yChatApp.getMessage().addMsgCanback(contacts.getId(), this);
    }

    public void refresh() {
        // Nothing is loaded while no view is attached, and the cursor stays where it was.
        if (getView() == null) {
            return;
        }
        List<MsgEntity> list = yChatApp.getMessage().findHistoryMsg(earliestTime, contacts.getId());
        if (list != null && list.size() > 0) {
            // Reversal puts the page in display order, and its first element becomes the new
            // cursor. For example, a page returned with times 300, 200, 100 becomes 100, 200, 300,
            // earliestTime becomes 100, and the next call passes 100. An empty page leaves the
            // cursor and isFirst unchanged.
            Collections.reverse(list);
            earliestTime = list.get(0).getTime();
            if (isFirst == true) {
                isFirst = false;
                getView().setMessages(list);
            } else {
                getView().addMessagesToStart(list);
            }
        }
    }

    /**
     * Reloads the newest page from the current time and replaces the list. It does not touch
     * earliestTime or isFirst, so older-page paging continues from where it was; an empty result
     * leaves the view unchanged.
     */
    public void refreshData() {
        if (getView() == null) {
            return;
        }
        List<MsgEntity> list = yChatApp.getMessage().findHistoryMsg(System.currentTimeMillis(), contacts.getId());
        if (!EmptyUtils.isEmpty(list)) {
            Collections.reverse(list);
            getView().setMessages(list);
        }
    }

    // 收到消息后，将消息添加到页面上
    @Override
    public void messageArrived(MsgEntity msgEntity) {
        // Messages can arrive after the view is detached; they are dropped then rather than passed
        // to a missing view.
        if (getView() == null) {
            return;
        }
        getView().receiveMessage(msgEntity);
    }

    @Override
    public void delLocalMsgActtion(MsgEntity msgEntity) {
        // Removes a locally deleted message from the list; ignored when no view is attached.
        if (getView() == null) {
            return;
        }
        getView().delMessage(msgEntity);
    }

    @Override
    public void detachView() {
        // Unregisters with the same contact id used in init, so later messages no longer reach
        // this presenter; it relies on init having set yChatApp and contacts.
        super.detachView();
        yChatApp.getMessage().removeMsgCanback(contacts.getId(), this);
    }

    /**
     * 发送文本消息
     */
    public void sendText(String msg) {
        // Every send method follows this pattern: the factory builds the message for the contact
        // id, the recipient name and avatar are stamped on, and SendChatMsgUtils delivers it
        // through the app.
        MsgEntity msgEntity = ChatMsgFactory.createMsgText(contacts.getId(), msg);
        msgEntity.setToUserName(contacts.getName());
        msgEntity.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    /**
     * 发送音频消息
     */
    public void sendAudio(MsgAudioEntity msgAudioEntity) {
        MsgEntity msgEntity = ChatMsgFactory.createMsgAudio(contacts.getId(), msgAudioEntity);
        msgEntity.setToUserName(contacts.getName());
        msgEntity.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    /**
     * 发送本地相册多张图片或视频
     */
    public void sendMedia(List<LocalMedia> mFiles) {
        // Each file is classified by MIME type, and the two branches below handle images and
        // videos; a file that is neither is skipped.
        for (int i = 0; i < mFiles.size(); i++) {
            LocalMedia file = mFiles.get(i);
            if (PictureMimeType.ofImage() == PictureMimeType.getMimeType(file.getMimeType())) {
                // GIFs keep their original path. Other images use the compressed path if
                // compressed, otherwise the cropped path if cropped, otherwise the original path.
                if (!file.getPath().toLowerCase().endsWith(".gif")) {
                    if (file.isCompressed()) {
                        file.setPath(file.getCompressPath());
                    } else if (file.isCut()) {
                        file.setPath(file.getCutPath());
                    }
                }
                sendImage(file.getPath(), file.getWidth(), file.getHeight());
            } else if (PictureMimeType.ofVideo() == PictureMimeType.getMimeType(file.getMimeType())) {
                String filePath = file.getPath();
                // Thumbnail path for the video; when that path is not an existing file, a
                // thumbnail is generated from the video itself.
                String videoPath = X.rx().getVideoThumbnails(filePath);
                if (!new File(videoPath).isFile()) {
                    videoPath = SelectImageView.createVideoThumbnail(mContext, filePath);
                }
                long time = file.getDuration();// 时间
                // Width and height are read from the thumbnail image at index 0 and 1, and passed
                // to sendVideo with the duration and the thumbnail path.
                int[] imageSize = ImageInfoUtils.getImageScreenSize(videoPath);
                sendVideo(filePath, imageSize[0], imageSize[1], time, videoPath);
            }
        }
    }

    /**
     * 发送图片消息
     *
     * @param filePath 原始图片地址
     */
    public void sendImage(String filePath, int width, int height) {
        // Reached both from sendMedia and from big-emoji clicks.
        MsgEntity msgEntity = ChatMsgFactory.createMsgImage(contacts.getId(), filePath, width, height);
        msgEntity.setToUserName(contacts.getName());
        msgEntity.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    /**
     * 发送视频消息
     */
    public void sendVideo(String videoPath, int width, int height, long time, String videoTempPath) {
        MsgEntity msgEntity = ChatMsgFactory.createMsgVideo(contacts.getId(), videoPath, width, height, time, videoTempPath);
        msgEntity.setToUserName(contacts.getName());
        msgEntity.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    /**
     * 发送位置消息
     */
    public void sendLocation(Intent data) {
        MsgEntity msgEntity = ChatMsgFactory.createMsgLocation(contacts.getId(), data);
        msgEntity.setToUserName(contacts.getName());
        msgEntity.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    /**
     * 发送收金包消息
     */
    public void sendGoldPacketReceive(String id, String message, String money, String pMessageId) {
        // Receipt telling the contact a gold packet was claimed; it carries the packet's id, note
        // and amount, and pMessageId receives the msgId of the packet message that was claimed.
        MsgEntity msgEntity = ChatMsgFactory.createMsgGoldPacketReceive(contacts.getId(), id, message, money, pMessageId);
        msgEntity.setToUserName(contacts.getName());
        msgEntity.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    /**
     * 发送收转账消息
     */
    public void sendTransferAccountsReceive(String id, String message, String money, String pMessageId) {
        // Receipt telling the contact a transfer was accepted, built the same way as the
        // gold-packet receipt.
        MsgEntity msgEntity = ChatMsgFactory.createMsgTransferAccountsReceive(contacts.getId(), id, message, money, pMessageId);
        msgEntity.setToUserName(contacts.getName());
        msgEntity.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    /**
     * Looks up the member id for the given IM id and passes it to the view. Any outcome other than
     * a non-empty memberId shows a toast and closes the screen.
     */
    public void getMemberId(String imId) {
        if (getView() == null)
            return;
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).getMemberIdByIMId(imId),
                new Observer<CommonEntity<HashMap<String, Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<HashMap<String, Object>> result) {
                        // The response can arrive after the screen is gone, so it is dropped then.
                        if (getView() == null)
                            return;

                        // A success response with null data or an empty memberId falls through to
                        // the same data-error toast and finish as a failure.
                        if (result.isSuccess()) {
                            if (result.getData() != null) {
                                String memberId = HashMapUtils.getString(result.getData(), "memberId");
                                if (!TextUtils.isEmpty(memberId)) {
                                    getView().setMemberId(memberId);
                                    return;
                                }
                            }
                            XToastUtil.showToast("数据异常");
                            mContext.finish();
                        } else {
                            XToastUtil.showToast(result.getMessage());
                            mContext.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null)
                            return;
                        // A network or parsing error also closes the screen, after showing the
                        // error text.
                        XToastUtil.showToast(e.getMessage());
                        mContext.finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 点击红包
     */
    public void openRedPack(MsgEntity msgEntity, boolean isDetail) {
        if (getView() == null)
            return;
        // Packet type passed to the details screen; fixed at "1".
        String redPacketType = "1";
        MsgRedPacketEntity entity = (MsgRedPacketEntity) msgEntity.getContentObj();
        if (entity == null) {
            XToastUtil.showToast("数据异常");
            return;
        }
        // Detail mode makes no server call. An unclaimed packet (state 0) is only marked claimed
        // locally, saved and its row redrawn before the details open.
        if (isDetail) {
            if (entity.getState() == 0) { // 0未领取  1已领取
                entity.setState(1);
                msgEntity.setContentObj(entity);
                YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity);
                getView().notifyRefreshItem(msgEntity);
            }
            RedPacketDetailsActivity.startActivity(mContext, redPacketType, entity.getId());
        } else {
            // An unclaimed packet is claimed on the server for the current user while a wait
            // dialog shows; an already claimed one goes straight to details.
            if (entity.getState() == 0) { // 0未领取  1已领取
                BaseApi.request((XBaseActivity) mContext,
                        BaseApi.createApi(Api.class).userReceiveRed(yChatApp.getUser().getUid(), entity.getId()),
                        new Observer<CommonEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CommonEntity result) {
                                if (result.isSuccess()) {
                                    // Local state is updated and saved even if the view is gone,
                                    // so the stored message reflects the claim; only the UI work
                                    // checks the view.
                                    entity.setState(1);
                                    msgEntity.setContentObj(entity);
                                    YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity);
                                    if (getView() != null) {
                                        getView().notifyRefreshItem(msgEntity);
                                    }
                                }
                                if (getView() != null) {
                                    // The server's message is shown whether or not the claim
                                    // succeeded, but details open only on success.
                                    XToastUtil.showToast(result.getMessage());
                                    if (result.isSuccess()) {
                                        RedPacketDetailsActivity.startActivity(mContext, redPacketType, entity.getId());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getView() != null) {
                                    XToastUtil.showToast(e.getMessage());
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        }, DialogUtils.getWait(mContext));
            } else {
                RedPacketDetailsActivity.startActivity(mContext, redPacketType, entity.getId());
            }
        }
    }

    /**
     * 点击红包领取消息
     */
    public void openRedPackReceive(MsgEntity msgEntity, boolean isDetail) {
        // Receipt messages have no claim step; details open for the id they carry, whatever
        // isDetail is.
        if (getView() == null)
            return;
        String redPacketType = "1";
        // The content must be a MsgRedPacketReceiveEntity; when it is null, a data-error toast
        // shows and nothing opens.
        MsgRedPacketReceiveEntity entity = (MsgRedPacketReceiveEntity) msgEntity.getContentObj();
        if (entity == null) {
            XToastUtil.showToast("数据异常");
            return;
        }
        RedPacketDetailsActivity.startActivity(mContext, redPacketType, entity.getId());
    }

    /**
     * 点击金包
     */
    public void openGoldPack(MsgEntity msgEntity, boolean isDetail) {
        if (getView() == null)
            return;
        String redPacketType = "1";
        MsgGoldPacketEntity entity = (MsgGoldPacketEntity) msgEntity.getContentObj();
        if (entity == null) {
            XToastUtil.showToast("数据异常");
            return;
        }
        // Unlike red packets, detail mode here opens details without changing the stored state.
        if (isDetail) {
            GoldPacketDetailsActivity.startActivity(mContext, redPacketType, entity.getId());
        } else {
            if (entity.getState() == 0) { // 0未领取  1已领取
                // The claim uses the same userReceiveRed endpoint as red packets, with the current
                // user's uid and the packet id.
                BaseApi.request((XBaseActivity) mContext,
                        BaseApi.createApi(Api.class).userReceiveRed(yChatApp.getUser().getUid(), entity.getId()),
                        new Observer<CommonEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CommonEntity result) {
                                if (result.isSuccess()) {
                                    entity.setState(1);
                                    msgEntity.setContentObj(entity);
                                    YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity);
                                    if (getView() != null) {
                                        getView().notifyRefreshItem(msgEntity);
                                    }
                                    // Only after a successful claim is a receipt sent to the
                                    // contact, with the packet's id, note and amount and the
                                    // claimed message's msgId.
                                    sendGoldPacketReceive(entity.getId(), entity.getNote(), entity.getMoney(), msgEntity.getMsgId());
                                }
                                if (getView() != null) {
                                    XToastUtil.showToast(result.getMessage());
                                    if (result.isSuccess()) {
                                        GoldPacketDetailsActivity.startActivity(mContext, redPacketType, entity.getId());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getView() != null) {
                                    XToastUtil.showToast(e.getMessage());
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        }, DialogUtils.getWait(mContext));
            } else {
                GoldPacketDetailsActivity.startActivity(mContext, redPacketType, entity.getId());
            }
        }
    }

    /**
     * 点击领取金包消息
     */
    public void openGoldPackReceive(MsgEntity msgEntity, boolean isDetail) {
        if (getView() == null)
            return;
        String redPacketType = "1";
        MsgGoldPacketReceiveEntity entity = (MsgGoldPacketReceiveEntity) msgEntity.getContentObj();
        if (entity == null) {
            XToastUtil.showToast("数据异常");
            return;
        }
        GoldPacketDetailsActivity.startActivity(mContext, redPacketType, entity.getId());
    }

    /**
     * Same flow as openGoldPack, for a transfer. Detail mode only opens details; otherwise an
     * unclaimed transfer is accepted through transferMoney, then marked claimed, saved and
     * answered with a transfer receipt.
     */
    public void openTransferAccounts(MsgEntity msgEntity, boolean isDetail) {
        if (getView() == null)
            return;
        MsgTransferAccountsEntity entity = (MsgTransferAccountsEntity) msgEntity.getContentObj();
        if (entity == null) {
            XToastUtil.showToast("数据异常");
            return;
        }
        if (isDetail) {
            FriendTransferAccountsDetailsActivity.startActivity(mContext, entity.getId());
        } else {
            if (entity.getState() == 0) { // 0未领取  1已领取
                BaseApi.request((XBaseActivity) mContext,
                        BaseApi.createApi(Api.class).transferMoney(yChatApp.getUser().getUid(), entity.getId()),
                        new Observer<CommonEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CommonEntity result) {
                                if (result.isSuccess()) {
                                    entity.setState(1);
                                    msgEntity.setContentObj(entity);
                                    YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity);
                                    if (getView() != null) {
                                        getView().notifyRefreshItem(msgEntity);
                                    }
                                    sendTransferAccountsReceive(entity.getId(), entity.getNote(), entity.getMoney(), msgEntity.getMsgId()); // 收转账消息
                                }
                                // As with packets, the server message is always shown while the
                                // view exists, but details open only on success.
                                if (getView() != null) {
                                    XToastUtil.showToast(result.getMessage());
                                    if (result.isSuccess()) {
                                        FriendTransferAccountsDetailsActivity.startActivity(mContext, entity.getId());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getView() != null) {
                                    XToastUtil.showToast(e.getMessage());
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        }, DialogUtils.getWait(mContext));
            } else {
                FriendTransferAccountsDetailsActivity.startActivity(mContext, entity.getId());
            }
        }
    }

    /**
     * 点击领取转账消息
     */
    public void openTransferAccountsReceive(MsgEntity msgEntity, boolean isDetail) {
        // Opens transfer details for the receipt's id, whatever isDetail is; a null content shows
        // a data-error toast instead.
        if (getView() == null)
            return;
        MsgTransferAccountsReceiveEntity entity = (MsgTransferAccountsReceiveEntity) msgEntity.getContentObj();
        if (entity == null) {
            XToastUtil.showToast("数据异常");
            return;
        }
        FriendTransferAccountsDetailsActivity.startActivity(mContext, entity.getId());
    }

    // 仅在本地已有该联系人发来的消息时才发起加好友请求
    public void addUserFriendsById(String remark, String message) {
        // A null or empty message sends nothing.
        if (TextUtils.isEmpty(message))
            return;
        String fromUserID = contacts.getId();
        try {
            // Only the first match is fetched, since the request needs just the existence of one
            // stored message.
            MsgEntity entity = YDbManagerUtils.selector(yChatApp, MsgEntity.class).where("fromUserID", "=", fromUserID).findFirst();
            if (entity == null)
                return;
            // The response and any error are ignored. Only exceptions thrown while querying or
            // starting the request reach the catch below, where they are printed and swallowed.
            BaseApi.request((XBaseActivity) mContext,
                    BaseApi.createApi(Api.class).addUserFriendsById(remark, message),
                    new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity baseResult) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
