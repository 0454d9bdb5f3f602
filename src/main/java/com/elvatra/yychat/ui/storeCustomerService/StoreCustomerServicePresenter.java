/*
 * Presenter for a one-to-one chat screen with a single contact. It pages stored history into the
 * view and registers itself as the contact's ChatCallback, so arriving and deleted messages reach
 * the view while it is attached. Outgoing messages are built by ChatMsgFactory, filled with the
 * contact's name and head image, and handed to SendChatMsgUtils; videos are uploaded first, and
 * text holding ticket links is parsed and checked against the server before it is sent. Red
 * packet, gold packet and transfer messages are opened through server calls, and on success their
 * local state is updated. init(ContactEntity, YChatApp) must run before the send, refresh and open
 * methods, because they read contacts and yChatApp.
 */
package com.elvatra.yychat.ui.storeCustomerService;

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

public class StoreCustomerServicePresenter extends BasePresenter<StoreCustomerServiceView> implements ChatCallback {
    /**
     * Conversation partner. Every outgoing message takes its id, name and head image, and the
     * callback is registered and removed under its id. It is set only by init(ContactEntity,
     * YChatApp).
     */
    private ContactEntity contacts;
    /**
     * Paging cursor for history. It starts at the current time in init and moves back to the
     * oldest loaded message's time after each non-empty page, so the next refresh reads further
     * into the past.
     */
    long earliestTime;
    private YChatApp yChatApp;
    /**
     * Loading dialog created in init(Intent). It is dismissed by initBigEmoji and by the friend
     * and blacklist callbacks. sendVideo and UploadFile declare their own local dialog with the
     * same name.
     */
    private Dialog dialog;
    boolean isFirst = true;
    /**
     * Ticket entries parsed from the text being sent. sendText replaces the list before parsing,
     * and selectGuildNumber captures the current list for its reply.
     */
    private List<GuildEntity> guildList = new ArrayList<>();


    @Override
    public void init(Intent data) {
        // The dialog stays up until initBigEmoji or a friend or blacklist callback dismisses it.
        dialog = CustomDialogUtil.showLoadDialog(mContext, "加载中");
    }

