/*
 * Drives a one-to-one chat screen. It pages local message history into the view and forwards live
 * message events. It builds and sends each kind of outgoing message, and runs the server calls
 * behind opening red packets, gold packets and transfers. init(ContactEntity, YChatApp) must run
 * first, because it stores the contact and app that nearly every other method dereferences and
 * registers the callback that detachView removes. Text holding a ticket link takes a separate
 * route: setTicket parses each link into guildList, selectGuildNumber asks the server about each
 * entry, and setSend sends the text only when every entry agrees. The loading dialog opened by
 * init(Intent) is closed by initBigEmoji or by the friend and blacklist lookups.
 */
package com.elvatra.yychat.ui.chatWithFriends;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.chat.ChatCallback;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.dialog.RedPacketDialog;
import com.elvatra.yychat.entity.FriendsFileEntity;
import com.elvatra.yychat.entity.GuildEntity;
import com.elvatra.yychat.entity.MsgAudioEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgGoldPacketEntity;
import com.elvatra.yychat.entity.MsgGoldPacketReceiveEntity;
import com.elvatra.yychat.entity.MsgRedPacketEntity;
import com.elvatra.yychat.entity.MsgRedPacketReceiveEntity;
import com.elvatra.yychat.entity.MsgTransferAccountsEntity;
import com.elvatra.yychat.entity.MsgTransferAccountsReceiveEntity;
import com.elvatra.yychat.entity.RedPakcetInfo;
import com.elvatra.yychat.entity.db.AllUserEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.api.FriendEntity;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements ChatCallback so the message store can push arrivals and deletions for this contact to
 * the view while the presenter is registered through init(ContactEntity, YChatApp).
 */
public class ChatWithFriendsPresenter extends BasePresenter<ChatWithFriendsView> implements ChatCallback {

    /**
     * The chat partner. Its id keys the history queries, the callback registration and every
     * outgoing message, and its name and avatar are copied onto most outgoing messages. It is set
     * only in init(ContactEntity, YChatApp).
     */
    private ContactEntity contacts;
    private YChatApp yChatApp;

    /**
     * Time cursor for paging history. It starts at the moment init runs, and each non-empty page
     * moves it to the time of that page's first element after reversal.
     */
    long earliestTime;
    boolean isFirst = true;

    /**
     * 正在加载弹出框
     */
    private Dialog dialog;

    /**
     * 描述：初始化数据
     * @param intent
     */
    @Override
    public void init(Intent intent) {
        // This dialog stays on screen until initBigEmoji dismisses it, or until a friend or
        // blacklist lookup callback does.
        dialog = CustomDialogUtil.showLoadDialog(mContext, "加载中");
    }

