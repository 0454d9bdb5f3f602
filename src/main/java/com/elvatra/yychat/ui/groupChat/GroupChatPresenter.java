/*
 * Runs a group chat screen. It pages local message history into the view, passes live message and
 * deletion callbacks on to the view, and builds outgoing text, @-mention, audio, image, video,
 * location, card and receipt messages through ChatMsgFactory and SendChatMsgUtils.
 * init(ContactEntity, YChatApp) has to run before any refresh or send method, because those
 * methods read the contacts and yChatApp fields it sets; detachView removes the message callback
 * that init registers. Group info, broadcasts, files, sensitive words, red packets, gold packets
 * and transfers each use a BaseApi request whose Observer pushes results to the view, and most of
 * these check getView() first. Text that contains a ticket link goes through setTicket, which
 * fills guildList, checks each entry with the server, and sends the text only when every entry
 * matches.
 */
package com.elvatra.yychat.ui.groupChat;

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
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.chat.ChatCallback;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.dialog.RedPacketDialog;
import com.elvatra.yychat.entity.GroupBroadcastList;
import com.elvatra.yychat.entity.GroupFileConfiguration;
import com.elvatra.yychat.entity.GroupFileListEntity;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.GuildEntity;
import com.elvatra.yychat.entity.MsgAudioEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgGoldPacketEntity;
import com.elvatra.yychat.entity.MsgGoldPacketReceiveEntity;
import com.elvatra.yychat.entity.MsgRedPacketEntity;
import com.elvatra.yychat.entity.MsgTransferAccountsEntity;
import com.elvatra.yychat.entity.MsgTransferAccountsReceiveEntity;
import com.elvatra.yychat.entity.RedPakcetInfo;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.elvatra.yychat.ui.friendTransferAccountsDetails.FriendTransferAccountsDetailsActivity;
import com.elvatra.yychat.ui.goldPacketDetails.GoldPacketDetailsActivity;
import com.elvatra.yychat.ui.redPacketDetails.RedPacketDetailsActivity;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GroupChatPresenter extends BasePresenter<GroupChatView> implements ChatCallback {

    /**
     * The group conversation this presenter serves, assigned in init. Its id keys the history
     * queries, the callback registration, the group-id conversions and every outgoing message, and
     * its name and head image are copied onto most outgoing messages.
     */
    private ContactEntity contacts;

    /**
     * Starts at the time init runs and afterwards holds the time of the oldest message loaded so
     * far, so each pull-to-refresh asks for messages older than what the view already shows.
     */
    long earliestTime;//最早消息的时间
    /**
     * Decides how a loaded page reaches the view: the first non-empty page replaces the list, and
     * later pages are prepended. It stays true while pages come back empty, so the first page that
     * has data still replaces the list.
     */
    boolean isFirst = true;
    /**
     * Application object set in init and used for the message store, contacts, database saves and
     * sending; the methods that use it depend on init having run.
     */
    private YChatApp yChatApp;
    /**
     * This overload does nothing; all chat setup is in init(ContactEntity, YChatApp), which
     * callers must use instead.
     */
    @Override
    public void init(Intent intent) {

    }

    /**
     * Clears the shared YEmoji instance and adds the groups to it, then installs the tab-icon,
     * item-view and click callbacks. These callbacks capture this presenter's mContext.
     */
    public void initBigEmoji(){
        // Clearing the shared instance first means calling this again rebuilds the groups instead
        // of adding a second copy of them.
        YEmoji.getInstance().clear();

        // Builds 10 tab groups named "tab0" to "tab9", each holding 30 emoji entries, and every
        // group and entry uses the same fixed image address; 300 entries are added in total.
        for (int i=0;i<10;i++){
            //添加组
            BigEmojiGroupEntity entity = new BigEmojiGroupEntity();
            entity.setName("tab"+i);
            entity.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545804196551&di=c07f9bd2c4863cc5dec18fc5848ce806&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dshijue1%252C0%252C0%252C294%252C40%2Fsign%3D5c7837e5a551f3ded7bfb127fc879a6a%2Fb58f8c5494eef01ffb47e7eaeafe9925bc317d4a.jpg");
            List<BigEmojiEntity> list = new ArrayList<>();
            entity.setList(list);

            for (int j=0;j<30;j++){
                //添加表情
                BigEmojiEntity entity1 = new BigEmojiEntity();
                entity1.setName("表情"+j);
                entity1.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545804196551&di=c07f9bd2c4863cc5dec18fc5848ce806&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dshijue1%252C0%252C0%252C294%252C40%2Fsign%3D5c7837e5a551f3ded7bfb127fc879a6a%2Fb58f8c5494eef01ffb47e7eaeafe9925bc317d4a.jpg");
                list.add(entity1);
            }
            YEmoji.getInstance().add(entity);
        }

        //加载底部标签
        YEmoji.getInstance().setOnBigEmojiLoadTabIcon(new OnBigEmojiLoadTabIcon() {
            @Override
            public void loadImg(ImageButton imageButton, BigEmojiGroupEntity entity, int position) {
                // The tab position goes along with the group image so the image loader knows which
                // tab button it is filling.
                X.image().loadCenterImage(mContext,entity.getUrl(),imageButton,position);
            }
        });

        //加载表情界面
        YEmoji.getInstance().setOnBigEmojiLoadDefaultView(new OnBigEmojiLoadDefaultView() {
            @Override
            public void loadView(BigEmojiEntity entity, ImageView imageView, TextView textView) {
                X.image().loadFitImage(mContext,entity.getUrl(),imageView);
                textView.setText(entity.getName());
            }
        });

        //表情点击事件
        YEmoji.getInstance().setOnBigEmojiClickDefaultView(new OnBigEmojiClickDefaultView() {
            @Override
            public void click(View view, BigEmojiEntity entity, int position) {
                // A tapped emoji is sent as an image message whose path is the emoji's url, with
                // the tap position as the size arguments; sendImage reads contacts, so init must
                // have run before any emoji is tapped.
                sendImage(entity.getUrl(),position,position);
            }
        });
    }

    /**
     * 初始化聊天
     * */
    public void init(ContactEntity contacts, YChatApp yChatApp){
        // Both fields are set before refresh runs below, because refresh and the callback
        // registration read them.
        this.yChatApp = yChatApp;
        this.contacts  = contacts;
        //角标置为0
        this.contacts.setUnreadMsgNum(0);
        // The unread count is reset on the in-memory contact and in the message store, so the
        // badge clears in both places.
        yChatApp.getMessage().cleanUnread(contacts.getId());

        // Starting from the current time makes the first page the newest messages stored before
        // the chat opened.
        earliestTime = System.currentTimeMillis();

        // The first page of 10 goes to the view through setMessages because isFirst is still true.
        refresh(1,10);

        //添加消息回调
        yChatApp.getMessage().addMsgCanback(this.contacts.getId(),this);

        //获取群公告
        getGroupBroadcast();
    }

    /**
     * 获取群公告
     * */
    private void getGroupBroadcast(){
        // The broadcast request runs without a loading dialog or activity argument; errors are
        // ignored, and the data list is passed to the view unchecked, so the view has to handle a
        // null list.
        BaseApi.request(BaseApi.createApi(Api.class).getGroupBroadcast(GroupIdUtils.getApiGroupId(contacts.getId())), new Observer<CommonEntity<List<GroupBroadcastList>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<GroupBroadcastList>> listCommonEntity) {
                if(getView() != null){
                    getView().setGroupBroadcast(listCommonEntity.getData());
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
     * Gets the group's file configuration from the server and hands the data to the view; request
     * errors are ignored and nothing is shown to the user.
     */
    public void getFileLimit(String group_id){
        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).selectGroupFileConfiguration(group_id), new Observer<CommonEntity<GroupFileConfiguration>>() {
            @Override
            public void onSubscribe(Disposable d) {
               
            }

            @Override
            public void onNext(CommonEntity<GroupFileConfiguration> groupFileConfigurationCommonEntity) {
                getView().setGroupFileConfiguration(groupFileConfigurationCommonEntity.getData());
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
     * 下拉刷新
     * */
    public void refresh(int page,int pageSize){
        // With no view attached nothing is loaded and earliestTime stays the same. For example, if
        // the query returns messages with times 109 down to 100, the reverse puts them in order
        // 100 to 109, earliestTime becomes 100, and the next refresh asks for messages older than
        // that.
        if(getView() != null){
            List<MsgEntity> list = yChatApp.getMessage().findHistoryMsg(earliestTime,contacts.getId(),page,pageSize);
            // setView is called on every refresh with an attached view, even when the page turns
            // out empty.
            getView().setView();
            if(list != null && list.size() > 0){
                //时间正序
                Collections.reverse(list);
                //记录最后消息时间-当前最小
                earliestTime = list.get(0).getTime();
                // Only the first non-empty page replaces the list; each later page goes in front
                // of the messages already shown, so older history grows upward.
                if(isFirst){
                    isFirst = false;
                    getView().setMessages(list);
                }else {
                    getView().addMessagesToStart(list);
                }
            }
        }
    }

    /**
     * 刷新全部
     * */
    public void refreshData(){
        // Reloads history from the current time and replaces the whole list in order. An empty
        // result leaves the view as it is, and neither earliestTime nor isFirst changes, so paging
        // continues from its old position.
        if(getView() != null){
            List<MsgEntity> list = yChatApp.getMessage().findHistoryMsg(System.currentTimeMillis(),contacts.getId());
            if(!EmptyUtils.isEmpty(list)){
                //时间正序
                Collections.reverse(list);
                getView().setMessages(list);
            }
        }
    }

    /**
     * 有新消息接收
     * */
    @Override
    public void messageArrived(MsgEntity msg) {
        // Called through the callback that init registered; when the view has been detached the
        // message is not pushed anywhere by this presenter.
        if(getView() != null){
            getView().receiveMessage(msg);
        }
    }

    /**
     * 删除聊天消息监听
     * */
    @Override
    public void delLocalMsgActtion(MsgEntity msg) {
        // Deletions are forwarded only while a view is attached, the same as arrivals.
        if(getView() != null){
            getView().delMessage(msg);
        }
    }

    @Override
    public void detachView() {
        // After the base detach, the callback registered in init is removed by contact id, so the
        // message store stops calling this presenter.
        super.detachView();
        //移除回调
        yChatApp.getMessage().removeMsgCanback(contacts.getId(),this);
    }

    /**
     * guildList is replaced at the start of every send, so ticket entries from an earlier message
     * never count toward this one. isAT equal to 1 sends an @ message aimed at userId; any other
     * value, such as the -1 from sendCard, takes the ticket or plain-text path.
     */
    public void sendText(String txt, int isAT, String userId){
        guildList = new ArrayList<>();
        if(isAT == 1){
            // Logs the target user id of the @ message.
            Log.i("发送数据",userId);
            MsgEntity msg = ChatMsgFactory.createMsgAT(contacts.getId(), txt, userId);
            msg.setToUserName(contacts.getName());
            msg.setReceiveAvatar(contacts.getHeadImg());
            SendChatMsgUtils.sendMsg(yChatApp,msg);
        }else {
            // Text containing the ticket address is not sent here. setTicket gets the text twice:
            // its first argument is cut down as links are parsed, and the second is kept whole to
            // be sent once every ticket checks out.
            if(txt.indexOf("http://api.garnevio.com/biz/ticket.html")!=-1){
                setTicket(txt,txt);
            }else {
                MsgEntity msg = ChatMsgFactory.createMsgText(contacts.getId(), txt);
                msg.setToUserName(contacts.getName());
                msg.setReceiveAvatar(contacts.getHeadImg());
                SendChatMsgUtils.sendMsg(yChatApp,msg);
            }
        }

    }

    /**
     * Audio goes out the same way as text: factory message, conversation name and avatar, then
     * SendChatMsgUtils.
     */
    public void sendAudio(MsgAudioEntity audio){
        MsgEntity msg = ChatMsgFactory.createMsgAudio(contacts.getId(), audio);
        msg.setToUserName(contacts.getName());
        msg.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp,msg);
    }

    /**
     * Each item is classified by PictureMimeType first and by a substring test on the raw mime
     * type only when that fails; an item matching neither image nor video is skipped without
     * notice. Items are sent one by one in list order.
     */
    public void sendMedia(List<LocalMedia> list){
        for (int i=0;i<list.size();i++){
            LocalMedia media = list.get(i);

            // The raw mime type is read once here for the fallback substring checks further down.
            String ptype = media.getMimeType();
            if(PictureMimeType.ofImage() == PictureMimeType.getMimeType(media.getMimeType())){
                //去掉gif压缩-尺寸宽高
                if(!media.getPath().toLowerCase().endsWith(".gif")){
                    if(media.isCompressed()){
                        media.setPath(media.getCompressPath());
                    }else if(media.isCut()){
                        media.setPath(media.getCutPath());
                    }
                }
                // The width and height come from the picker's media record, not from the file on
                // disk.
                sendImage(media.getPath(),media.getWidth(),media.getHeight());
            }else if(PictureMimeType.ofVideo() == PictureMimeType.getMimeType(media.getMimeType())){
                String path = media.getPath();
                //缩略图
                String thumbRail = X.rx().getVideoThumbnails(path);
                if (!new File(thumbRail).isFile()) {
                    thumbRail = SelectImageView.createVideoThumbnail(mContext, path);
                }
                long duration = media.getDuration();
                // The thumbnail's screen size stands in for the video size: index 0 is passed as
                // width and index 1 as height.
                int[] imageScreenSize = ImageInfoUtils.getImageScreenSize(thumbRail);
                sendVideo(path,imageScreenSize[0],imageScreenSize[1],duration,thumbRail);
            }else if(ptype.contains("image")){
                //图片
                //去掉gif压缩-尺寸宽高
                if(!media.getPath().toLowerCase().endsWith(".gif")){
                    if(media.isCompressed()){
                        media.setPath(media.getCompressPath());
                    }else if(media.isCut()){
                        media.setPath(media.getCutPath());
                    }
                }
                sendImage(media.getPath(),media.getWidth(),media.getHeight());
            }else if(ptype.contains("video")){
                //视频
                //缩略图
                String path = media.getPath();
                String thumbRail = X.rx().getVideoThumbnails(path);
                if (!new File(thumbRail).isFile()) {
                    thumbRail = SelectImageView.createVideoThumbnail(mContext, path);
                }
                long duration = media.getDuration();
                int[] imageScreenSize = ImageInfoUtils.getImageScreenSize(thumbRail);

                sendVideo(path,imageScreenSize[0],imageScreenSize[1],duration,thumbRail);
            }
        }
    }

    /**
     * 发送图片
     * */
    public void sendImage(String path,int width,int har){
        // Image messages are built straight from the given path with no upload here, unlike video;
        // emoji clicks and media picks both arrive through this method.
        MsgEntity msg = ChatMsgFactory.createMsgImage(contacts.getId(), path,width,har);
        msg.setToUserName(contacts.getName());
        msg.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp,msg);
    }

    /**
     * 发送视频
     * */
    public void sendVideo(String path,int wight,int height,long duration,String thumbnail){
        // The video file is wrapped as one multipart part named "file" and uploaded with type 0,
        // while UploadFile uses type 1. A loading dialog is shown for the length of the request.
        File file = new File(path);
        List<MultipartBody.Part> parts = new ArrayList<>(1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part userImage = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        parts.add(userImage);

        //上传视频
        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).upload(parts,0), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> listCommonEntity) {
                if(listCommonEntity.isSuccess()){
                    // Only the first url returned by the upload goes into the video message; the
                    // local path is used only for the upload itself.
                    MsgEntity msg = ChatMsgFactory.createMsgVideo(contacts.getId(), listCommonEntity.getData().get(0),wight,height,duration,thumbnail);
                    msg.setToUserName(contacts.getName());
                    msg.setReceiveAvatar(contacts.getHeadImg());
                    SendChatMsgUtils.sendMsg(yChatApp,msg);
                }else {
                    // An unsuccessful upload response shows the same upload-failed toast as a
                    // network error, and in both cases no message is sent.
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
        }, CustomDialogUtil.showLoadDialog(mContext, "上传中"));
    }

    /**
     * 发送位置
     * */
    public void sendLocation(Intent data) {
        // The factory reads the location details from the picker result Intent; the name and
        // avatar are added as for the other message types.
        MsgEntity msg = ChatMsgFactory.createMsgLocation(contacts.getId(), data);
        msg.setToUserName(contacts.getName());
        msg.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp,msg);
    }

    public void sendGoldPacketReceive(String redPacketId,String note ,String amount,String originalMsgId){
        // Receipt messages are sent without the receiver name and avatar that the other send
        // methods set.
        MsgEntity msg = ChatMsgFactory.createMsgGoldPacketReceive(contacts.getId(), redPacketId, note, amount, originalMsgId);
        SendChatMsgUtils.sendMsg(yChatApp,msg);
    }

    public void sendTransferAccountsReceive(String redPacketId,String note ,String amount,String originalMsgId){
        // Transfer receipts follow the same path as gold packet receipts and are called after a
        // successful transfer claim.
        MsgEntity msg = ChatMsgFactory.createMsgTransferAccountsReceive(contacts.getId(), redPacketId, note, amount, originalMsgId);
        SendChatMsgUtils.sendMsg(yChatApp,msg);
    }

    /**
     * 初始化群id
     * */
    public void getMemberId(String groupId){

        // Returns without a request when no view is attached.
        if(getView() == null){
            return;
        }

        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getMemberIdByIMId(groupId), new Observer<CommonEntity<HashMap<String, Object>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<HashMap<String, Object>> commonEntity) {
                if(getView() != null){
                    if(commonEntity.isSuccess()){
                        if(commonEntity.getData() != null){
                            // A missing or empty memberId shows a data-error toast and closes the
                            // activity. An unsuccessful response shows the server message and
                            // closes it, and a request error closes it too, so every failure path
                            // ends the screen.
                            String memeberId = HashMapUtils.getString(commonEntity.getData(),"memberId");
                            if(!TextUtils.isEmpty(memeberId)){
                                getView().setMemberId(memeberId);
                                return;
                            }
                        }
                        XToastUtil.showToast("数据异常");
                        mContext.finish();
                    }else {
                        XToastUtil.showToast(commonEntity.getMessage());
                        mContext.finish();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView() != null){
                    XToastUtil.showToast(e.getMessage());
                    mContext.finish();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // 抢红包
    public void openRedPack(MsgEntity posMsg,String httpUrl,boolean isSend ){
        // Red packet entry point: with no view nothing happens, and a message whose content is not
        // a red packet object shows a data-error toast.
        if(getView() == null){
            return;
        }
        MsgRedPacketEntity redPacket = (MsgRedPacketEntity) posMsg.getContentObj();
        if(redPacket == null){
            XToastUtil.showToast("数据异常");
            return;
        }
        // A state of 0 sends a rob request; any other state skips the request and opens the
        // details screen at the end of the method.
        if(redPacket.getState() == 0){
            // The rob url is the red-packet base address from XUriUtil with a fixed path appended,
            // and httpUrl is passed as a separate request argument.
            BaseApi.request(BaseApi.createApi(Api.class).rob(XUriUtil.getRedPacket_Url()+"app/redPacket/operation/rob", redPacket.getId(),httpUrl), new Observer<CommonEntity<RedPakcetInfo>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<RedPakcetInfo> commonEntity) {
                    // The server message is shown whether or not the rob succeeded.
                    XToastUtil.showToast(commonEntity.getMessage());
                    if(commonEntity.isSuccess()){
                        // On success the state is set to 1 and the message is saved to the
                        // database, so the next tap on this item goes straight to the details
                        // screen instead of robbing again.
                        redPacket.setState(1);
                        posMsg.setContentObj(redPacket);
                        YDbManagerUtils.saveOrUpdate(yChatApp,posMsg);

                        if(getView() != null){
                            getView().notifyRefreshItem(posMsg);
                        }
                    }

                    // A fail code of -3 opens the details screen in place of the dialog; every
                    // other code, success included, shows RedPacketDialog with the returned data.
                    if(commonEntity.getData().getFailCode() == -3){
                        // 查看红包详情
                        RedPacketDetailsActivity.startActivity(mContext,"1",redPacket.getId());
                        return;
                    }
                    RedPacketDialog redPacketDialog = new RedPacketDialog(mContext);
                    redPacketDialog.show(commonEntity.getData(), redPacket.getId());
                }

                @Override
                public void onError(Throwable e) {
                    if(getView() != null){
                        // Errors are shown only while a view is attached, using the message of the
                        // exception cast to HttpException.
                        XToastUtil.showError(((HttpException)e).getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
            return;
        }

        // 查看红包详情
        RedPacketDetailsActivity.startActivity(mContext,"1",redPacket.getId());
    }

    //打开发送的金包
    public void openGoldPack(MsgEntity posMsg,boolean isReceive){
        // Gold packet entry point, with the same view and content checks as the red packet path.
        if(getView() == null){
            return;
        }
        MsgGoldPacketEntity goldPacketEntity = (MsgGoldPacketEntity) posMsg.getContentObj();
        if(goldPacketEntity == null){
            XToastUtil.showToast("数据异常");
            return;
        }
        // Only an unopened packet (state 0) is claimed through userReceiveRed with the current
        // user's uid; otherwise the details screen opens at once.
        if(goldPacketEntity.getState() == 0){
            BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).userReceiveRed(yChatApp.getUser().getUid(),goldPacketEntity.getId()), new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity commonEntity) {
                    if(commonEntity.isSuccess()){
                        // A successful claim marks the packet opened, saves and refreshes the
                        // item, and then sends a receipt message carrying the packet id, note,
                        // amount and the original message id.
                        goldPacketEntity.setState(1);
                        posMsg.setContentObj(goldPacketEntity);
                        YDbManagerUtils.saveOrUpdate(yChatApp,posMsg);
                        if(getView() != null){
                            getView().notifyRefreshItem(posMsg);
                        }
                        sendGoldPacketReceive(goldPacketEntity.getId(),goldPacketEntity.getNote(),goldPacketEntity.getMoney(),posMsg.getMsgId());
                    }
                    // The toast and the follow-up details screen need an attached view, and the
                    // details screen opens only on success.
                    if(getView() != null){
                        XToastUtil.showToast(commonEntity.getMessage());
                        if(commonEntity.isSuccess()){
                            GoldPacketDetailsActivity.startActivity(mContext,"2",goldPacketEntity.getId());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if(getView() != null){
                        XToastUtil.showToast(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            },DialogUtils.getWait(mContext));
            return;
        }
        GoldPacketDetailsActivity.startActivity(mContext,"2",goldPacketEntity.getId());
    }

    //打开领取的金包
    public void openGoldPackReceive(MsgEntity posMsg,boolean isSend){
        // A received gold packet needs no request and opens the details screen for the id stored
        // in the receipt.
        if(getView() == null){
            return;
        }
        MsgGoldPacketReceiveEntity receive = (MsgGoldPacketReceiveEntity) posMsg.getContentObj();
        if(receive == null){
            XToastUtil.showToast("数据异常");
            return;
        }
        GoldPacketDetailsActivity.startActivity(mContext,"2",receive.getId());
    }

    //打开发送的转账
    public void openTransferAccounts(MsgEntity posMsg,boolean isReceive){
        // Transfer entry point with the same view and content checks as the packet paths.
        if(getView() == null){
            return;
        }
        MsgTransferAccountsEntity redPacketEntity = (MsgTransferAccountsEntity) posMsg.getContentObj();
        if(redPacketEntity == null){
            XToastUtil.showToast("数据异常");
            return;
        }
        // When isReceive is true the details screen opens without any claim request.
        if(isReceive){
            FriendTransferAccountsDetailsActivity.startActivity(mContext,redPacketEntity.getId());
            return;
        }
        // Otherwise an unclaimed transfer (state 0) is claimed through transferMoney; on success
        // it is marked 1, saved, refreshed and answered with a receipt message, the same way as a
        // gold packet.
        if(redPacketEntity.getState() == 0){
            BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).transferMoney(yChatApp.getUser().getUid(),redPacketEntity.getId()), new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity commonEntity) {
                    if(commonEntity.isSuccess()){
                        redPacketEntity.setState(1);
                        posMsg.setContentObj(redPacketEntity);
                        YDbManagerUtils.saveOrUpdate(yChatApp,posMsg);
                        if(getView() != null){
                            getView().notifyRefreshItem(posMsg);
                        }
                        sendTransferAccountsReceive(redPacketEntity.getId(),redPacketEntity.getNote(),redPacketEntity.getMoney(),posMsg.getMsgId());
                    }
                    if(getView() != null){
                        XToastUtil.showToast(commonEntity.getMessage());
                        if(commonEntity.isSuccess()){
                            FriendTransferAccountsDetailsActivity.startActivity(mContext,redPacketEntity.getId());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if(getView() != null){
                        XToastUtil.showToast(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            },DialogUtils.getWait(mContext));
            return;
        }
        FriendTransferAccountsDetailsActivity.startActivity(mContext,redPacketEntity.getId());
    }
    //打开领取的转账
    public void openTransferAccountsReceive(MsgEntity posMsg,boolean isSend){
        // A received transfer opens the details screen for the id stored in the receipt; no
        // request is made.
        if(getView() == null){
            return;
        }
        MsgTransferAccountsReceiveEntity receive = (MsgTransferAccountsReceiveEntity) posMsg.getContentObj();
        if(receive == null){
            XToastUtil.showToast("数据异常");
            return;
        }
        FriendTransferAccountsDetailsActivity.startActivity(mContext,receive.getId());
    }

    //获取群信息
    public void getGroupInfo(String group_id){

        // Loads group settings and the caller's role. Returns early when no view is attached;
        // request errors are ignored.
        if(getView() == null){
            return;
        }
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userGroupInfo(YChatApp.getInstance().getUser().getYChatImId(),group_id), new Observer<CommonEntity<GroupInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<GroupInfoEntity> groupInfoEntityCommonEntity) {
                if(getView() == null ){
                    return;
                }
                if(groupInfoEntityCommonEntity.isSuccess()){
                    if(groupInfoEntityCommonEntity.getData() != null){
                        // The view gets the whole group info first, then the name, speaking rules,
                        // member id and role are set one by one below.
                        getView().setGroupList(groupInfoEntityCommonEntity.getData());
                        // The local contact is looked up by the database form of the group id, and
                        // its remarks are overwritten with the group nickname from the server.
                        ContactEntity contactEntity = yChatApp.getContacts().getContact(GroupIdUtils.getDBId(group_id));
                        if (contactEntity != null) {
                            // 修改数据库群聊名
                            contactEntity.setRemarks(groupInfoEntityCommonEntity.getData().getGroupNickName());
                            YDbManagerUtils.saveOrUpdate(yChatApp, contactEntity);
                        }
                        getView().setIsSpeak(groupInfoEntityCommonEntity.getData().getSpeakStatus());
                        getView().setGroupSpeechInterval(groupInfoEntityCommonEntity.getData().getSpeechInterval());
                        // The group number from this response is passed to the view as the member
                        // id.
                        getView().setMemberId(groupInfoEntityCommonEntity.getData().getGroupNumber());
                        // This stays false unless the current user's IM id appears in the returned
                        // member list.
                        boolean canSend = false;
                        for (int i=0;i<groupInfoEntityCommonEntity.getData().getUserList().size();i++){
                            if(YChatApp.getInstance().getUser().getYChatImId().equals(groupInfoEntityCommonEntity.getData().getUserList().get(i).getId())){
                                canSend = true;
                                getView().setIsAnExcuse(groupInfoEntityCommonEntity.getData().getUserList().get(i).getIsAnExcuse());
                                // The role value is written to preferences under the key "admin"
                                // as a string and is overwritten each time group info loads.
                                X.prefer().setString("admin",""+groupInfoEntityCommonEntity.getData().getUserList().get(i).getAdministratorsStatus());
                                // Status 1 makes the user owner and not admin, status 2 or 3 makes
                                // the user admin and not owner, and any other status clears both
                                // flags.
                                if( groupInfoEntityCommonEntity.getData().getUserList().get(i).getAdministratorsStatus() == 1){
                                    getView().setIsGroupOwner(true);
                                    getView().setIsAdmin(false);
                                }else if( groupInfoEntityCommonEntity.getData().getUserList().get(i).getAdministratorsStatus() == 2 ||
                                        groupInfoEntityCommonEntity.getData().getUserList().get(i).getAdministratorsStatus() == 3  ){
                                    getView().setIsAdmin(true);
                                    getView().setIsGroupOwner(false);
                                }else {
                                    getView().setIsAdmin(false);
                                    getView().setIsGroupOwner(false);
                                }
                            }
                        }
                        // 当前用户不在群成员中则退出
                        if (!canSend){
                            // If the member list does not contain the current user, the screen is
                            // closed.
                            mContext.finish();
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


    /**
     * Saves the metadata of an already uploaded file to the group file list. The server's message
     * or the error text is shown as a toast, and nothing is passed to the view.
     */
    public void setGroupFile(String group_id,String file_name,double file_size,String file_url,String file_ext,String remark){
        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).insetImGroupFile(group_id,file_name,file_size,file_url,file_ext,remark), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                XToastUtil.showToast(objectCommonEntity.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only a successful response with an attached view updates the file list; errors show their
     * message as a toast.
     */
    public void getFileList(String group_id){
        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).findGroupFileLis(group_id), new Observer<CommonEntity<List<GroupFileListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<GroupFileListEntity>> listCommonEntity) {
                if(listCommonEntity.isSuccess()){
                    if(getView() != null){
                        getView().setList(listCommonEntity.getData());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                 XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 文件上传
     * */
    public void UploadFile(String path){
        // Uploads a file as one multipart part named "file" with type 1 behind a loading dialog,
        // then gives the first returned url to the view through setUrl. An unsuccessful response
        // or an error produces no feedback.
        File file = new File(path);
        List<MultipartBody.Part> parts = new ArrayList<>(1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part userImage = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        parts.add(userImage);
        //上传文件
        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).upload(parts,1), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> listCommonEntity) {

                if(listCommonEntity.isSuccess()){
                if(getView() != null){
                    getView().setUrl(listCommonEntity.getData().get(0));
                }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        },CustomDialogUtil.showLoadDialog(mContext,"加载中"));
    }


    /**
     * Sends the sensitive-word list to the view with no success check, so the view receives
     * whatever data the response holds; errors are ignored.
     */
    public void getSensitive(){
        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).getSensitive(), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> objectCommonEntity) {
                if(getView() == null){
                    return;
                }
                getView().getSensitive(objectCommonEntity.getData());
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
     * Parses ticket links recursively. Each match adds one entry to guildList and drops the text
     * up to the end of that match. Once no link remains, every collected entry is checked with the
     * server. If the link text is present but the pattern does not match, the ticket is reported
     * invalid and nothing is sent.
     */
    public void setTicket(String text,String content){

        // When the text no longer contains the ticket address, recursion stops and the else branch
        // checks everything collected so far.
        if( text.indexOf("http://api.garnevio.com/biz/ticket.html") != -1){
            // Group 1 holds the okchannel digits and group 3 the channelNumber digits. The okchild
            // part is optional, so group 5 can be empty. Both "&" and the HTML-escaped "&amp;"
            // separators are accepted.
            Pattern r = Pattern.compile("http://api.okyuyin.com/biz/ticket.html\\?okchannel=(\\d*)(&channelNumber=|&amp;channelNumber=)(\\d*)(&okchild=|&amp;okchild=)?(\\d*)");
            Matcher m = r.matcher(text);
            if(m.find()){

                String isChannel = m.group(1);
                String Channel = m.group(3);
                String okchild = m.group(5);
                // s is where the matched link starts. Everything up to the end of the match is
                // removed before recursing: a match starting at index 5 with 40 characters removes
                // indices 0 to 44.
                int s =  text.indexOf(m.group(0));
                String z = text.substring(0,s);
                // The constructor takes the optional okchild value, then the okchannel value, then
                // the channelNumber value, so a link with no okchild part stores an empty first
                // argument.
                guildList.add(new GuildEntity(okchild,isChannel,Channel));
                // 去掉已解析的部分后继续解析剩余的飞机票
                setTicket( new StringBuffer(text).replace(0,s+m.group(0).length(), "").toString(),content);
            }else {
                // A ticket address whose query cannot be read is an invalid ticket; nothing is sent.
                XToastUtil.showToast("频道id错误，飞机票无效");
            }
        }else {
            // One server check starts for each collected entry, and each check is passed its index
            // so its answer updates the matching entry. content is the whole original text, not
            // the trimmed copy.
            for (int i=0;i<guildList.size();i++){
                GuildEntity entity  =  guildList.get(i);
                selectGuildNumber(entity.getGuildId(), entity.getChannelId(),i,content);
            }
        }

    }
//判断飞机票的频道是否有效
    private void selectGuildNumber(String guildid, String channelId, int i, String text) {
        // An empty channel id is sent as null, so the server query covers the guild alone.
        Long ChannelId = TextUtils.isEmpty(channelId)? null: Long.parseLong(channelId);
        // The observer below needs a final reference, and the field itself is replaced by the next
        // sendText.
        final List<GuildEntity> list = guildList;
        BaseApi.request(BaseApi.createApi(Api.class).selectGuildNumber(Long.parseLong(guildid),ChannelId ), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // An empty answer means the channel is invalid: a toast is shown and this entry
                // never gets a returned number, so this response does not try to send.
                if( TextUtils.isEmpty(stringCommonEntity.getData()) ) {
                    XToastUtil.showToast("频道id错误，飞机票无效");
                    return;
                }
                // The index refers to the list captured when the request started. After storing
                // the number, a send of that list's message is attempted.
                list.get(i).setNenUnmber(stringCommonEntity.getData());
                setSend(text, list);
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
     * Runs after every successful server answer and sends only if, at that moment, each entry's
     * stored number equals the number the server returned for it.
     */
    private void setSend(String content, List<GuildEntity> list) {
        // Starting at false means an empty list sends nothing.
        boolean isSend = false;

        for (int i=0;i<list.size();i++){
            // The first entry whose numbers differ shows the invalid-ticket toast and stops the
            // loop, leaving isSend false so nothing is sent.
            if(!list.get(i).getUnmber().equals(list.get(i).getNenUnmber())){
                XToastUtil.showToast("频道号错误，飞机票无效");
                isSend = false;
                break;
            }
            isSend = true;
        }
        if (isSend){
            // The full original text is sent as an ordinary text message once all tickets match.
            MsgEntity msg = ChatMsgFactory.createMsgText(contacts.getId(), content);
            msg.setToUserName(contacts.getName());
            msg.setReceiveAvatar(contacts.getHeadImg());
            SendChatMsgUtils.sendMsg(yChatApp,msg);
        }
    }

    /**
     * Ticket entries parsed from the message currently being sent. The list is replaced with a
     * new one at the start of each sendText.
     */
    private List<GuildEntity> guildList = new ArrayList<>();

    /**
     * Sends a contact card to the group and then, when the card carries non-empty content, sends
     * that content as a separate text message through sendText with isAT -1. That resets guildList
     * and may start ticket checking.
     */
    public void sendCard(FriendEntity.DetailsListBean friendEntity){
        MsgEntity msg = ChatMsgFactory.createMsgCarad(contacts.getId(),friendEntity);
        msg.setToUserName(contacts.getName());
        msg.setReceiveAvatar(contacts.getHeadImg());
        SendChatMsgUtils.sendMsg(yChatApp,msg);

        if(!TextUtils.isEmpty(friendEntity.getContent())){
            sendText(friendEntity.getContent(),-1,"");
        }
    }
}