    /**
     * Clears the shared YEmoji singleton, then fills it with 10 groups of 30 entries, where every
     * group and entry uses the same image URL. It then installs three callbacks: tab icon loading,
     * cell view loading and cell click. Clearing first means a repeated call replaces the groups
     * rather than adding another 10.
     */
    public void initBigEmoji() {

        YEmoji.getInstance().clear();
        for (int i = 0; i < 10; i++) {
            BigEmojiGroupEntity entity = new BigEmojiGroupEntity();
            // Groups are named tab0 to tab9, and the entries inside each group are numbered 0 to
            // 29 below.
            entity.setName("tab" + i);
            entity.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545804196551&di=c07f9bd2c4863cc5dec18fc5848ce806&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dshijue1%252C0%252C0%252C294%252C40%2Fsign%3D5c7837e5a551f3ded7bfb127fc879a6a%2Fb58f8c5494eef01ffb47e7eaeafe9925bc317d4a.jpg");
            List<BigEmojiEntity> list = new ArrayList<>();
            entity.setList(list);

            for (int j = 0; j < 30; j++) {
                BigEmojiEntity entity2 = new BigEmojiEntity();
                entity2.setName("表情" + j);
                entity2.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545804196551&di=c07f9bd2c4863cc5dec18fc5848ce806&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dshijue1%252C0%252C0%252C294%252C40%2Fsign%3D5c7837e5a551f3ded7bfb127fc879a6a%2Fb58f8c5494eef01ffb47e7eaeafe9925bc317d4a.jpg");
                list.add(entity2);
            }
            YEmoji.getInstance().add(entity);
        }
        // Tab icons are loaded through the X image helper, which is also given the tab position.
        YEmoji.getInstance().setOnBigEmojiLoadTabIcon(new OnBigEmojiLoadTabIcon() {
            @Override
            public void loadImg(ImageButton ib, BigEmojiGroupEntity entity, int _pposition) {
                X.image().loadCenterImage(mContext, entity.getUrl(), ib, _pposition);
            }
        });

        // Each cell shows the entry image scaled to fit and the entry name as its label.
        YEmoji.getInstance().setOnBigEmojiLoadDefaultView(new OnBigEmojiLoadDefaultView() {
            @Override
            public void loadView(BigEmojiEntity entity, ImageView iv, TextView tv) {
                X.image().loadFitImage(mContext, entity.getUrl(), iv);
                tv.setText(entity.getName());
            }
        });

        // A click sends the entry URL as an image message through sendImage. The cell position is
        // passed in both the width and the height argument.
        YEmoji.getInstance().setOnBigEmojiClickDefaultView(new OnBigEmojiClickDefaultView() {
            @Override
            public void click(View v, BigEmojiEntity entity, int _pposition) {
                sendImage(entity.getUrl(), _pposition, _pposition);
            }
        });
        // The null check covers the case where init(Intent) never created the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Must run before the other methods that read contacts or yChatApp. It zeroes the unread count
     * both on the entity and in the message store, sets the cursor to now, registers this
     * presenter for the contact's messages, and loads page 1 of 10 messages.
     */
    public void init(ContactEntity contacts, YChatApp _YChatApp) {
        this.yChatApp = _YChatApp;
        this.contacts = contacts;
        contacts.setUnreadMsgNum(0);
        _YChatApp.getMessage().cleanUnread(contacts.getId());
        earliestTime = System.currentTimeMillis();
        // Paired with the removal in detachView. Without the removal, the store would keep calling
        // this presenter after the screen is gone.
        _YChatApp.getMessage().addMsgCanback(this.contacts.getId(), this);
        refresh(1, 10);
    }

    /**
     * Reads one page of history older than earliestTime for this contact. After reversal, the
     * first element's time becomes the new cursor. Example: if the store returns times 300, 200,
     * 100, the list is reversed to 100, 200, 300, the cursor becomes 100, and the view receives
     * the oldest message first.
     */
    public void refresh(int pageIndex, int pageSize) {
        if (getView() != null) {
            List<MsgEntity> messages = yChatApp.getMessage().findHistoryMsg(earliestTime, contacts.getId(), pageIndex, pageSize);
            // setView is called on every refresh with an attached view, even when the page turns
            // out empty.
            getView().setView();
            // A null or empty page leaves the cursor unchanged, so another refresh asks for the
            // same range.
            if (null != messages && messages.size() > 0) {
                Collections.reverse(messages);
                earliestTime = messages.get(0).getTime();
                getView().setMessages(messages);
            }
        }
    }

    /**
     * Reloads history from the current time with the two-argument query. It neither reads nor
     * moves earliestTime and does not call setView. An empty or null result leaves the view
     * untouched.
     */
    public void refreshData() {
        if (getView() != null) {
            List<MsgEntity> messages = yChatApp.getMessage().findHistoryMsg(System.currentTimeMillis(), contacts.getId());
            if (!EmptyUtils.isEmpty(messages)) {
                Collections.reverse(messages);
                getView().setMessages(messages);
            }
        }
    }

    /**
     * Arriving messages are passed on only while a view is attached; with no view they are dropped
     * here.
     */
    @Override
    public void messageArrived(MsgEntity msg) {
        if (getView() != null)
            getView().receiveMessage(msg);
    }

    @Override
    public void delLocalMsgActtion(MsgEntity entity) {
        if (getView() != null)
            getView().delMessage(entity);
    }

    /**
     * Runs the base detach first, then unregisters with the same contact id used in init. This
     * requires init(ContactEntity, YChatApp) to have run, because yChatApp and contacts are read
     * here.
     */
    @Override
    public void detachView() {
        super.detachView();
        yChatApp.getMessage().removeMsgCanback(contacts.getId(), this);
    }

    /**
     * A fresh list means ticket lookups still running for an earlier message keep their own
     * entries. Text containing the ticket address goes to setTicket, which sends only after the
     * server lookups confirm it; any other text is sent directly.
     */
    public void sendText(String text) {
        guildList = new ArrayList<>();
        if (text.indexOf("http://api.app.example/biz/ticket.html") != -1) {
            setTicket(text, text);
        } else {
            MsgEntity msgEntity = ChatMsgFactory.createMsgText(contacts.getId(), text);
            msgEntity.setToUserName(contacts.getName());
            msgEntity.setReceiveAvatar(contacts.getHeadImg());
            // Only this plain-text path sets the sender IM number, read from the app singleton
            // rather than the yChatApp field, and the C2C source type.
            msgEntity.setSenderImNumber(YChatApp.getInstance_1().getUser().getImNumber());
            msgEntity.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2C);
            SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
        }
    }