    /**
     * Rebuilds the big-emoji registry and installs the three callbacks that load tab icons, load
     * item views and handle taps. It then closes the loading dialog.
     */
    public void initBigEmoji() {
        YEmoji.getInstance().clear();
        // clear() runs first so repeated calls do not stack groups. The loops then add 10 tabs of
        // 30 entries each, and every tab and entry uses the same fixed image address.
        for(int i = 0; i < 10; i++) {
            BigEmojiGroupEntity emojiGroupEntity = new BigEmojiGroupEntity();
            emojiGroupEntity.setName("tab" + i);
            emojiGroupEntity.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545804196551&di=c07f9bd2c4863cc5dec18fc5848ce806&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dshijue1%252C0%252C0%252C294%252C40%2Fsign%3D5c7837e5a551f3ded7bfb127fc879a6a%2Fb58f8c5494eef01ffb47e7eaeafe9925bc317d4a.jpg");

            List<BigEmojiEntity> list = new ArrayList<>();
            emojiGroupEntity.setList(list);
            for(int j = 0; j < 30; j++) {
                BigEmojiEntity emojiEntity = new BigEmojiEntity();
                emojiEntity.setName("表情" + j);
                emojiEntity.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545804196551&di=c07f9bd2c4863cc5dec18fc5848ce806&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dshijue1%252C0%252C0%252C294%252C40%2Fsign%3D5c7837e5a551f3ded7bfb127fc879a6a%2Fb58f8c5494eef01ffb47e7eaeafe9925bc317d4a.jpg");
                list.add(emojiEntity);
            }
            YEmoji.getInstance().add(emojiGroupEntity);
        }

        // Tab icons are loaded centred and scaled against the screen width that the emoji panel
        // supplies.
        YEmoji.getInstance().setOnBigEmojiLoadTabIcon(new OnBigEmojiLoadTabIcon() {
            @Override
            public void loadImg(ImageButton imageButton, BigEmojiGroupEntity entity, int screenWidth) {
                X.image().loadCenterImage(mContext, entity.getUrl(), imageButton, screenWidth);
            }
        });

        // Each entry's view shows its image fitted into the ImageView and its name in the
        // TextView.
        YEmoji.getInstance().setOnBigEmojiLoadDefaultView(new OnBigEmojiLoadDefaultView() {
            @Override
            public void loadView(BigEmojiEntity entity, ImageView imageView, TextView textView) {
                X.image().loadFitImage(mContext, entity.getUrl(), imageView);
                textView.setText(entity.getName());
            }
        });

        YEmoji.getInstance().setOnBigEmojiClickDefaultView(new OnBigEmojiClickDefaultView() {
            @Override
            public void click(View v, BigEmojiEntity entity, int position) {
                sendImage(entity.getUrl(), position, position);
            }
        });
        // Closes the dialog opened by init(Intent). The null check keeps this from crashing when
        // init(Intent) never ran.
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Clears the unread count both on the contact object and in the message store, then registers
     * this presenter for the contact's live messages. earliestTime is set before refresh because
     * refresh uses it as its query cursor. The first page asks for 10 messages.
     */
    public void init(ContactEntity contacts, YChatApp yChatApp) {
        this.yChatApp = yChatApp;
        this.contacts = contacts;
        contacts.setUnreadMsgNum(0);
        yChatApp.getMessage().cleanUnread(contacts.getId());
        earliestTime = System.currentTimeMillis();
        yChatApp.getMessage().addMsgCanback(this.contacts.getId(), this);
        refresh(1, 10);
    }
    /**
    * 描述：跳转到多少页
    * @param pageNum
    * @param pageSize
    */
    public void refresh(int pageNum, int pageSize) {
        // Without an attached view nothing is queried. setView runs even when the page is empty.
        // The list is reversed, and its first element's time becomes the next cursor. For example,
        // if that element has time 1000, the next refresh passes 1000 to findHistoryMsg.
        if (getView() != null) {
            List<MsgEntity> list = yChatApp.getMessage().findHistoryMsg(earliestTime, contacts.getId(), pageNum, pageSize);
            getView().setView();
            if (list != null && list.size() > 0) {
                Collections.reverse(list);
                earliestTime = list.get(0).getTime();
                getView().setMessages(list);
            }
        }
    }
    /**
     *  刷新数据
     */
    public void refreshData() {
        if (getView() != null) {
            // Queries with the current time and no paging arguments, and leaves earliestTime
            // untouched, so a later refresh keeps paging from where it stopped.
            List<MsgEntity> list = yChatApp.getMessage().findHistoryMsg(System.currentTimeMillis(), contacts.getId());
            if (!EmptyUtils.isEmpty(list)) {
                Collections.reverse(list);
                getView().setMessages(list);
            }
        }
    }
    /**
     * 描述：重写其中的三个方法
     * @param entity
     */
    @Override
    public void messageArrived(MsgEntity entity) {
        // Live arrivals are only forwarded while a view is attached. Otherwise they are dropped
        // here.
        if (getView() != null) {
            getView().receiveMessage(entity);
        }
    }
    @Override
    public void delLocalMsgActtion(MsgEntity entity) {
        if (getView() != null) {
            getView().delMessage(entity);
        }
    }
    @Override
    public void detachView() {
        // Unregisters the callback added in init(ContactEntity, YChatApp). The yChatApp guard
        // covers a presenter that is detached before that init ran, when contacts is also unset.
        super.detachView();
        if (yChatApp != null) {
            yChatApp.getMessage().removeMsgCanback(contacts.getId(), this);
        }
    }

    //======================================
    // 发送消息
    //======================================

    private List<GuildEntity> guildList = new ArrayList<>();//解析出来的数据

    /**
     * 描述：将接收到的数据创建成消息对象
     * @param txt
     */
    public void sendText(String txt) {
        guildList = new ArrayList<>();
        // Text holding a ticket link is not sent here. It is sent later by setSend, and only after
        // every link in it has been checked with the server. guildList is replaced first so entries
        // from a previous message are not checked again.
        if (txt.indexOf("http://api.chatapp.example/biz/ticket.html") != -1) {
            setTicket(txt, txt);
        } else {
            // Text without a ticket link is sent at once as a text message for this contact.
            MsgEntity entity = ChatMsgFactory.createMsgText(contacts.getId(), txt);
            entity.setToUserName(contacts.getName());
            entity.setReceiveAvatar(contacts.getHeadImg());
            // 单聊的关键参数
            entity.setSenderImNumber(YChatApp.getInstance_1().getUser().getImNumber());
            entity.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2C);
            SendChatMsgUtils.sendMsg(yChatApp, entity);
        }
    }
    /**
     * 描述：将传递进来的数据创建成消息对象
     * @param file
     */
    public void sendFile(FriendsFileEntity file) {
        // Like most send methods here, this builds a message through ChatMsgFactory for the
        // contact id, copies the recipient name and avatar from the contact, and hands it to
        // SendChatMsgUtils.
        MsgEntity entity = ChatMsgFactory.createMsgFile(contacts.getId(), file);
        entity.setToUserName(contacts.getName());
        entity.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp, entity);
    }

    public void sendAudio(MsgAudioEntity msgAudioEntity) {
        MsgEntity entity = ChatMsgFactory.createMsgAudio(contacts.getId(), msgAudioEntity);
        entity.setToUserName(contacts.getName());
        entity.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp, entity);
    }

    /**
     * Sends each picked item separately, in list order. The type is decided first by comparing the
     * library's type code. Only when that code is neither image nor video does it fall back to a
     * substring check on the raw mime string.
     */
    public void sendMedia(List<LocalMedia> selectList) {
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);
            String pictureType = media.getMimeType();
            if (PictureMimeType.ofImage() == PictureMimeType.getMimeType(media.getMimeType())) {
                // GIF paths are sent exactly as picked, so a GIF is never swapped for a compressed
                // or cropped copy. For other images, the compressed path takes priority over the
                // cropped one when both flags are set.
                if(!media.getPath().toLowerCase().endsWith(".gif")) {
                    if (media.isCompressed()) {
                        // 压缩
                        media.setPath(media.getCompressPath());
                    } else if (media.isCut()) {
                        // 裁剪过
                        media.setPath(media.getCutPath());
                    }
                }
                sendImage(media.getPath(), media.getWidth(), media.getHeight());
            } else if (PictureMimeType.ofVideo() == PictureMimeType.getMimeType(media.getMimeType())) {
                String path = media.getPath();
                // An existing thumbnail file for the video is reused. When the returned path is
                // not a file, a new thumbnail is generated from the video.
                String videoThumbnails = X.rx().getVideoThumbnails(path);
                File file = new File(videoThumbnails);
                if(!file.isFile()) {
                    videoThumbnails = SelectImageView.createVideoThumbnail(mContext, path);
                }
                long videoLength = media.getDuration();
                // The width and height sent with the video are measured from the thumbnail image,
                // with index 0 passed as width and index 1 as height.
                int[] screenSize = ImageInfoUtils.getImageScreenSize(videoThumbnails);
                sendVideo(path, screenSize[0], screenSize[1], videoLength, videoThumbnails);
            } else {
                // Fallback for mime types the library maps to neither image nor video. A type
                // string that contains neither "image" nor "video" is skipped without any message.
                if (pictureType.contains("image")) {
                    if(!media.getPath().toLowerCase().endsWith(".gif")) {
                        if (media.isCompressed()) {
                            // 压缩
                            media.setPath(media.getCompressPath());
                        } else if (media.isCut()) {
                            // 裁剪过
                            media.setPath(media.getCutPath());
                        }
                    }
                    sendImage(media.getPath(), media.getWidth(), media.getHeight());
                } else if (pictureType.contains("video")) {
                    String path = media.getPath();
                    String videoThumbnails = X.rx().getVideoThumbnails(path);
                    File file = new File(videoThumbnails);
                    if(!file.isFile()) {
                        videoThumbnails = SelectImageView.createVideoThumbnail(mContext, path);
                    }
                    long videoLength = media.getDuration();
                    int[] screenSize = ImageInfoUtils.getImageScreenSize(videoThumbnails);
                    sendVideo(path, screenSize[0], screenSize[1], videoLength, videoThumbnails);
                }
            }
        }
    }

    /**
     * 描述：发送图片信息
     * @param path 图片路径
     * @param w 图片宽度
     * @param h 图片高度
     */
    public void sendImage(String path, int w, int h) {
        // The path is put into the message as given, with no upload first, so both local paths and
        // the remote emoji addresses pass through unchanged.
        MsgEntity entity = ChatMsgFactory.createMsgImage(contacts.getId(), path, w, h);
        entity.setToUserName(contacts.getName());
        entity.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp, entity);
    }

    /**
     * 描述：发送视频
     * @param path
     * @param w
     * @param h
     * @param videoLength
     * @param previewImg
     */
    public void sendVideo(String path, int w, int h, long videoLength, String previewImg) {
        // The video is uploaded first as a multipart part named "file". The message is only built
        // once the upload succeeds. Either an unsuccessful response or an error shows the
        // upload-failed toast and sends nothing.
        File file = new File(path);
        //通过partList传递数据
        List<MultipartBody.Part> partList = new ArrayList<>(1);
        RequestBody apply = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        partList.add(MultipartBody.Part.createFormData("file", file.getName(), apply));
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).upload(partList, 0), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(CommonEntity<List<String>> entity) {
                if (entity.isSuccess()) {
                    // The first element of the returned list, the uploaded file's address, goes
                    // into the message in place of the local path. The preview image path is
                    // passed on unchanged.
                    MsgEntity msgEntity = ChatMsgFactory.createMsgVideo(contacts.getId(), entity.getData().get(0), w, h, videoLength, previewImg);
                    msgEntity.setToUserName(contacts.getName());
                    msgEntity.setReceiveAvatar(contacts.getHeadImg());
                    SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
                } else {
                    XToastUtil.showToast("上传失败");
                }
            }
            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast("上传失败");
            }
            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext,"上传中"));
    }

    /**
     * The factory reads the location details from the result Intent. This method only adds the
     * recipient name and avatar.
     */
    public void sendLocation(Intent data) {
        MsgEntity entity = ChatMsgFactory.createMsgLocation(contacts.getId(), data);
        entity.setToUserName(contacts.getName());
        entity.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp, entity);
    }

    /**
     * The receipt message carries the original message id, so it is tied to the packet message
     * that was claimed. sendTransferAccountsReceive does the same for transfers.
     */
    public void sendGoldPacketReceive(String id, String note, String money, String orignMsgId) {
        MsgEntity entity = ChatMsgFactory.createMsgGoldPacketReceive(contacts.getId(), id, note, money, orignMsgId);
        SendChatMsgUtils.sendMsg(yChatApp, entity);
    }

    public void sendTransferAccountsReceive(String id, String note, String money, String orignMsgId) {
        MsgEntity entity = ChatMsgFactory.createMsgTransferAccountsReceive(contacts.getId(), id, note, money, orignMsgId);
        SendChatMsgUtils.sendMsg(yChatApp, entity);
    }

    /**
     * 描述：验证用户
     * @param imId
     */
    public void checkIsFriends(String imId) {
        // Empty ids and ids starting with "@" end the check before any request is made. A response
        // that is not the string "true" leads on to the blacklist lookup.
        if(getView() != null) {
            if(TextUtils.isEmpty(imId) ||imId.startsWith("@")) {
                return;
            }
            String userId = yChatApp.getUser().getYChatImId();
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).verificationUserFriends(userId, imId), new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> entity) {
                    if (getView() != null) {
                        if(entity.isSuccess()) {
                            if (TextUtils.equals("true", entity.getData())) {
                                // 是好友
                            } else {
                                // 非好友
                                selectBlacklistListByUserId(imId);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Both the error and completion paths close the shared loading dialog, so it
                    // closes however the request ends.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onComplete() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
    /**
     * 描述：查询一个用户的黑名单列表
     * @param imId
     */

    public void selectBlacklistListByUserId(String imId) {
        // Fetches the current user's whole blacklist and scans it for imId. The same empty and "@"
        // guard applies, so it can be called directly as well as from checkIsFriends.
        if(getView() != null) {
            if(TextUtils.isEmpty(imId) || imId.startsWith("@")) {
                return;
            }
            String userId = yChatApp.getUser().getYChatImId();
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).selectBlacklistListByUserId(userId), new Observer<CommonEntity<List<HashMap<String, Object>>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<List<HashMap<String, Object>>> commonEntity) {
                    // The loading dialog is closed as soon as a response arrives, before the list
                    // is checked.
                    if(dialog != null) {
                        dialog.dismiss();
                    }
                    if(getView() != null) {
                        if(commonEntity.isSuccess()) {
                            List<HashMap<String, Object>> list = commonEntity.getData();
                            if(!EmptyUtils.isEmpty(list)) {
                                for (HashMap<String, Object> map : list) {
                                    Object pullerUserId = map.get("pullerUserId");
                                    Object userId = map.get("userId");
                                    // An entry matches when either its pullerUserId or its userId,
                                    // turned into a string, equals imId. A null field is skipped
                                    // instead of being compared. The first match ends the scan.
                                    if((pullerUserId != null && TextUtils.equals(pullerUserId.toString(), imId)) || (userId != null && TextUtils.equals(userId.toString(), imId))) {
                                        // 在黑名单
                                        return;
                                    }
                                }
                            }
                            // 不在黑名单
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if(dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onComplete() {
                    if(dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 描述：查询趣豆转账人会员ID
     * @param imId
     */
    public void getMemberId(String imId) {
        // The screen cannot continue without a member id. A missing or empty memberId, an
        // unsuccessful response or a request error each show a toast and finish the activity. Only
        // a non-empty memberId reaches the view.
        if (getView() != null) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getMemberIdByIMId(imId), new Observer<CommonEntity<HashMap<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<HashMap<String, Object>> commonEntity) {
                    if (getView() != null) {
                        if (commonEntity.isSuccess()) {
                            if(commonEntity.getData() != null) {
                                String memberId = HashMapUtils.getString(commonEntity.getData(), "memberId");
                                if(!TextUtils.isEmpty(memberId)) {
                                    getView().setMemberId(memberId);
                                    return;
                                }
                            }
                            XToastUtil.showToast("数据异常");
                            mContext.finish();
                        } else {
                            XToastUtil.showToast(commonEntity.getMessage());
                            mContext.finish();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                        mContext.finish();
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * 描述：打开一个红包
     * @param msgEntity
     */
    public void openRedPack(MsgEntity msgEntity, String wrapNo, boolean isMain) {
        if (getView() != null) {
            // contentObj is cast from the message, and a message with no content object stops with
            // a toast. With isMain set, the packet is marked state 1, saved, redrawn and shown in
            // details, with no server call.
            final MsgRedPacketEntity contentObj = (MsgRedPacketEntity) msgEntity.getContentObj();
            if(contentObj == null) {
                XToastUtil.showToast("数据异常");
                return;
            }
            if(isMain) {
                contentObj.setState(1);
                msgEntity.setContentObj(contentObj);
                YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity);
                if (getView() != null) {
                    getView().notifyRefreshItem(msgEntity);
                }
                Log.e("-----...", contentObj.toString());
                RedPacketDetailsActivity.startActivity(mContext, "1", contentObj.getId());
            } else {
                // State 0 is the only state that triggers the rob request. Every other state goes
                // straight to the details page.
                if(contentObj.getState() == 0) {
                    // 待抢
                    BaseApi.request(BaseApi.createApi(Api.class).rob(XUriUtil.getRedPacket_Url() + "app/redPacket/operation/rob", contentObj.getId(), wrapNo), new Observer<CommonEntity<RedPakcetInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<RedPakcetInfo> commonEntity) {
                            XToastUtil.showToast(commonEntity.getMessage());
                            // Any response marks the packet state 1 and saves it, whatever message
                            // the server returns. The next tap then goes straight to details.
                            contentObj.setState(1);
                            msgEntity.setContentObj(contentObj);
                            YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity);
                            if (getView() != null) {
                                getView().notifyRefreshItem(msgEntity);
                            }
                            // A fail code of -3 opens the details page. Any other code shows the
                            // result dialog. The local dialog variable shadows the loading-dialog
                            // field, which stays untouched.
                            if (commonEntity.getData().getFailCode() == -3) {
                                RedPacketDetailsActivity.startActivity(mContext, "1", contentObj.getId());
                            } else {
                                RedPacketDialog dialog = new RedPacketDialog(mContext);
                                dialog.show(commonEntity.getData(), contentObj.getId());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            XToastUtil.showError(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                } else {
                    // 已抢，查看详情
                    RedPacketDetailsActivity.startActivity(mContext, "1", contentObj.getId());
                }
            }
        }
    }

    /**
     * 描述：打开一个抢到的红包
     * @param msgEntity
     */
    public void openRedPackReceive(MsgEntity msgEntity, boolean b) {
        // The boolean argument is not read. Every claimed red packet message opens the same
        // details page by id.
        if (getView() != null) {
            final MsgRedPacketReceiveEntity contentObj = (MsgRedPacketReceiveEntity) msgEntity.getContentObj();
            if(contentObj == null) {
                XToastUtil.showToast("数据异常");
                return;
            }
            RedPacketDetailsActivity.startActivity(mContext, "1", contentObj.getId());
        }
    }

    /**
     * 描述：打开一个红包
     * @param msgEntity
     */
    public void openGoldPack(MsgEntity msgEntity, boolean isMain) {
        // Works like openRedPack, except that isMain only opens details and changes no local
        // state. A successful claim also sends a receipt message.
        if (getView() != null) {
            final MsgGoldPacketEntity contentObj = (MsgGoldPacketEntity) msgEntity.getContentObj();
            if(contentObj == null) {
                XToastUtil.showToast("数据异常");
                return;
            }
            if(isMain) {
                GoldPacketDetailsActivity.startActivity(mContext, "1", contentObj.getId());
            } else {
                if(contentObj.getState() == 0) {
                    // 待抢
                    BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userReceiveRed(yChatApp.getUser().getUid(), contentObj.getId()), new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity entity) {
                            // On success, the state is saved and the row redrawn before the
                            // receipt is sent. The toast and the details page come last. A failed
                            // claim only shows the server's message.
                            if(entity.isSuccess()) {
                                contentObj.setState(1);
                                msgEntity.setContentObj(contentObj);
                                YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity);
                                if (getView() != null) {
                                    getView().notifyRefreshItem(msgEntity);
                                }
                                // 发送收取消息
                                sendGoldPacketReceive(contentObj.getId(), contentObj.getNote(), contentObj.getMoney(), msgEntity.getMsgId());
                            }
                            if (getView() != null) {
                                XToastUtil.showToast(entity.getMessage());
                                if (entity.isSuccess()) {
                                    GoldPacketDetailsActivity.startActivity(mContext, "1", contentObj.getId());
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            if(getView() != null) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                        @Override
                        public void onComplete() {

                        }
                    }, DialogUtils.getWait(mContext));
                } else {
                    // 已抢，查看详情
                    GoldPacketDetailsActivity.startActivity(mContext, "1", contentObj.getId());
                }
            }
        }
    }

    /**
     * 描述：打开一个已抢的金币红包
     * @param msgEntity
     */
    public void openGoldPackReceive(MsgEntity msgEntity, boolean b) {
        if (getView() != null) {
            final MsgGoldPacketReceiveEntity contentObj = (MsgGoldPacketReceiveEntity) msgEntity.getContentObj();
            if(contentObj == null) {
                XToastUtil.showToast("数据异常");
                return;
            }
            GoldPacketDetailsActivity.startActivity(mContext, "1", contentObj.getId());
        }
    }

    /**
     * 描述：打开一个转账记录
     * @param msgEntity
     */
    public void openTransferAccounts(MsgEntity msgEntity, boolean isMain) {
        // Mirrors openGoldPack with the transfer endpoint. The transfer details page takes only
        // the id.
        if (getView() != null) {
            final MsgTransferAccountsEntity contentObj = (MsgTransferAccountsEntity) msgEntity.getContentObj();
            if(contentObj == null) {
                XToastUtil.showToast("数据异常");
                return;
            }
            if(isMain) {
                FriendTransferAccountsDetailsActivity.startActivity(mContext, contentObj.getId());
            } else {
                if(contentObj.getState() == 0) {
                    // 待抢
                    BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).transferMoney(yChatApp.getUser().getUid(), contentObj.getId()), new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity entity) {
                            // Only a successful response marks the transfer state 1 and sends the
                            // receipt, so a failed one can be tapped again.
                            if(entity.isSuccess()) {
                                contentObj.setState(1);
                                msgEntity.setContentObj(contentObj);
                                YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity);
                                if (getView() != null) {
                                    getView().notifyRefreshItem(msgEntity);
                                }
                                // 发送收取消息
                                sendTransferAccountsReceive(contentObj.getId(), contentObj.getNote(), contentObj.getMoney(), msgEntity.getMsgId());
                            }
                            if(getView() != null) {
                                XToastUtil.showToast(entity.getMessage());

                                if (entity.isSuccess()) {
                                    FriendTransferAccountsDetailsActivity.startActivity(mContext, contentObj.getId());
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            if(getView() != null) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                        @Override
                        public void onComplete() {

                        }
                    }, DialogUtils.getWait(mContext));
                } else {
                    // 已抢，查看详情
                    FriendTransferAccountsDetailsActivity.startActivity(mContext, contentObj.getId());
                }
            }
        }
    }

    /**
     * 描述：打开一个转账已收
     * @param msgEntity
     */
    public void openTransferAccountsReceive(MsgEntity msgEntity, boolean b) {
        // The boolean argument is not read. A received-transfer message always opens the transfer
        // details by id.
        if (getView() != null) {
            final MsgTransferAccountsReceiveEntity contentObj = (MsgTransferAccountsReceiveEntity) msgEntity.getContentObj();
            if(contentObj == null) {
                XToastUtil.showToast("数据异常");
                return;
            }
            FriendTransferAccountsDetailsActivity.startActivity(mContext, contentObj.getId());
        }
    }

    /**
     * 描述：上传文件
     * @param path
     */
    public void UploadFile(String path) {
        // Uploads the file the same way as sendVideo, then passes the first returned address to
        // the view through setUrl. An unsuccessful response or an error changes nothing.
        File file = new File(path);
        //通过partList传递数据
        List<MultipartBody.Part> partList = new ArrayList<>(1);
        RequestBody apply = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        partList.add(MultipartBody.Part.createFormData("file", file.getName(), apply));
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).upload(partList,1), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(CommonEntity<List<String>> entity) {
                if (entity.isSuccess()) {
                    getView().setUrl(entity.getData().get(0));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,"加载中"));
    }
    /**
     * 描述：获取敏感词
     */
    public void getSensitive() {
        // The server's word list is handed to the view whenever one is attached. Errors are
        // ignored, so the view keeps whatever list it already had.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getSensitive(), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(CommonEntity<List<String>> entity) {
                if(getView() != null)
                    getView().getSensitive(entity.getData());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * 描述：解析文本中的飞机票链接，解析完后逐个校验频道
     * @param txt
     * @param content
     */

    public void setTicket(String txt, String content) {
        // Handles one ticket address per call and recurses on the rest of the text, while content
        // always keeps the original text to send. Example: with "a T1 b T2 c", the first call
        // records T1 and recurses on " b T2 c", the second records T2 and recurses on " c", and
        // the third finds no address and starts the checks.
        int temp = txt.indexOf("http://api.chatapp.example/biz/ticket.html");
        if (temp != -1) {
            // Group 1 is okchannel, group 3 is channelNumber and group 5 is okchild. Both raw "&"
            // and HTML-escaped "&amp;" separators are accepted. The okchild separator is optional,
            // and every digit group may be empty.
            String regex = "http://api.chatapp.example/biz/ticket.html\\?okchannel=(\\d*)(&channelNumber=|&amp;channelNumber=)(\\d*)(&okchild=|&amp;okchild=)?(\\d*)";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(txt);
            if (m.find()) {
                String okChannel = m.group(1);
                String channelNumber = m.group(3);
                String okChild = m.group(5);
                String s = txt.substring(0, txt.indexOf(m.group(0)));
                // Entries are appended in the order their links appear in the text, and that order
                // gives each entry the index its server answer is matched to.
                guildList.add(new GuildEntity(okChild, okChannel, channelNumber));
                // Deletes everything from the start of the text through the end of the match, so
                // any text before the link is dropped from the recursion but not from content.
                setTicket(new StringBuffer(txt).replace(0, txt.indexOf(m.group(0)) + m.group(0).length(), "").toString(), content);
            } else {
                // A ticket address whose query cannot be read is an invalid ticket; nothing is sent.
                XToastUtil.showToast("频道id错误，飞机票无效");
            }
        } else {
            // Starts one server query per entry and passes the index along, so each answer is
            // written back to its own entry.
            if (guildList.size() != 0) {
                for (int i = 0; i < guildList.size(); i++) {
                    GuildEntity guildEntity = guildList.get(i);
                    selectGuildNumber(guildEntity.getGuildId(), guildEntity.getChannelId(), i, content);
                }
            }
        }
    }

    /**
    *描述：查询出需要的消息送到本地做校检
    **/
    private void selectGuildNumber(String guildId, String channelId, final int i, final String content) {
        // An empty channelId is sent as null. An empty guildId rejects the ticket with a toast;
        // any other guildId must be a plain decimal number, or Long.parseLong throws.
        if (TextUtils.isEmpty(guildId)) {
            XToastUtil.showToast("频道id错误，飞机票无效");
            return;
        }
        // temp stays null when channelId is empty, so the query is made without a channel value.
        Long temp = null;
        if (!TextUtils.isEmpty(channelId)) {
            temp = Long.parseLong(channelId);
        }
        // Keeps the current list in a local reference, so a later sendText that replaces guildList
        // does not redirect this callback's writes to a different list.
        final List<GuildEntity> list = guildList;
        BaseApi.request(BaseApi.createApi(Api.class).selectGuildNumber(Long.parseLong(guildId), temp), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // An empty answer only shows a toast and leaves the entry without a server number.
                // A non-empty answer is stored, and setSend runs again after each such answer.
                // Request errors are ignored.
                if (TextUtils.isEmpty(entity.getData())) {
                    XToastUtil.showToast("频道id错误，飞机票无效");
                } else {
                    list.get(i).setNenUnmber(entity.getData());
                    setSend(content, list);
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
    /**
    ＊描述：将消息送到聊天框发送
    **/
    private void setSend(String content, List<GuildEntity> list) {
        // The original text is sent only if every parsed entry's number equals the one the
        // server returned. The first mismatch shows a toast and stops the loop. With an empty
        // list, isSend stays false and nothing is sent.
        boolean isSend = false;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getUnmber().equals(list.get(i).getNenUnmber())) {
                XToastUtil.showToast("频道号错误，飞机票无效");
                isSend = false;
                break;
            } else {
                isSend = true;
            }
        }
        if (isSend) {
            MsgEntity entity = ChatMsgFactory.createMsgText(contacts.getId(), content);
            entity.setToUserName(contacts.getName());
            entity.setReceiveAvatar(contacts.getHeadImg());
            SendChatMsgUtils.sendMsg(yChatApp, entity);
        }
    }


    /**
     * 描述：发送了一个名片
     */
    public void sendCard(FriendEntity.DetailsListBean bean) {
        // The card is sent first. Any non-empty note then goes through sendText as a separate
        // message, so ticket links in the note get the same server checks.
        MsgEntity entity = ChatMsgFactory.createMsgCarad(contacts.getId(), bean);
        entity.setToUserName(contacts.getName());
        entity.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp, entity);
        if (!TextUtils.isEmpty(bean.getContent())) {
            sendText(bean.getContent());
        }
    }
    /**
     * 描述：查询单个用户信息
     */
    public void getContactInfo(String id) {
        // Each returned user whose id, turned into a string, equals id is passed to setUser, so
        // with several matches the last one wins. For example, imUserId 7 matches id "7" because
        // "" + 7 is "7".
        BaseApi.request(BaseApi.createApi(Api.class).alluserinfo(id), new Observer<CommonEntity<List<AllUserEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(CommonEntity<List<AllUserEntity>> entity) {
                if(getView() != null){
                    List<AllUserEntity> data = entity.getData();
                    for (int i = 0; i <data.size() ; i++) {
                       if(TextUtils.equals("" + data.get(i).getImUserId(),id)){
                           getView().setUser(entity.getData().get(i));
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
