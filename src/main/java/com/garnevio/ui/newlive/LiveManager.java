/*
 * Keeps one shared live-room session. It starts and stops camera pushing, screen pushing and FLV
 * playback through TXLivePusher and TXLivePlayer, tears down the TRTCCloud room, and calls the
 * channel REST API through BaseApi to join, leave, finish and bill. The text, image, red packet,
 * gift and sendAddTame sends each build a LiveMessageEntity. That entity's topic and receiveId
 * come from the channel id when one is present and from the guild id otherwise, and it is then
 * handed to sendAppChannelMessage. The Type_*_close methods chain these steps in a fixed order for
 * each role. State is shared through the singleton: isSameChannel suppresses leaving and room
 * teardown, holderEntity supplies ids to the billing and leave requests, and guildList carries
 * parsed tickets from setTicket to the asynchronous selectGuildNumber replies.
 */
package com.garnevio.ui.newlive;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.StringUtils;
import com.baidu.cloud.mediastream.session.LiveScreenStreamSession;
import com.baidu.cloud.mediastream.session.LiveStreamSession;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.enumerate.SexEnum;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.Image.XImageUtils;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.entity.MsgRedPacketEntity;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.entity.channel.LiveMessageEntity;
import com.garnevio.entity.event.UpDownMicEvent;
import com.garnevio.live.entity.LiveGiftEntity;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.elvatra.yychat.entity.GuildEntity;
import com.garnevio.ui.newlive.data.LiveEventBusEntity;
import com.garnevio.ui.newlive.data.LiveHolderEntity;
import com.garnevio.ui.newlive.data.NewEntrantsEntity;
import com.garnevio.ui.newlive.data.NewLiveInfoEntity;
import com.garnevio.utils.TimerUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class LiveManager {
    private final String TAG = "LiveManager";

    private String now_class;

    public String getNow_class() {
        return now_class;
    }

    public void setNow_class(String now_class) {
        this.now_class = now_class;
    }

    /**
     * Created eagerly when the class loads and handed out by getInstance, so every caller of
     * getInstance reads and writes the same fields below.
     */
    static final  LiveManager liveManager = new LiveManager();

    private LiveStreamSession liveStreamSession;
    private LiveScreenStreamSession screenStreamSession;
    private TRTCCloud trtcCloud;
    private Dialog dialog;
    /**
     * When true, LeaveWheat and closeRoom return at once, so the outWheat request and the
     * TRTCCloud teardown are skipped; the role close methods still send their leave message.
     */
    private boolean isSameChannel;


    public String getIntoWay() {
        return intoWay;
    }

    /**
     * Sent unchanged with every join or leave request made by joinOrLeaveLive; it holds "0" until
     * setIntoWay changes it.
     */
    private String intoWay = "0";


    public void setIntoWay(String intoWay) {
        this.intoWay = intoWay;
    }

    public boolean isSameChannel() {
        return isSameChannel;
    }

    public void setSameChannel(boolean sameChannel) {
        isSameChannel = sameChannel;
    }

    public TRTCCloud getTrtcCloud() {
        return trtcCloud;
    }

    public void setTrtcCloud(TRTCCloud trtcCloud) {
        this.trtcCloud = trtcCloud;
    }

    private NewLiveInfoEntity now_liveinfo_entity;

    public NewLiveInfoEntity getNow_liveinfo_entity() {
        return now_liveinfo_entity;
    }

    public void setNow_liveinfo_entity(NewLiveInfoEntity now_liveinfo_entity) {
        this.now_liveinfo_entity = now_liveinfo_entity;
    }

    private NewEntrantsEntity now_entrants_entity;

    public NewEntrantsEntity getNow_entrants_entity() {
        return now_entrants_entity;
    }

    public void setNow_entrants_entity(NewEntrantsEntity now_entrants_entity) {
        this.now_entrants_entity = now_entrants_entity;
    }

    /**
     * Read only by showLiveTX when playback starts, so it must be set before that call; setting it
     * later does not reach a player that has already started.
     */
    private ITXLivePlayListener itxLivePlayListener;

    public ITXLivePlayListener getItxLivePlayListener() {
        return itxLivePlayListener;
    }

    public void setItxLivePlayListener(ITXLivePlayListener itxLivePlayListener) {
        this.itxLivePlayListener = itxLivePlayListener;
    }

    private int rest_time;

    public int getRest_time() {
        return rest_time;
    }

    public void setRest_time(int rest_time) {
        this.rest_time = rest_time;
    }

    public String getLast_into_guildId() {
        return last_into_guildId;
    }

    public void setLast_into_guildId(String last_into_guildId) {
        this.last_into_guildId = last_into_guildId;
    }

    private String last_into_guildId;



    public List<LiveMsgContentEntity> getLast_list() {
        return last_list;
    }

    public void setLast_list(List<LiveMsgContentEntity> last_list) {
        this.last_list = last_list;
    }

    private List<LiveMsgContentEntity> last_list;

    private Context mContext;

    /**
     * Supplies the guild, channel and user ids for LeaveWheat, chatRoomPay and sendAddTame, which
     * read it without a null check, so it must be set before any of them runs.
     */
    private LiveHolderEntity holderEntity;

    public LiveHolderEntity getHolderEntity() {
        return holderEntity;
    }

    public void setHolderEntity(LiveHolderEntity holderEntity) {
        this.holderEntity = holderEntity;
    }

    public static LiveManager getInstance() {
        return liveManager;
    }


    /**
     * 腾讯推流sdk
     */
    private TXLivePusher mLivePusher;
    /**
     * 腾讯拉流sdk
     */
    private TXLivePlayer mLivePlayer;

    public TXLivePusher getmLivePusher() {
        return mLivePusher;
    }

    public void setmLivePusher(TXLivePusher mLivePusher) {
        this.mLivePusher = mLivePusher;
    }

    /**
     * Holds the view most recently given to pushLiveTX or showLiveTX; closeLiveTX and
     * closeCloudVideoView call onDestroy on it.
     */
    TXCloudVideoView txCloudVideoView;

    /**
     * Creates a new pusher with a watermark config, starts the camera preview in the given view,
     * routes captured frames to videoProcessListener, applies a beauty filter and then starts an
     * RTMP push to a link that ends in key_id.
     */
    public void pushLiveTX(Context context, TXCloudVideoView txCloudVideoView, String type, String key_id, int front, TXLivePusher.VideoCustomProcessListener videoProcessListener) {

        //每个成员声明一个推流配置和推流实例
        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
        //打开水印
        mLivePushConfig.setWatermark(BitmapFactory.decodeResource(context.getResources(), R.drawable.watermark),0.1f, 0.15f, 0.1f);
        // Replaces the field, so closeLiveTX, switchCamera and closeTxScreenPush act on the pusher
        // from the latest pushLiveTX or screenPushLiveTx call.
        mLivePusher = new TXLivePusher(context);
        this.txCloudVideoView = txCloudVideoView;
        //配置推流属性
        mLivePusher.setConfig(mLivePushConfig);
        //开始预览
        mLivePusher.startCameraPreview(txCloudVideoView);
        //利用自定义回调处理采集的视频数据
        mLivePusher.setVideoProcessListener(videoProcessListener);
        //开启美颜
        mLivePusher.setBeautyFilter(0, 3, 3, 3);
        //切换摄像头
        if (front == 1) {
            // Runs once, turning away from the camera the pusher opened with; any front value
            // other than 1 keeps that camera.
            mLivePusher.switchCamera();
        }
        // For key_id "k42" the link is the fixed push base followed by "k42"; trim removes
        // whitespace only from the ends of the combined string, which means any trailing
        // whitespace in key_id.
        String link = "rtmp://livepush.example/oklive/" + key_id;
        //开始rtmp推流
        int  mPushStreamCode = mLivePusher.startPusher(link.trim());
        // The return code of startPusher is checked only for -5, which is logged as a license
        // check failure; no other code is inspected.
        if ( mPushStreamCode == -5) {
            Log.i(TAG, "startRTMPPush: license 校验失败");
        }
    }

    /**
     * Stops whichever of the pusher and player exist and destroys the last view; the fields keep
     * their stopped objects, so a second call repeats the stop calls on them.
     */
    public void closeLiveTX() {
        if (mLivePusher != null) {
            mLivePusher.stopPusher();
            mLivePusher.stopCameraPreview(true);

        }
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (txCloudVideoView != null) {
            txCloudVideoView.onDestroy();
        }
    }

    /**
     * 拉流观看（学生看老师，观众看主播）
     */
    public void showLiveTX(Context context, TXCloudVideoView txCloudVideoView, String type, String anchorKeyId, String teacherKeyId) {
        // Creates a new player bound to the given view and starts FLV playback from a URL built
        // from whichever key id matches type.
        mLivePlayer = new TXLivePlayer(context);
        mLivePlayer.setPlayerView(txCloudVideoView);
        this.txCloudVideoView = txCloudVideoView;
        String flvUrl = "";
        // "student" plays the stream for teacherKeyId and "audience" the stream for anchorKeyId;
        // for any other type flvUrl stays empty and startPlay is still called with it.
        if (type.equals("student")) {
            flvUrl = "http://live.voicechat.example/live/" + teacherKeyId + ".flv";
        } else if (type.equals("audience")) {
            flvUrl = "http://live.voicechat.example/live/" + anchorKeyId + ".flv";
        }
        //以FLV方式拉流
        mLivePlayer.startPlay(flvUrl, 1);
        mLivePlayer.setPlayListener(itxLivePlayListener);
    }

    /**
     * 腾讯云直播投屏
     */
    public void screenPushLiveTx(Context context, String key_id) {
        // Builds a fresh pusher with a default config, so neither the watermark nor the beauty
        // filter applies; it pushes to the same link form as pushLiveTX, then starts screen
        // capture, which closeTxScreenPush stops.
        mLivePusher = new TXLivePusher(context);
        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
        mLivePusher.setConfig(mLivePushConfig);
        String link = "rtmp://livepush.example/oklive/" + key_id;
        mLivePusher.startPusher(link.trim());
        mLivePusher.startScreenCapture();
    }

    /**
     * Skipped entirely when isSameChannel is true. Otherwise it exits the room and detaches the
     * listener if a TRTCCloud is held, then clears the field and destroys the shared instance even
     * when the field was already null.
     */
    public void closeRoom() {
        if (isSameChannel) {
            return;
        }
        if (trtcCloud != null) {
            trtcCloud.exitRoom();
            trtcCloud.setListener(null);

        }
        trtcCloud = null;
        TRTCCloud.destroySharedInstance();
    }

    /**
     * Stops only the player and the last view, and leaves any pusher running; the audience and
     * student close paths use this.
     */
    public void closeCloudVideoView() {
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (txCloudVideoView != null) {
            txCloudVideoView.onDestroy();
        }
    }

    public void switchCamera() {
        //切换前后置摄像头
        if (mLivePusher != null) {
            mLivePusher.switchCamera();
        }
    }

    /**
     * Sends the leave message as type 31, with content built from the same entity pair, and then
     * runs LeaveWheat and closeRoom in that order.
     */
    public void Type_User_close(NewLiveInfoEntity entity, NewEntrantsEntity entrantsEntity) {
        joinOrLeaveLive(entity, entrantsEntity, 31, getJoinOrLeaveContent(entity, entrantsEntity));
        LeaveWheat();
        closeRoom();
    }

    /**
     * Teacher path: it finishes the class on the server and stops the screen push, which needs a
     * pusher from an earlier push call. It then runs the same leave, LeaveWheat and closeRoom
     * steps as Type_User_close.
     */
    public void Type_Teacher_close(NewLiveInfoEntity entity, NewEntrantsEntity entrantsEntity) {
        teacher_finish_class();
        closeTxScreenPush();
        joinOrLeaveLive(entity, entrantsEntity, 31, getJoinOrLeaveContent(entity, entrantsEntity));
        LeaveWheat();
        closeRoom();
    }

    /**
     * Anchor path: it ends the live on the server, stops the pusher, player and view, and then
     * sends the leave message; it calls neither LeaveWheat nor closeRoom.
     */
    public void Type_Anchor_close(NewLiveInfoEntity entity, NewEntrantsEntity entrantsEntity) {
        Log.i("调度离开", "触发主播关闭直播");
        anchor_finish_live();
        closeLiveTX();
        joinOrLeaveLive(entity, entrantsEntity, 31, getJoinOrLeaveContent(entity, entrantsEntity));
    }


    /**
     * Audience path: it tells the server this user stopped watching the channel's anchor, stops
     * playback and sends the leave message, with no LeaveWheat or closeRoom.
     */
    public void Type_Audience_close(NewLiveInfoEntity entity, NewEntrantsEntity entrantsEntity) {
        quitLookLive(entity.getChannel_anchorId());
        closeCloudVideoView();
        joinOrLeaveLive(entity, entrantsEntity, 31, getJoinOrLeaveContent(entity, entrantsEntity));
    }

    /**
     * Student path: it exits the class named by the live info, stops playback, sends the leave
     * message, and then runs LeaveWheat and closeRoom.
     */
    public void Type_Student_close(NewLiveInfoEntity entity, NewEntrantsEntity entrantsEntity) {
        studentExitClass(entity.getChannel_class_id());
        closeCloudVideoView();
        joinOrLeaveLive(entity, entrantsEntity, 31, getJoinOrLeaveContent(entity, entrantsEntity));
        LeaveWheat();
        closeRoom();
    }

    /**
     * 学生端离开课堂
     */
    public void studentExitClass(String classroom_id) {
        // Every callback is empty, so the request is fire-and-forget and neither success nor
        // failure is reported.
        Observer<CommonEntity<Object>> observer = new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<Object> response) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        BaseApi.request(BaseApi.createApi(ApiChannel.class).studentExit(classroom_id), observer);
    }

    public void quitLookLive(String anchor_id) {
        // Uses the same fire-and-forget pattern as studentExitClass, keyed by the anchor id.
        Observer<CommonEntity<String>> observer = new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> response) {


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {


            }
        };
        BaseApi.request(BaseApi.createApi(ApiChannel.class).GuestQuit(anchor_id), observer);
    }


    /**
     * 腾讯云直播投屏(主动关闭)
     */
    public void closeTxScreenPush() {
        // Uses the stored pusher without a null check, so screenPushLiveTx or pushLiveTX must have
        // run first; the push listener is cleared before the push stops.
        mLivePusher.stopScreenCapture();
        mLivePusher.setPushListener(null);
        mLivePusher.stopPusher();
    }

    /**
     * 用户加入直播间/离开直播间
     *
     * @param type 30代表进入直播间，31代表离开直播间
     */
    public void joinOrLeaveLive(NewLiveInfoEntity entity, NewEntrantsEntity entrantsEntity, final int type, String content) {

        // Builds the join or leave envelope. The content string comes from getJoinOrLeaveContent,
        // and the sender fields come from the current user info.
        LiveMessageEntity liveMessageEntity = new LiveMessageEntity();
        //消息来源为轻直播，则为7
        liveMessageEntity.sourceType = 7;
        liveMessageEntity.type = type;
        liveMessageEntity.content = content;
        liveMessageEntity.senderId = UserInfoUtil.getUserInfo().getUid();
        liveMessageEntity.senderName = UserInfoUtil.getUserInfo().getName();
        liveMessageEntity.senderAvatar = UserInfoUtil.getUserInfo().getImgPath();
        // A new msgId is drawn on every call, so a resend after a 412 carries a different id.
        liveMessageEntity.msgId = UUID.randomUUID().toString();
        liveMessageEntity.guildId = entity.getGuildId();
        String topic;
        // Channel id takes precedence over guild id. Channel "88" gives receiveId "c88" and topic
        // "/c/c88". An empty channel id with guild "5" gives receiveId "5" and topic "/c/5".
        if (!StringUtils.isEmpty(entity.getChannelId())) {
            liveMessageEntity.receiveId = "c" + entity.getChannelId();
            topic = "/c/c" + entity.getChannelId();
        } else {
            topic = "/c/" + entity.getGuildId();
            liveMessageEntity.receiveId = entity.getGuildId();
        }
        //公会印章
        if (entrantsEntity.isEntrants_seal_status()) {
            liveMessageEntity.sealImage = entrantsEntity.getEntrants_seal_img();
        }

        liveMessageEntity.deviceId = XAppUtil.getDeviceID(X.app());
        Log.e("------>>>","11111111111111111111111");
        String liveMessage = JSON.toJSONString(liveMessageEntity);
        // Unlike the chat sends, this one passes the topic as its own argument instead of setting
        // it on the entity, together with the platform string and intoWay.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).joinOrLeaveByWayNew(topic, liveMessage, "android", intoWay), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> liveInfoCommonEntity) {
                // Only a join (30) posts the JoinSuccess event, tagged with this class's TAG; a
                // successful leave posts nothing.
                if (type == 30) {
                    Log.i("进入成功", "异常");
                    LiveEventBusEntity entity = new LiveEventBusEntity();
                    entity.setTag("JoinSuccess");
                    entity.setFrom(TAG);
                    EventBus.getDefault().post(entity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // An HTTP 412 resends the same join or leave with the same arguments, and each
                // further 412 does so again; any other error is dropped.
                if (throwable instanceof HttpException && ((HttpException) throwable).getCode() == 412) {
                    joinOrLeaveLive(entity, entrantsEntity, type, content);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 获取进入直播间数据
     */
    public String getJoinOrLeaveContent(NewLiveInfoEntity entity, NewEntrantsEntity entrantsEntity) {
        // Builds the user card carried inside join and leave messages and returns its toString
        // form.
        LiveMsgContentEntity entity1 = new LiveMsgContentEntity();
        String msgId = UUID.randomUUID().toString();
        if (X.user().isLogin()) {
            entity1.msgId = msgId;
            entity1.name = UserInfoUtil.getUserInfo().getName();
            entity1.avatar = UserInfoUtil.getUserInfo().getHeadImg();
            entity1.deviceId = XAppUtil.getDeviceID(X.app());
            // Noble level and user level go through Integer.parseInt, so a non-numeric or null
            // string in entrantsEntity throws here.
            entity1.nobleLevel = Integer.parseInt(entrantsEntity.getEntrants_noble_level());
            entity1.fansLevel = 0;
            entity1.nobleLogo = entrantsEntity.getEntrants_noble_img();
            entity1.guildId = entity.getGuildId();
            entity1.userLevel = Integer.parseInt(entrantsEntity.getEntrants_level());
            entity1.imUserId = UserInfoUtil.getUserInfo().getImUserId();
            entity1.anchorLevel = 0;
            if (UserInfoUtil.getUserInfo().getSex() != null) {
                // Sex is matched by enum constant name: "WOMAN" maps to 1, and any other value or
                // a null sex maps to 0.
                if (UserInfoUtil.getUserInfo().getSex().name().equals("WOMAN")) {
                    entity1.sex = 1;
                } else {
                    entity1.sex = 0;
                }
            } else {
                entity1.sex = 0;
            }
            entity1.imNumber = UserInfoUtil.getUserInfo().getImNumber();
            entity1.autograph = UserInfoUtil.getUserInfo().getAutograph();
            // Uses the same channel-over-guild fallback as the topic: an empty channel id puts the
            // guild id into channelId.
            if (!StringUtils.isEmpty(entity.getChannelId())) {
                entity1.channelId = entity.getChannelId();
            } else {
                entity1.channelId = entity.getGuildId();
            }
        } else {
            // A guest card carries only this name; msgId and every other field stay as
            // LiveMsgContentEntity initialises them.
            entity1.name = "游客";
        }
        return entity1.toString();
    }


    /**
     * 老师关闭直播结束课程
     */
    public void teacher_finish_class() {
        // A fire-and-forget request with no arguments; its result and errors are ignored.
        Observer<CommonEntity<Object>> observer = new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<Object> response) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        BaseApi.request(BaseApi.createApi(ApiChannel.class).finishClass(), observer);
    }

    /**
     * 主播结束当前直播
     */
    public void anchor_finish_live() {
        // A fire-and-forget call to closeLive; success and failure are both ignored.
        Observer<CommonEntity<String>> observer = new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> response) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        BaseApi.request(BaseApi.createApi(ApiChannel.class).closeLive(), observer);
    }


    /**
     *  读取飞机票
     */
    private List<GuildEntity> guildList = new ArrayList<>();

    /**
     * Extracts tickets from ticket one at a time. Each match is appended to guildList, and the
     * text after it is parsed by a recursive call. The call that finds no more ticket links starts
     * server checks for every collected entry. targetSrc is passed down unchanged, so the original
     * text is what finally gets sent. If the link prefix is present but the pattern does not
     * match, the loop body never runs and no check starts.
     */
    public void setTicket(String ticket, String targetSrc, NewLiveInfoEntity entity, NewEntrantsEntity entrantsEntity) {
        int match1 = ticket.indexOf("http://api.voicechat.example/biz/ticket.html");
        String guildNumber,channelNumber,userNumber;
        if (match1 != -1) {
            // Group 1 is okchannel, group 3 is channelNumber and group 5 is the optional okchild
            // value, which can be empty. Both "&" and the HTML-escaped "&amp;" separators are
            // accepted. For "ticket.html?okchannel=10&channelNumber=20&okchild=30 hi", the numbers
            // are 10, 20 and 30, and the text left to parse is " hi".
            String regex = "http://api.voicechat.example/biz/ticket.html\\?okchannel=(\\d*)(&channelNumber=|&amp;channelNumber=)(\\d*)(&okchild=|&amp;okchild=)?(\\d*)";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(ticket);
            while (matcher.find()) {
                guildNumber = matcher.group(1);
                channelNumber = matcher.group(3);
                userNumber = matcher.group(5);
                // The matcher found the first match, so the first indexOf of its text is the match
                // start.
                int startIndex = ticket.indexOf(matcher.group(0));
                String msgFormer = ticket.substring(0, startIndex);
                GuildEntity guildEntity = new GuildEntity(userNumber,guildNumber, channelNumber);
                guildList.add(guildEntity);
                StringBuffer stringBuffer = new StringBuffer(ticket);
                // Drops everything up to the end of the match, so text before the match is not
                // parsed again.
                StringBuffer msgLast = stringBuffer.replace(0, startIndex + matcher.group(0).length(), "");
                //继续解析剩余部分中的飞机票
                setTicket(msgLast.toString(), targetSrc, entity, entrantsEntity);
                return;
            }
        } else {
            // Starts one request per collected entry and passes its index so that the reply
            // updates that entry.
            if (guildList.size() != 0) {
                for (int i = 0; i < guildList.size(); i++) {
                    GuildEntity guildEntity = guildList.get(i);
                    selectGuildNumber(guildEntity.getGuildId(), guildEntity.getChannelId(), i, targetSrc, entity, entrantsEntity);
                }
            }
        }
    }


    /**
     * Asks the server to resolve a guild and optional channel to a number. An empty guild id
     * rejects the ticket with a toast. Any other guild id must parse as a long, otherwise
     * NumberFormatException is thrown. An empty channel id is sent as null.
     */
    private void selectGuildNumber(String guildId, String channelId, int index, String tartgetSrc, NewLiveInfoEntity entity, NewEntrantsEntity entrantsEntity) {
        if (TextUtils.isEmpty(guildId)) {
            XToastUtil.showToast("频道id错误，飞机票无效");
            return;
        }
        Long gid = Long.parseLong(guildId);
        Long cid = null;
        if (!TextUtils.isEmpty(channelId)) {
            cid = Long.parseLong(channelId);
        }
        BaseApi.request(BaseApi.createApi(ApiChannel.class).selectGuildNumber(gid, cid), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> response) {

                Log.i("lpkLive", "判断飞机票");
                if (!TextUtils.isEmpty(response.getData())) {
                    // The reply is written to the entry at index, so guildList must keep its order
                    // until all replies have arrived.
                    guildList.get(index).setNenUnmber(response.getData());
                    //所有飞机票都校验通过后才发送
                    boolean val = false;
                    // val ends true only if getUnmber equals getNenUnmber for every entry; the
                    // first mismatch stops the loop, and an empty list leaves it false.
                    for (int i = 0; i < guildList.size(); i++) {
                        if (!guildList.get(i).getUnmber().equals(guildList.get(i).getNenUnmber())) {
                            val = false;
                            break;
                        }
                        val = true;
                    }
                    if (val) {
                        // Sends the whole original text, tickets included, as a type 0 text
                        // message.
                        sendTextMsg(entity, entrantsEntity, 0, tartgetSrc, 0, 0);
                    }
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
     * 判断并发送arrMsg
     */
    public void sendByCheckTicketOrMsg(NewLiveInfoEntity entity, NewEntrantsEntity entrantsEntity, String targetSrc) {
        // Text that contains the ticket link prefix goes through ticket checking and is sent only
        // after every ticket passes; any other text is sent straight away as type 0.
        int match1 = targetSrc.indexOf("http://api.voicechat.example/biz/ticket.html");
        if (match1 != -1) {
            // guildList persists between sends, so it is emptied here to keep tickets from an
            // earlier message out of this check.
            guildList.clear();
            setTicket(targetSrc, targetSrc, entity, entrantsEntity);
        } else {
            sendTextMsg(entity, entrantsEntity, 0, targetSrc, 0, 0);
        }
    }

    /**
     * 增加文字消息
     */
    public void sendTextMsg(NewLiveInfoEntity entity, NewEntrantsEntity entrantsEntity, int type, String content, int width, int height) {
        // Builds a text (type 0) or image (type 1) chat message. The content card is serialized
        // with toString into the envelope's content, and the envelope is routed by channel or
        // guild in the same way as the join message.
        LiveMsgContentEntity entity1 = new LiveMsgContentEntity();
        entity1.msgId = UUID.randomUUID().toString();
        entity1.text = content;
        // For an image, content is the uploaded URL and is stored as both text and url, along with
        // the pixel size passed in by sendByImgMsg.
        if (type == 1) {
            entity1.url = content;
            entity1.width = width;
            entity1.height = height;
        }
        entity1.avatar = UserInfoUtil.getUserInfo().getHeadImg();
        entity1.name = UserInfoUtil.getUserInfo().getName();
        entity1.guildId = entity.getGuildId();
        entity1.nobleLevel = Integer.parseInt(entrantsEntity.getEntrants_noble_level());
        entity1.fansLevel = 0;
        entity1.nobleLogo = entrantsEntity.getEntrants_noble_img();
        entity1.userLevel = Integer.parseInt(entrantsEntity.getEntrants_level());
        entity1.anchorLevel = 0;
        // MAN gives 0, WOMAN gives 1, and null gives 0; any other non-null value leaves sex as
        // LiveMsgContentEntity initialises it.
        if (UserInfoUtil.getUserInfo().getSex() != null) {
            if (UserInfoUtil.getUserInfo().getSex().equals(SexEnum.MAN)) {
                entity1.sex = 0;
            } else if (UserInfoUtil.getUserInfo().getSex().equals(SexEnum.WOMAN)) {
                entity1.sex = 1;
            }
        } else {
            entity1.sex = 0;
        }
        entity1.imNumber = UserInfoUtil.getUserInfo().getImNumber();
        if (!StringUtils.isEmpty(entity.getChannelId())) {
            entity1.channelId = entity.getChannelId();
        } else {
            entity1.channelId = entity.getGuildId();
        }

        LiveMessageEntity liveMessageEntity = new LiveMessageEntity();
        //消息来源为轻直播，则为7
        liveMessageEntity.sourceType = 7;
        liveMessageEntity.type = type;
        liveMessageEntity.content = entity1.toString();
        liveMessageEntity.senderId = UserInfoUtil.getUserInfo().getUid();
        liveMessageEntity.senderName = UserInfoUtil.getUserInfo().getName();
        liveMessageEntity.senderAvatar = UserInfoUtil.getUserInfo().getImgPath();
        liveMessageEntity.msgId = UUID.randomUUID().toString();
        liveMessageEntity.guildId = entity.getGuildId();
        String topic;
        if (!StringUtils.isEmpty(entity.getChannelId())) {
            liveMessageEntity.receiveId = "c" + entity.getChannelId();
            topic = "/c/c" + entity.getChannelId();
        } else {
            topic = "/c/" + entity.getGuildId();
            liveMessageEntity.receiveId = entity.getGuildId();
        }
        //公会印章
        if (entrantsEntity.isEntrants_seal_status()) {
            liveMessageEntity.sealImage = entrantsEntity.getEntrants_seal_img();
        }
        // sendAppChannelMessage reads topic from the entity, so it is set here, unlike in
        // joinOrLeaveLive.
        liveMessageEntity.topic = topic;
        sendAppChannelMessage(liveMessageEntity);

    }

    /**
     * 增加红包消息（一条独立的消息）
     */
    public void sendRedPacket(MsgRedPacketEntity data, NewLiveInfoEntity entity, NewEntrantsEntity entrantsEntity) {
        // Builds a red packet message with envelope type 7. Its card copies the packet's state,
        // note, id and red type, and the rest mirrors sendTextMsg.
        LiveMsgContentEntity entity1 = new LiveMsgContentEntity();
        entity1.msgId = UUID.randomUUID().toString();
        entity1.text = "";
        entity1.avatar = UserInfoUtil.getUserInfo().getHeadImg();
        entity1.name = UserInfoUtil.getUserInfo().getName();
        entity1.guildId = entity.getGuildId();
        entity1.nobleLevel = 0;
        entity1.fansLevel = 0;
        entity1.nobleLevel = Integer.parseInt(entrantsEntity.getEntrants_noble_level());
        entity1.state = data.getState();
        entity1.note = data.getNote();
        // The packet id goes through Integer.parseInt, so an id that is non-numeric or beyond int
        // range throws before anything is sent.
        entity1.id = Integer.parseInt(data.getId());
        entity1.redType = data.getRedType();
        entity1.userLevel = Integer.parseInt(entrantsEntity.getEntrants_level());
        entity1.anchorLevel = 0;
        if (UserInfoUtil.getUserInfo().getSex() != null) {
            if (UserInfoUtil.getUserInfo().getSex().equals(SexEnum.MAN)) {
                entity1.sex = 0;
            } else if (UserInfoUtil.getUserInfo().getSex().equals(SexEnum.WOMAN)) {
                entity1.sex = 1;
            }
        } else {
            entity1.sex = 0;
        }
        entity1.imNumber = UserInfoUtil.getUserInfo().getImNumber();
        if (!StringUtils.isEmpty(entity.getChannelId())) {
            entity1.channelId = entity.getChannelId();
        } else {
            entity1.channelId = entity.getGuildId();
        }

        LiveMessageEntity liveMessageEntity = new LiveMessageEntity();
        //消息来源为轻直播，则为7
        liveMessageEntity.sourceType = 7;
        liveMessageEntity.type = 7;
        liveMessageEntity.content = entity1.toString();
        liveMessageEntity.senderId = UserInfoUtil.getUserInfo().getUid();
        liveMessageEntity.senderName = UserInfoUtil.getUserInfo().getName();
        liveMessageEntity.senderAvatar = UserInfoUtil.getUserInfo().getImgPath();
        liveMessageEntity.msgId = UUID.randomUUID().toString();
        liveMessageEntity.guildId = entity.getGuildId();
        String topic;
        if (!StringUtils.isEmpty(entity.getChannelId())) {
            liveMessageEntity.receiveId = "c" + entity.getChannelId();
            topic = "/c/c" + entity.getChannelId();
        } else {
            topic = "/c/" + entity.getGuildId();
            liveMessageEntity.receiveId = entity.getGuildId();
        }
        //公会印章
        if (entrantsEntity.isEntrants_seal_status()) {
            liveMessageEntity.sealImage = entrantsEntity.getEntrants_seal_img();
        }
        liveMessageEntity.topic = topic;
        sendAppChannelMessage(liveMessageEntity);
    }

    /**
     * 增加礼物消息
     */

    public void sendGift(GiftEntity gift, String sendType, NewLiveInfoEntity entity, NewEntrantsEntity entrantsEntity) {
        // Builds a gift message with envelope type 32. Unlike the text and red packet cards, the
        // gift card carries only gift, sender and receiver name fields, with no levels, sex or
        // channel.
        LiveGiftEntity entity1 = new LiveGiftEntity();
        entity1.msgId = UUID.randomUUID().toString();
        entity1.giftImage = gift.getImg();
        entity1.giftKeyID = gift.getId() + "";
        entity1.giftName = gift.getName();
        entity1.nobleLevel = 0;
        entity1.name = UserInfoUtil.getUserInfo().getName();
        entity1.headImage = UserInfoUtil.getUserInfo().getHeadImg();
        entity1.receiveName = gift.getpUserName();
        entity1.giftNum = gift.getNum();

        LiveMessageEntity liveMessageEntity = new LiveMessageEntity();
        //消息来源为轻直播，则为7
        liveMessageEntity.sourceType = 7;
        liveMessageEntity.type = 32;
        liveMessageEntity.content = entity1.toString();
        liveMessageEntity.senderId = UserInfoUtil.getUserInfo().getUid();
        liveMessageEntity.senderName = UserInfoUtil.getUserInfo().getName();
        liveMessageEntity.senderAvatar = UserInfoUtil.getUserInfo().getImgPath();
        liveMessageEntity.msgId = UUID.randomUUID().toString();
        liveMessageEntity.guildId = entity.getGuildId();
        String topic;
        if (!StringUtils.isEmpty(entity.getChannelId())) {
            liveMessageEntity.receiveId = "c" + entity.getChannelId();
            topic = "/c/c" + entity.getChannelId();
        } else {
            topic = "/c/" + entity.getGuildId();
            liveMessageEntity.receiveId = entity.getGuildId();
        }
        //公会印章
        if (entrantsEntity.isEntrants_seal_status()) {
            liveMessageEntity.sealImage = entrantsEntity.getEntrants_seal_img();
        }
        // receiveName is set to sendType unless sendType equals the literal compared here, in
        // which case it stays as LiveMessageEntity initialises it; a null sendType throws.
        if (!sendType.equals("麦序")) {
            liveMessageEntity.receiveName = sendType;
        }
        liveMessageEntity.topic = topic;
        sendAppChannelMessage(liveMessageEntity);
    }

    /**
     * 用户下麦
     */
    public void LeaveWheat() {
        // Does nothing when isSameChannel is true. Otherwise it cancels and clears the shared
        // TimerUtils.Free_Timer, then sends outWheat with the holder's guild, user and channel ids
        // and the current user's id and name.
        if (isSameChannel) {
            return;
        }
        if (TimerUtils.Free_Timer != null) {
            TimerUtils.Free_Timer.cancel();
            TimerUtils.Free_Timer = null;
        }
        // holderEntity must already be set; getInstance returns this same object, so each of the
        // three reads goes to this instance's field.
        BaseApi.request(null, BaseApi.createApi(ApiChannel.class).outWheat(LiveManager.getInstance().getHolderEntity().getGuildId(), UserInfoUtil.getUserInfo().getUid(), UserInfoUtil.getUserInfo().getName(), LiveManager.getInstance().getHolderEntity().getUserId(), LiveManager.getInstance().getHolderEntity().getChannelId()), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                // Only a successful reply posts UpDownMicEvent for the current user with
                // speakStatus 0; the timer is cleared even when the request fails.
                if (commonEntity.isSuccess()) {
                    UpDownMicEvent event = new UpDownMicEvent(UserInfoUtil.getUserInfo().getUid());
                    event.speakStatus = 0;
                    EventBus.getDefault().post(event);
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
     * 用于频道扣费计费
     */
    public void chatRoomPay() {
        // Bills the current guild and channel taken from holderEntity; a success is only logged.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).chatRoom(LiveManager.getInstance().getHolderEntity().getGuildId(), LiveManager.getInstance().getHolderEntity().getChannelId()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> response) {
                Log.i("lpkLive", "执行频道扣费");

            }

            @Override
            public void onError(Throwable throwable) {
                // Every error message is shown as a toast. Only the exact insufficient-balance
                // text also triggers LeaveWheat, so a differently worded error does not.
                XToastUtil.showToast(throwable.getMessage());
                if ("余额不足,请充值".equals(throwable.getMessage())) {
                    LeaveWheat();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 直播间发增加亲密度所需
     */
    public void sendAddTame(String receiveId, String content, String value) {
        // Guests return at once. Otherwise it builds a type 82 message for receiveId, with value
        // parsed from the string, so a non-numeric value throws, and with guild and topic taken
        // from holderEntity.
        if (!X.user().isLogin()) return;
        LiveMessageEntity message = new LiveMessageEntity();
        message.receiveId = receiveId;
        message.sourceType = 7;
        message.type = 82;
        message.content = content;
        message.senderId = UserInfoUtil.getUserInfo().getUid();
        message.senderName = UserInfoUtil.getUserInfo().getName();
        message.senderAvatar = UserInfoUtil.getUserInfo().getImgPath();
        message.value = Integer.parseInt(value);
        message.guildId = holderEntity.getGuildId();
        message.msgId = UUID.randomUUID().toString();
        // Channel "88" gives "/c/c88", while an empty or null channel gives "/c/" plus the guild
        // id; receiveId comes from the caller and not from this choice.
        String topic = TextUtils.isEmpty(holderEntity.getChannelId()) ? "/c/" + holderEntity.getGuildId() : "/c/c" + holderEntity.getChannelId();

        message.topic = topic;
        sendAppChannelMessage(message);
    }



    /**
     * All the chat sends in this class end here; the observer ignores the request result.
     */
    public void sendAppChannelMessage(LiveMessageEntity entity) {
        Observer<CommonEntity<Object>> observer = new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> response) {


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {


            }
        };
        BaseApi.request(BaseApi.createApi(ApiChannel.class).sendAppChannelMessage(entity.content, entity.guildId, entity.msgId, entity.receiveId, entity.senderAvatar, entity.senderId, entity.senderName, entity.sourceType, entity.status, entity.topic, entity.type, entity.sealImage), observer);

    }



    public void sendByImgMsg(Context context, NewLiveInfoEntity entity, NewEntrantsEntity entrantsEntity, String path) {
        // Reads the image's pixel size from the file before the upload; outWidth and outHeight are
        // sent with the image message once the upload returns.
        BitmapFactory.Options pictureSize = XImageUtils.getPictureSize(path);
        File file = new File(path);
        List<MultipartBody.Part> parts = new ArrayList<>(1);
        // The file is uploaded as the single multipart part named "file".
        RequestBody body = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        parts.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        Observer<CommonEntity<List<String>>> observer = new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<String>> response) {
                if (response.isSuccess()) {
                    // Only the first returned URL is used, and the image message goes out as type
                    // 1 with that URL.
                    String url = response.getData().get(0);
                    sendTextMsg(entity, entrantsEntity, 1, url, pictureSize.outWidth, pictureSize.outHeight);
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
        // context must be an XBaseActivity, or the cast throws before any upload starts; a loading
        // dialog is shown while the request runs.
        XBaseActivity activity = (XBaseActivity) context;
        BaseApi.request(activity, BaseApi.createApi(Api.class).upload(parts, 0), observer, CustomDialogUtil.showLoadDialog(context, "上传中"));
    }


}