    /**
     * Same pattern as the other senders: build with the contact id, fill the receiver name and
     * avatar, then hand the message to SendChatMsgUtils.
     */
    public void sendFile(FriendsFileEntity entity) {
        MsgEntity msgEntity = ChatMsgFactory.createMsgFile(contacts.getId(), entity);
        msgEntity.setToUserName(contacts.getName());
        msgEntity.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    public void sendAudio(MsgAudioEntity entity) {
        MsgEntity msgEntity = ChatMsgFactory.createMsgAudio(contacts.getId(), entity);
        msgEntity.setToUserName(contacts.getName());
        msgEntity.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    /**
     * Handles each picked item in order. It first compares the library's parsed type against image
     * and video; if neither matches, it falls back to a substring check on the raw mime string.
     * Images go to sendImage and videos to sendVideo. An item that matches neither check is
     * skipped.
     */
    public void sendMedia(List<LocalMedia> result) {

        for (int i1 = 0; i1 < result.size(); i1++) {
            LocalMedia media = result.get(i1);
            // The raw mime string is read only in the two fallback branches.
            String pictureType = media.getMimeType();
            if (PictureMimeType.ofImage() == PictureMimeType.getMimeType(media.getMimeType())) {
                // GIFs keep their original path. For other images the compressed path wins over
                // the cropped path when both flags are set, and with neither flag the original
                // path is kept.
                if (!media.getPath().toLowerCase().endsWith(".gif")) {// 不是gif图
                    if (media.isCompressed()) {
                        media.setPath(media.getCompressPath());
                    } else if (media.isCut()) {
                        media.setPath(media.getCutPath());
                    }
                }
                // Width and height come from the LocalMedia entry, not from the file that was
                // finally chosen.
                sendImage(media.getPath(), media.getWidth(), media.getHeight());
            } else if (PictureMimeType.ofVideo() == PictureMimeType.getMimeType(media.getMimeType())) {
                String videopath = media.getPath();
                // The thumbnail path from the X helper is used only if it is an existing file;
                // otherwise a thumbnail is created from the video.
                String videoThumbnails = X.rx().getVideoThumbnails(videopath);
                if (!new File(videoThumbnails).isFile()) {
                    videoThumbnails = SelectImageView.createVideoThumbnail(mContext, videopath);
                }
                long duration = media.getDuration();
                // Width and height are read from the thumbnail image rather than the video: index
                // 0 goes in as width and index 1 as height.
                int[] imageSize = ImageInfoUtils.getImageScreenSize(videoThumbnails);
                sendVideo(videopath, imageSize[0], imageSize[1], duration, videoThumbnails);
            } else if (pictureType.contains("image")) {
                if (!media.getPath().toLowerCase().endsWith(".gif")) {// 不是gif图
                    if (media.isCompressed()) {
                        media.setPath(media.getCompressPath());
                    } else if (media.isCut()) {
                        media.setPath(media.getCutPath());
                    }
                }
                sendImage(media.getPath(), media.getWidth(), media.getHeight());
            } else if (pictureType.contains("video")) {
                String videopath = media.getPath();
                String videoThumbnails = X.rx().getVideoThumbnails(videopath);
                if (!new File(videoThumbnails).isFile()) {
                    videoThumbnails = SelectImageView.createVideoThumbnail(mContext, videopath);
                }
                long duration = media.getDuration();
                int[] imageSize = ImageInfoUtils.getImageScreenSize(videoThumbnails);
                sendVideo(videopath, imageSize[0], imageSize[1], duration, videoThumbnails);
            }
        }
    }

    /**
     * Builds the image message straight from the given path and size, with no upload step here,
     * unlike sendVideo.
     */
    public void sendImage(String path, int width, int height) {
        MsgEntity msgEntity = ChatMsgFactory.createMsgImage(contacts.getId(), path, width, height);
        msgEntity.setToUserName(contacts.getName());
        msgEntity.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    /**
     * Uploads the video first as a multipart part named "file", with upload type 0. The message is
     * created only when the server reports success, and it uses the first URL in the response data
     * together with the given size, duration and local thumbnail path. On failure, or on an error,
     * a toast is shown and nothing is sent.
     */
    public void sendVideo(String path, int width, int height, long duration, String picPath) {
        File file = new File(path);
        List<MultipartBody.Part> parts = new ArrayList<>(1);
        // 创建RequestBody，用于封装构建RequestBody
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        parts.add(body);
        Observer<CommonEntity<List<String>>> observer = new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<String>> result) {
                if (result.isSuccess()) {
                    // Expects at least one URL in the response data; the first one becomes the
                    // video address.
                    MsgEntity msgEntity = ChatMsgFactory.createMsgVideo(contacts.getId(), result.getData().get(0), width, height, duration, picPath);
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
        };
        // This local dialog is handed to BaseApi.request with the call and is separate from the
        // field of the same name.
        Dialog dialog = CustomDialogUtil.showLoadDialog(mContext, "上传中");
        // mContext is cast to XBaseActivity, so this presenter must be attached to such an
        // activity or the cast throws ClassCastException.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .upload(parts, 0), observer, dialog);
    }

    /**
     * The whole Intent is passed to the factory, which reads the location from it.
     */
    public void sendLocation(Intent data) {
        MsgEntity msgEntity = ChatMsgFactory.createMsgLocation(contacts.getId(), data);
        msgEntity.setToUserName(contacts.getName());
        msgEntity.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    /**
     * Sent after a gold packet is claimed. msgId ties this receipt to the packet message it
     * answers.
     */
    public void sendGoldPacketReceive(String id, String note, String money, String msgId) {
        MsgEntity msgEntity = ChatMsgFactory.createMsgGoldPacketReceive(contacts.getId(), id, note, money, msgId);
        msgEntity.setToUserName(contacts.getName());
        msgEntity.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    /**
     * Unlike the other senders, the receiver name and avatar are not set on this receipt.
     */
    public void sendTransferAccountsReceive(String id, String note, String money, String msgId) {
        MsgEntity msgEntity = ChatMsgFactory.createMsgTransferAccountsReceive(contacts.getId(), id, note, money, msgId);
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    /**
     * Three cases. A packet the user sent is marked opened and saved locally, then its details
     * open with no server call. A received packet with state 0 is robbed through the server. A
     * received packet with any other state opens its details directly. A null content object shows
     * a toast and stops.
     */
    public void openRedPack(final MsgEntity msgEntity, String type, boolean isSlf) {
        if (null != getView()) {
            final MsgRedPacketEntity entity = (MsgRedPacketEntity) msgEntity.getContentObj();
            if (null == entity) {
                XToastUtil.showToast("数据异常");
                return;
            }
            if (isSlf) {
                // State 1 is written into the content object and then saved with the message, so
                // the item redraws as opened.
                entity.setState(1);
                msgEntity.setContentObj(entity);
                YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity);
                if (null != getView()) {
                    getView().notifyRefreshItem(msgEntity);
                }
                Log.e("-----...", entity.toString());
                RedPacketDetailsActivity.startActivity(mContext, "1", entity.getId());
            } else {

                if (entity.getState() == 0) {
                    Observer<CommonEntity<RedPakcetInfo>> ob = new Observer<CommonEntity<RedPakcetInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(CommonEntity<RedPakcetInfo> rs) {
                            // Any reply, whether success or failure, marks the packet as opened
                            // and shows the server message.
                            XToastUtil.showToast(rs.getMessage());
                            entity.setState(1);
                            msgEntity.setContentObj(entity);
                            YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity);
                            if (null != getView()) {
                                getView().notifyRefreshItem(msgEntity);
                            }
                            // Fail code -3 opens the details screen; every other reply shows
                            // RedPacketDialog with the returned info.
                            if (rs.getData().getFailCode() == -3) {
                                RedPacketDetailsActivity.startActivity(mContext, "1", entity.getId());
                            } else {
                                new RedPacketDialog(mContext).show(rs.getData(), entity.getId());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            XToastUtil.showError(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    };

                    // The request URL joins the red packet base from XUriUtil with the rob path.
                    // This call passes no activity or wait dialog, unlike the gold packet and
                    // transfer calls.
                    BaseApi.request(BaseApi.createApi(Api.class).rob(XUriUtil.getRedPacket_Url() + "app/redPacket/operation/rob", entity.getId(), type), ob);
                } else {
                    RedPacketDetailsActivity.startActivity(mContext, "1", entity.getId());
                }
            }
        }
    }

    /**
     * A receipt message only opens the details of the packet id it carries. A null content object
     * shows a toast instead.
     */
    public void openRedPackReceive(MsgEntity msgEntity, boolean isSlf) {
        if (null != getView()) {
            final MsgRedPacketReceiveEntity entity = (MsgRedPacketReceiveEntity) msgEntity.getContentObj();
            if (null == entity) {
                XToastUtil.showToast("数据异常");
                return;
            }

            RedPacketDetailsActivity.startActivity(mContext, "1", entity.getId());
        }
    }

    /**
     * A packet the user sent opens its details. A received packet with state 0 is claimed through
     * userReceiveRed, and any other state opens the details. Only a successful claim marks state
     * 1, saves it and sends a receipt, so after a failure the state stays 0 and another tap tries
     * again.
     */
    public void openGoldPack(final MsgEntity msgEntity, boolean isSlf) {
        if (null != getView()) {
            final MsgGoldPacketEntity entity = (MsgGoldPacketEntity) msgEntity.getContentObj();
            if (null == entity) {
                XToastUtil.showToast("数据异常");
                return;
            }
            if (isSlf) {
                GoldPacketDetailsActivity.startActivity(mContext, "1", entity.getId());
            } else {

                if (entity.getState() == 0) {
                    Observer<CommonEntity> ob = new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(CommonEntity rs) {
                            if (rs.isSuccess()) {
                                entity.setState(1);
                                msgEntity.setContentObj(entity);
                                YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity);
                                if (null != getView()) {
                                    getView().notifyRefreshItem(msgEntity);
                                }
                                // The receipt carries the packet's id, note and money, plus the
                                // original msgId.
                                sendGoldPacketReceive(entity.getId(), entity.getNote(), entity.getMoney(), msgEntity.getMsgId());
                            }
                            // The server message is shown for both success and failure, but the
                            // details screen opens only on success.
                            if (null != getView()) {
                                XToastUtil.showToast(rs.getMessage());
                                if (rs.isSuccess()) {
                                    GoldPacketDetailsActivity.startActivity(mContext, "1", entity.getId());
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (null != getView()) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    };

                    // A wait dialog from DialogUtils accompanies the claim request.
                    BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userReceiveRed(yChatApp.getUser().getUid(), entity.getId()), ob, DialogUtils.getWait(mContext));
                } else {
                    GoldPacketDetailsActivity.startActivity(mContext, "1", entity.getId());
                }
            }
        }
    }

    /**
     * Opens gold packet details for the id in the receipt, or shows a toast when the content
     * object is null.
     */
    public void openGoldPackReceive(MsgEntity msgEntity, boolean isSlf) {
        if (null != getView()) {
            final MsgGoldPacketReceiveEntity entity = (MsgGoldPacketReceiveEntity) msgEntity.getContentObj();
            if (null == entity) {
                XToastUtil.showToast("数据异常");
                return;
            }

            GoldPacketDetailsActivity.startActivity(mContext, "1", entity.getId());
        }
    }

    /**
     * Follows the same flow as openGoldPack, but calls transferMoney and opens
     * FriendTransferAccountsDetailsActivity, which takes only the id. State 1 is written only
     * after the server reports success.
     */
    public void openTransferAccounts(final MsgEntity msgEntity, boolean isSlf) {
        if (null != getView()) {
            final MsgTransferAccountsEntity entity = (MsgTransferAccountsEntity) msgEntity.getContentObj();
            if (null == entity) {
                XToastUtil.showToast("数据异常");
                return;
            }
            if (isSlf) {
                FriendTransferAccountsDetailsActivity.startActivity(mContext, entity.getId());
            } else {
                if (entity.getState() == 0) {
                    Observer<CommonEntity> ob = new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(CommonEntity rs) {
                            if (rs.isSuccess()) {
                                entity.setState(1);
                                msgEntity.setContentObj(entity);
                                YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity);
                                if (null != getView()) {
                                    getView().notifyRefreshItem(msgEntity);
                                }
                                // Sends the transfer receipt after the local state is saved.
                                sendTransferAccountsReceive(entity.getId(), entity.getNote(), entity.getMoney(), msgEntity.getMsgId());
                            }
                            if (null != getView()) {
                                XToastUtil.showToast(rs.getMessage());
                                if (rs.isSuccess()) {
                                    FriendTransferAccountsDetailsActivity.startActivity(mContext, entity.getId());
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (null != getView()) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    };

                    // The claim runs with the current user's uid and the transfer id, shown with a
                    // wait dialog.
                    BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).transferMoney(yChatApp.getUser().getUid(), entity.getId()), ob, DialogUtils.getWait(mContext));
                } else {
                    FriendTransferAccountsDetailsActivity.startActivity(mContext, entity.getId());
                }
            }

        }
    }

    /**
     * Opens transfer details for the id in the receipt, or shows a toast when the content object
     * is null.
     */
    public void openTransferAccountsReceive(MsgEntity msgEntity, boolean isSlf) {
        if (null != getView()) {
            final MsgTransferAccountsReceiveEntity entity = (MsgTransferAccountsReceiveEntity) msgEntity.getContentObj();
            if (null == entity) {
                XToastUtil.showToast("数据异常");
                return;
            }

            FriendTransferAccountsDetailsActivity.startActivity(mContext, entity.getId());
        }
    }

    /**
     * Uploads one file as part "file" with upload type 1 and passes the first returned URL to the
     * view's setUrl. Failed replies and errors produce no feedback.
     */
    public void UploadFile(String filePath) {
        File file = new File(filePath);
        List<MultipartBody.Part> parts = new ArrayList<>(1);
        // 创建RequestBody，用于封装构建RequestBody
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        parts.add(body);
        Observer<CommonEntity<List<String>>> observer = new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<String>> result) {
                if (result.isSuccess()) {
                    getView().setUrl(result.getData().get(0));
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        Dialog dialog = CustomDialogUtil.showLoadDialog(mContext, "加载中");
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .upload(parts, 1), observer, dialog);
    }

    /**
     * Ids that are empty or start with "@" are ignored before any request is made. For other ids
     * the friendship check runs first; only when the server succeeds and the data is not exactly
     * "true" does the blacklist query run. A failed reply ends the chain.
     */
    public void checkIsFriends(final String yychatImId) {
        if (getView() != null) {
            if (!TextUtils.isEmpty(yychatImId)) {
                if (yychatImId.startsWith("@")) {
                    return;
                }
                String ownerId = yChatApp.getUser().getYChatImId();
                BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).verificationUserFriends(ownerId, yychatImId), new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<String> commonEntity) {
                        if (getView() != null) {
                            if (commonEntity.isSuccess()) {
                                // Exact string compare: only the data value "true" counts as a
                                // friend.
                                if (TextUtils.equals("true", commonEntity.getData())) {
                                    //好友 不显示
                                } else {
                                    selectBlacklistListByUserId(yychatImId);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The shared loading dialog is closed when the check ends, whether it
                        // fails or completes.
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
    }

    /**
     * Fetches the current user's blacklist and scans it for an entry whose pullerUserId or userId
     * equals the given id. The first match returns. It repeats the empty and "@" checks so it can
     * also be called on its own.
     */
    public void selectBlacklistListByUserId(final String yychatImId) {
        if (getView() != null) {
            if (TextUtils.isEmpty(yychatImId)) return;
            if (yychatImId.startsWith("@")) return;
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).selectBlacklistListByUserId(yChatApp.getUser().getYChatImId()), new Observer<CommonEntity<List<HashMap<String, Object>>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<List<HashMap<String, Object>>> commonEntity) {
                    // The dialog is dismissed before the view check, so it closes even after the
                    // view has detached.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (getView() != null) {
                        if (commonEntity.isSuccess()) {
                            if (!EmptyUtils.isEmpty(commonEntity.getData())) {
                                for (HashMap<String, Object> item : commonEntity.getData()) {
                                    Object pullerUserId = item.get("pullerUserId");
                                    Object userId = item.get("userId");
                                    // Map values are Objects and are compared through toString;
                                    // for example, an Integer 123 becomes "123" and matches the id
                                    // "123".
                                    if (pullerUserId != null && TextUtils.equals(pullerUserId.toString(), yychatImId)) {
                                        return;
                                    } else if (userId != null && TextUtils.equals(userId.toString(), yychatImId)) {
                                        return;
                                    }
                                }
                            }
                        }
                        //不是黑名单 不显示
                    }
                }

                @Override
                public void onError(Throwable e) {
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
     * Asks the server for the member id behind an IM id. A non-empty memberId goes to the view.
     * Missing data, an empty memberId, a failed reply or an error all show a toast and finish the
     * activity, so the screen cannot stay open without a member id.
     */
    public void getMemberId(String yychatImId) {
        if (getView() != null) {
            Observer<CommonEntity<HashMap<String, Object>>> observer = new Observer<CommonEntity<HashMap<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<HashMap<String, Object>> result) {
                    if (null != getView()) {
                        if (result.isSuccess()) {
                            if (result.getData() != null) {
                                // Read through HashMapUtils.getString; an empty result is handled
                                // the same as a missing key.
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
                }

                @Override
                public void onError(Throwable e) {
                    if (null != getView()) {
                        XToastUtil.showToast(e.getMessage());
                        mContext.finish();
                    }
                }

                @Override
                public void onComplete() {
                }
            };

            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getMemberIdByIMId(yychatImId), observer);
        }
    }

    /**
     * Passes the server's word list to the view as it arrives, which may be null. Errors are
     * ignored, leaving the view without a list.
     */
    public void getSensitive() {
        Observer<CommonEntity<List<String>>> ob = new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<String>> result) {
                if (null != getView()) {
                    getView().getSensitive(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

        };
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .getSensitive(), ob);
    }

    /**
     * Reads ticket links one at a time by recursion. Each call takes the first match and records
     * okchannel digits as the number, channelNumber digits as the cell and okchild digits as the
     * guild id. It then cuts the text through the end of the match and recurses on the rest. When
     * no ticket address remains, one server lookup starts per entry. content keeps the full
     * original text for sending.
     */
    public void setTicket(String text, String content) {
        Matcher matcher;
        if (-1 != text.indexOf("http://api.app.example/biz/ticket.html")) {
            // Both "&" and "&amp;" separators are accepted. The okchild part is optional and every
            // digit group may be empty; a missing okchild yields an empty guild id, which
            // selectGuildNumber rejects.
            Pattern pattern = Pattern.compile("http://api.app.example/biz/ticket.html\\?okchannel=(\\d*)(&channelNumber=|&amp;channelNumber=)(\\d*)(&okchild=|&amp;okchild=)?(\\d*)");
            matcher = pattern.matcher(text);
            if (matcher.find()) {
                String unmber = matcher.group(1);
                String cell = matcher.group(3);
                String guildId = matcher.group(5);
                // lenth is where the matched text starts, so lenth plus the match length is where
                // it ends. Example: with "ab" before a 40-character match, the first 42 characters
                // are removed.
                int lenth = text.indexOf(matcher.group(0));
                String url = text.substring(0, lenth);
                GuildEntity guildEntity = new GuildEntity(guildId, unmber, cell);
                guildList.add(guildEntity);
                StringBuffer stringBuffer = new StringBuffer(text);
                String newUrl = stringBuffer.replace(0, lenth + matcher.group(0).length(), "").toString();

                // Each step removes at least one matched address, so the text shrinks and the
                // recursion ends.
                setTicket(newUrl, content);
            } else {
                // A ticket address whose query cannot be read is an invalid ticket; nothing is sent.
                XToastUtil.showToast("频道id错误，飞机票无效");
            }
        } else {
            // With no entries, nothing is looked up or sent.
            if (guildList.size() == 0) {
            } else {
                // Lookups run in parallel, and each reply re-checks the whole list in setSend.
                for (int i = 0; i < guildList.size(); i++) {
                    GuildEntity entity = guildList.get(i);
                    selectGuildNumber(entity.getGuildId(), entity.getChannelId(), i, content);
                }
            }
        }
    }

    /**
     * The index i points into the list that was current when this lookup started. sendText starts
     * a new list, so replies for an earlier message keep using their own entries.
     */
    private void selectGuildNumber(String guildId, String channelId, final int i, final String content) {
        // An empty channelId is passed as null. An empty guildId rejects the ticket with a toast;
        // any other guildId must be a plain decimal number, or Long.parseLong throws.
        if (TextUtils.isEmpty(guildId)) {
            XToastUtil.showToast("频道id错误，飞机票无效");
            return;
        }
        // Only the guild id is required; the channel id may be empty.
        final List<GuildEntity> list = guildList;
        Long cid = TextUtils.isEmpty(channelId) ? null : Long.parseLong(channelId);
        // Sent with no activity or wait dialog.
        BaseApi.request(BaseApi.createApi(Api.class).selectGuildNumber(Long.parseLong(guildId), cid), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> result) {
                // A non-empty reply is stored on the entry at index i as the server's number, then
                // the whole list is checked. An empty reply rejects the ticket with a toast.
                if (!TextUtils.isEmpty(result.getData())) {
                    GuildEntity entity = list.get(i);
                    entity.setNenUnmber(result.getData());
                    setSend(content, list);
                } else {
                    XToastUtil.showToast("频道id错误，飞机票无效");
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
     * Sends content only when every entry's number from the text equals the number the server
     * returned. The first mismatch shows a toast and stops. An empty list leaves isSend false, so
     * nothing is sent.
     */
    private void setSend(String content, List<GuildEntity> list) {
        boolean isSend = false;
        for (int i = 0; i < list.size(); i++) {
            // getUnmber comes from regex group 1, which always matches, even as an empty string,
            // so this equals call has a receiver.
            if (list.get(i).getUnmber().equals(list.get(i).getNenUnmber())) {
                isSend = true;
            } else {
                XToastUtil.showToast("频道号错误，飞机票无效");
                isSend = false;
                break;
            }
        }

        if (isSend) {
            // The ticket text is sent without the sender IM number and source type that the plain
            // path in sendText sets.
            MsgEntity msgEntity = ChatMsgFactory.createMsgText(contacts.getId(), content);
            msgEntity.setToUserName(contacts.getName());
            msgEntity.setReceiveAvatar(contacts.getHeadImg());
            SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
        }
    }

    /**
     * Sends the card first. Any text attached to it then goes through sendText, so a ticket inside
     * it is checked before it is sent.
     */
    public void sendCard(FriendEntity.DetailsListBean bean) {
        MsgEntity msgEntity = ChatMsgFactory.createMsgCarad(contacts.getId(), bean);
        msgEntity.setToUserName(contacts.getName());
        msgEntity.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
        if (!TextUtils.isEmpty(bean.getContent())) {
            sendText(bean.getContent());
        }

    }

    /**
     * Loads user info for an IM id. Every returned entry whose IM user id, turned into a string,
     * equals imId is passed to the view; for example, 1001 becomes "1001". With several matches,
     * setUser is called once for each. Errors are ignored.
     */
    public void getContactInfo(String imId) {
        BaseApi.request(BaseApi.createApi(Api.class).alluserinfo(imId), new Observer<CommonEntity<List<AllUserEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<AllUserEntity>> result) {
                if (getView() != null) {
                    List<AllUserEntity> entitys = result.getData();
                    for (int i = 0; i < entitys.size(); i++) {
                        if (TextUtils.equals(entitys.get(i).getImUserId() + "", imId)) {
                            getView().setUser(result.getData().get(i));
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
