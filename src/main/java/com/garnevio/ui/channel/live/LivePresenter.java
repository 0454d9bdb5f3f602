/*
 * Drives a live-room screen for hosted and watched broadcasts, lecture rooms and guild channels
 * with an optional sub-channel. init reads the launch Intent, decides whether the room held by
 * LiveRoomManage must be left, writes the new guild, sub-channel and type into liveInfo, notifies
 * LiveRoomManage observers and then starts many independent RxJava requests through
 * BaseApi.request. Each Observer's onNext hands its data to the LiveView, and several also update
 * the LiveRoomManage room entity and notify observers again. The socket-URL request leads on to
 * the noble lookup, which performs LiveRoomManage.join. Outgoing chat passes a sensitive-word
 * check, and ticket links are parsed into guildList and verified before the message is sent.
 */
package com.garnevio.ui.channel.live;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.XDateUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.elvatra.yychat.dialog.RedPacketDialog;
import com.elvatra.yychat.entity.MsgRedPacketEntity;
import com.elvatra.yychat.entity.RedPakcetInfo;
import com.elvatra.yychat.service.Urlservice;
import com.elvatra.yychat.ui.redPacketDetails.RedPacketDetailsActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.elvatra.yychat.entity.GuildEntity;
import com.garnevio.entity.ChanelEntity;
import com.garnevio.entity.GudeGoodsListEntity;
import com.garnevio.entity.GuildGroupInfoEntity;
import com.garnevio.entity.LiveBroadCastEntity;
import com.garnevio.entity.LiveingSetEntity;
import com.garnevio.entity.MxTimeEntity;
import com.garnevio.entity.MyORLiveEntity;
import com.garnevio.entity.OwUserIdEntity;
import com.garnevio.entity.SealListEntity;
import com.garnevio.entity.SealMsgListEntity;
import com.garnevio.entity.UserNobleInfoEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.entity.channel.LiveDetailsEntiy;
import com.garnevio.entity.channel.LiveManageEntity;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.entity.channel.WheatListEntity;
import com.garnevio.entity.event.UpDownMicEvent;
import com.garnevio.enumerate.FollowStatusEnum;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.utils.CommonUtil;
import com.garnevio.utils.SensitiveUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class LivePresenter extends BasePresenter<LiveView> {
    /**
     * Room entity obtained from LiveRoomManage in init and then filled with this screen's ids.
     * Many requests read the guild id and sub-channel id from it, and getSonChanlId() is
     * dereferenced directly, so init must run before any method that reads liveInfo.
     */
    private LiveManageEntity liveInfo;
    /**
     * Room kind from the Intent. init's switch and several later checks on it decide which
     * requests run and how roomId is stored.
     */
    private LiveTypeEnum type;
    private String title;
    /**
     * Raw room number from the Intent. init stores it as the room id for CHANNEL and
     * ATTEND_LECTURES and as the anchor number for the other kinds; isFollow also sends it with
     * the follow request.
     */
    private String roomId;
    /**
     * Id from INTENT_KEY_ID. init uses it as liveInfo's id only when no sub-channel id was passed.
     */
    private String id;
    private String id3;
    private String id4;
    private String id5;
    private String anchorId;
    private String channelTypeName;
    private String headImgUrl;
    /**
     * Guild id from the GUILD_ID extra. Requests that take the guild id directly (mode, mic order,
     * OW, charging, chat bans) read this field, while others read the guild id back from the room
     * info where init also stores it.
     */
    private String parentId;
    private String guildId;
    private String attendid;
    private String anchorUserId;
    /**
     * Anchor user id taken from the live-details reply in getLiveInfo. That request is made only
     * for LIVE_HOST and LIVE_GUEST, so for other kinds this stays null.
     */
    private String LiveUserId;
    private boolean isShowReception;//是否显示接待画面
    private boolean sonSame=true;//频道是不是同一个
    /**
     * Sub-channel id from the isSon extra; null or empty means the guild-level room. Requests
     * choose between a sub-channel target and the guild target with TextUtils.isEmpty on this
     * value, and it is passed as-is, possibly null, to the mode, mic and charging calls.
     */
    private String isSon;
    String id1;
    String id2;
    /**
     * History type sent by addLiveHistory. init sets "1" for the live kinds and "2" for CHANNEL
     * before that call, and ATTEND_LECTURES leaves it null.
     */
    String his_type;
    /**
     * Order matters here. The previous room is compared and possibly left before liveInfo is
     * overwritten, liveInfo is fully written before the view and observers are told, and only then
     * do the requests start, because many of them read the new guild and sub-channel ids. The
     * replies arrive in any order, so no request may assume that another has finished.
     */
    @Override
    public void init(Intent intent) {
        type = (LiveTypeEnum) intent.getSerializableExtra("INTENT_KEY_LIVE_TYPE");
        title = intent.getStringExtra("INTENT_KEY_LIVE_TITLE");
        roomId = intent.getStringExtra("LIVE_ROOM_ID");
        channelTypeName = intent.getStringExtra("INTENT_KEY_CHANNEL_TYPE");
        id = intent.getStringExtra("INTENT_KEY_ID");
        parentId = intent.getStringExtra("GUILD_ID");
        headImgUrl = intent.getStringExtra("INTENT_KEY_HEAD_IMG_URL");
        anchorUserId = intent.getStringExtra("anchorUserId");
        anchorId = intent.getStringExtra("INTENT_KEY_ANCHOR_ID");
        attendid = intent.getStringExtra("ATTEND_ID");
        isSon = intent.getStringExtra("isSon");
        // Until the setters below run, this entity still holds what was stored before this screen
        // started, so the checks that follow compare that guild and sub-channel with the incoming
        // extras before they are replaced.
        liveInfo = LiveRoomManage.getInstance().getLiveInfo();//当前直播间信息
        // Reception is shown when there was no previous guild or the guild differs. Worked cases:
        // previous guild null gives isShowReception true; previous "300" with parentId "300" gives
        // false; previous "300" with parentId "400" gives true.
        if (liveInfo.getGuildId() != null) {
            if (liveInfo.getGuildId().equals(parentId)) {//公会相同，无需退出
                isShowReception=false;
                // getSonChanlId() must be non-null here, and init stores either isSon or "", so a
                // room written by init passes. When the stored sub-channel equals isSon, sonSame
                // is cleared. A stored "" against an isSon of null does not match, because
                // "".equals(null) is false, so sonSame stays true.
                if (liveInfo.getSonChanlId().equals(isSon)){
                    sonSame=false;
                }
            } else {//公会不同，需要退出另一个公会
                isShowReception=true;
            }
        } else {//需要显示公会接待画面
            isShowReception=true;
            }
        // Leaves the mic and quits the current room when reception is shown or sonSame is still
        // true, and only if a room id was stored. Example: guild "300" on both sides with stored
        // sub-channel "12" and isSon "12" gives false and false, so nothing is quit; with isSon
        // "13" sonSame stays true and the old room is left. init only ever sets sonSame to false.
        if(isShowReception||sonSame){
            if(liveInfo.getId()!=null){
                LiveRoomManage.getInstance().outWheat();
                LiveRoomManage.getInstance().quit();
            }
        }
        // With a sub-channel, the room id becomes the guild id and the sub-channel id is kept.
        // Without one, the room id comes from INTENT_KEY_ID and the sub-channel id is reset to "",
        // which getListNum and getListNum2 rely on being non-null.
        if (!TextUtils.isEmpty(isSon)) {
            liveInfo.setSonChanlId(isSon);
            liveInfo.setId(parentId);
        }else{
            liveInfo.setId(id);//注意别先后反了 不能把频道的号码当公会来处理
            liveInfo.setSonChanlId("");
        }
        liveInfo.setGuildId(parentId);
        liveInfo.setChannelTypeName(channelTypeName);
        liveInfo.setHeadImgUrl(headImgUrl);
        liveInfo.setTitle(title);
        liveInfo.setType(type);
        liveInfo.setAttendId(attendid);
        // CHANNEL stores roomId as the room id and every other kind stores it as the anchor
        // number. ATTEND_LECTURES then also sets the room id, so for lectures both fields hold
        // roomId.
        if (type == LiveTypeEnum.CHANNEL) {
            liveInfo.setRoomId(roomId);
        } else {
            liveInfo.setAnchorNumber(roomId);
        }
        if(type==LiveTypeEnum.ATTEND_LECTURES){
            liveInfo.setRoomId(roomId);
        }
        liveInfo.setAnchorUserId(anchorUserId);
        liveInfo.setAnchorId(anchorId);
        // The view receives "" rather than null when no sub-channel was given.
        if(!TextUtils.isEmpty(isSon)){
            getView().setIsSon(isSon);//子频道id
        }else{
            getView().setIsSon("");
        }
        getView().setLiveInfo(liveInfo);//设置直播间信息
        // Observers are notified after all the setters above, so they see the new guild,
        // sub-channel and type together.
        LiveRoomManage.getInstance().notifyObserver(liveInfo);
        // The role check and the ban check go out first, but the ban check's reply may close the
        // room and finish the activity after the other requests below have already started.
        roleValidation(parentId,isSon);//判断用户公会或者频道角色
        isProhibition();//是否被封
        // LIVE_HOST and LIVE_GUEST load the live details, and guests start playback from that
        // reply. ATTEND_LECTURES starts playback at once when the room info's type is
        // ATTEND_LECTURES. CHANNEL loads the speaking mode. his_type is set here because
        // addLiveHistory below reads it.
        switch (type) {
            case LIVE_HOST://直播间
            case LIVE_GUEST://直播间
                getLiveInfo();
                his_type="1";
                break;
            case ATTEND_LECTURES:
                if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.ATTEND_LECTURES) {
                    getView().playLive();
                }
                break;
            case CHANNEL://频道
                his_type="2";
                getModel();//获取频道模式（开麦，禁言）
                break;
        }
        // getBanStatus parses the guild id with Long.parseLong while building its request, so
        // parentId must be a numeric string or init throws NumberFormatException at this call.
        getBanStatus();//获取当前直播间麦状态
        // The socket-URL request is what leads on to getNoble and from there to
        // LiveRoomManage.join.
        getDuildSocketUrl();//茶会 公会 获取webSocketUrl
        // Guests record no browsing history here. addLiveHistory itself also returns early when
        // logged out or when no id applies to the room type.
        if (type != LiveTypeEnum.LIVE_GUEST) {
            addLiveHistory();//趣宅 增加浏览的历史
        }
        getDjsTime();//在麦的时间
        getTMxime();//频道名、麦序时间和聊天设置
        // info() runs here and again from roleValidation's reply, so its head-image and reception
        // updates can be applied twice.
        info();//获取公会信息
        wheatList();//获取是否当前用户被禁麦了
        // The 1 is passed through untouched to the view's setListNum together with the merged
        // member list.
        getListNum(1);//获取会 频道成员
        userGroups();//获取关联的群列表
        getNotice();//获取 茶会 公会公告
        // Besides filling the view, the mic-order reply registers every other user on the list as
        // a source with LiveRoomManage.
        getMicSeq();//获取麦序列表 不为空 自己上麦了不再获取自己放入轮播列表
        getChannelOW();//获取频道OW
        getAllBroadCast();//获取趣宅 公会下所有广播
        getSealList();
        getGiftList();
        loadMyMoney();
        getSealMsg();
        // The live agreement text is requested for every kind except CHANNEL.
        if(type!=LiveTypeEnum.CHANNEL){
            getPrivate();//获取直播协议
        }
        // Only the host opens the push, using the guild id, the sub-channel id and the anchor id
        // from the Intent.
        if(type==LiveTypeEnum.LIVE_HOST){
            openLivePush(parentId,isSon,anchorId);
        }
    }

    /**
     * Tells the server to open the live push for the given guild, sub-channel and anchor. The
     * reply and any error are ignored, and no activity is passed to BaseApi.request.
     */
    public void openLivePush(String id,String sonChannelId,String anchorId){
        BaseApi.request(BaseApi.createApi(ApiChannel.class).openLivePush(id,sonChannelId,anchorId), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {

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
     * Fetches the announcement with the arguments 6 and 2 and hands its text to the view as the
     * live agreement. init calls it for non-channel rooms.
     */
    public void getPrivate(){
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(Api.class).getAnnouncement(6, 2), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                Log.i("lpkLive","获取协议");
                getView().LiveAgreement(stringCommonEntity.getData());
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
     * Loads the seal messages and passes them to the view when one is attached; errors are
     * ignored.
     */
    public void getSealMsg(){
        BaseApi.request(BaseApi.createApi(ApiChannel.class).getSealMsg(), new Observer<CommonEntity<List<SealMsgListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<SealMsgListEntity>> listCommonEntity) {
                Log.i("lpkLive","获取盖章信息");
                if(getView()!=null){
                    getView().setSealInfo(listCommonEntity.getData());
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
     * Loads the anchor's guide-goods list with the arguments 1 and 10000, unwraps the page entity
     * with getData().getData() and passes the inner list to the view. getLiveInfo calls it once
     * the anchor user id is known.
     */
    private void guideInfo(String userid) {
        BaseApi.request(BaseApi.createApi(ApiChannel.class).guideInfo(userid,1,10000), new Observer<CommonEntity<PageEntity<GudeGoodsListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<GudeGoodsListEntity>> liveBroadCastEntityCommonEntity) {
                Log.i("lpkLive","获取导购列表");
                if(getView()!=null){
                    List<GudeGoodsListEntity> data = liveBroadCastEntityCommonEntity.getData().getData();
                    getView().setGoodsList(data);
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
     * Loads the seal list and gives it to the view when one is attached.
     */
    public void getSealList(){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getSealList(), new Observer<CommonEntity<List<SealListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<SealListEntity>> lis) {
                Log.i("lpkLive","获取盖章列表");
                if(getView()!=null){
                    getView().setSealList(lis.getData());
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
     * Loads the gift list for the current user id. A null list is not passed on.
     */
    private void getGiftList() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getLiveGiftList(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<List<GiftEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(CommonEntity<List<GiftEntity>> listCommonEntity) {
                Log.i("lpkLive","获取礼物列表");
                if (listCommonEntity.getData() != null && getView() != null) {
                    getView().setGiftList(listCommonEntity.getData());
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
     * Loads the channel OW for parentId and passes the entity to the view when one is attached.
     */
    private void getChannelOW() {
        BaseApi.request(BaseApi.createApi(ApiChannel.class).getChannelOW(parentId), new Observer<CommonEntity<OwUserIdEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<OwUserIdEntity> stringCommonEntity) {
                Log.i("lpkLive","获取频道OW");
                if(getView()!=null){
                    getView().setOw(stringCommonEntity.getData());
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
     * Loads the groups linked to the guild in LiveRoomManage's room info. The view is updated only
     * when the reply reports success.
     */
    public void userGroups() {
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).userGroups(LiveRoomManage.getInstance().getLiveInfo().getGuildId()), new Observer<CommonEntity<GuildGroupInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<GuildGroupInfoEntity> guildGroupInfoEntity) {
                Log.i("lpkLive","获取频道关联的群");
                if (guildGroupInfoEntity.isSuccess()) {
                    getView().setGuildGroup(guildGroupInfoEntity.getData());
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
     * 获取在线成员列表（管理员和在线人员）
     */
    public void getListNum(int num) {
        // Targets the sub-channel as "c" plus its id when one is set, and otherwise the guild id:
        // sub-channel "15" gives "c15", and an empty sub-channel gives the guild id, such as
        // "300". The managers are requested first, and getListNum2 then requests the ordinary
        // online members for the same target and merges the two lists.
        String id2 = null;
        if(liveInfo.getSonChanlId().length()>0){
            id2="c"+liveInfo.getSonChanlId();
        }else{
            id2=liveInfo.getGuildId();
        }
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getOnlineManageList(id2,2,1,99999,""+UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<List<OnlineEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<OnlineEntity>> listCommonEntity) {
                Log.i("lpkLive","获取在线管理员");
                // num is carried along so the view receives the value the caller passed.
                getListNum2(listCommonEntity.getData(), num);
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
     * Recomputes the same target id as getListNum from liveInfo, so both requests address the same
     * room as long as liveInfo's sub-channel has not changed between them.
     */
    private void getListNum2(final List<OnlineEntity> list1, int num) {
        String id2 = null;
        if(liveInfo.getSonChanlId().length()>0){
            id2="c"+liveInfo.getSonChanlId();
        }else{
            id2=liveInfo.getGuildId();
        }
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getOnlineList(id2,2,1,99999,""+UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<List<OnlineEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<OnlineEntity>> listCommonEntity) {
                Log.i("lpkLive","获取在线人员");
                if (getView() != null) {
                    List<OnlineEntity> data = listCommonEntity.getData();
                    // The managers from the first request are appended to the end of the member
                    // list returned here, and the combined list goes to the view. Both lists must
                    // be non-null for addAll to succeed.
                    data.addAll(list1);
                    getView().setListNum(data, num);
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
     * 获取工会设置
     */

    public void findset() {
        // Loads the guild settings for the guild and sub-channel in LiveRoomManage's room info.
        // They are passed to the view only when both the reply and its data are non-null.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).purview(LiveRoomManage.getInstance().getLiveInfo().getGuildId(),LiveRoomManage.getInstance().getLiveInfo().getSonChanlId()), new Observer<CommonEntity<LiveingSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<LiveingSetEntity> listCommonEntity) {
                Log.i("lpkLive","获取工會设置");
                if(listCommonEntity!=null&&listCommonEntity.getData()!=null){
                    Log.i("lpkLive","获取工會设置"+listCommonEntity.getData().toString());
                    getView().setSet(listCommonEntity.getData());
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
     * 获取公会信息
     */
    public void info() {
        // Loads the guild by the guild id in LiveRoomManage's room info. On data it updates the
        // view, copies the guild head image into liveInfo and notifies observers.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).selectChannelById(LiveRoomManage.getInstance().getLiveInfo().getGuildId()), new Observer<CommonEntity<ChanelEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ChanelEntity> listCommonEntity) {
                Log.i("lpkLive","获取公会信息");
                if(listCommonEntity!=null&&listCommonEntity.getData()!=null){
                    getView().setInfo(listCommonEntity.getData());
                    liveInfo.setHeadImgUrl(listCommonEntity.getData().getImghead());
                    LiveRoomManage.getInstance().notifyObserver(liveInfo);
                    // Only a CHANNEL entry that needed reception, meaning a first guild or a
                    // different guild as decided in init, stores the guild number as the room id
                    // and shows the reception screen and hint from the reply.
                    if(isShowReception&&liveInfo.getType()==LiveTypeEnum.CHANNEL){
                        LiveRoomManage.getInstance().getLiveInfo().setRoomId(listCommonEntity.getData().getNumber());//设置公会房间号
                        getView().showReception(listCommonEntity.getData().getReception());//是否显示接待画面
                        getView().showHint(listCommonEntity.getData().getHint());//显示提示语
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
     * 获取是否被封
     */
    public void isProhibition() {
        // The first check sends type 2 for LIVE_GUEST and 3 for every other kind, so a CHANNEL
        // room sends "3". A reply of "1" closes the room and finishes the activity.
        int prohibitionType = liveInfo.getType()==LiveTypeEnum.LIVE_GUEST ? 2 : 3;
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).isProhibition("" + prohibitionType,liveInfo.getAnchorId(), LiveRoomManage.getInstance().getLiveInfo().getGuildId(), UserInfoUtil.getUserInfo().getUid(), LiveRoomManage.getInstance().getLiveInfo().getSonChanlId()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> listCommonEntity) {
                Log.i("lpkLive","获取是否被封");
                // getData() must be non-null here, because equals is called on it.
                if (listCommonEntity.getData().equals("1")) {
                    XToastUtil.showToast("公会已经被封禁,无法进入");
                    LiveRoomManage.getInstance().close();
                    mContext.finish();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // A second check with type "1" runs in parallel. A reply of "1" marks the user as
        // mic-banned in the view, "2" closes the room and finishes the activity, and any other
        // value changes nothing. Either check can end the screen after init has already started
        // its other requests.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).isProhibition("1",liveInfo.getAnchorId(), LiveRoomManage.getInstance().getLiveInfo().getGuildId(), UserInfoUtil.getUserInfo().getUid(), LiveRoomManage.getInstance().getLiveInfo().getSonChanlId()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> listCommonEntity) {
                if (listCommonEntity.getData().equals("1")) {
                    getView().setIsBanned(true);//是否被禁麦
                    getView().setBanStatus(true);
                } else if (listCommonEntity.getData().equals("2")) {
                    XToastUtil.showToast("您已经被公会封禁,无法进入");
                    LiveRoomManage.getInstance().close();
                    mContext.finish();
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
     * 获取麦序时间
     */
    public void getTMxime() {
        // With a sub-channel, the info is looked up by the sub-channel id and an empty guild id;
        // otherwise it is looked up by the guild id from LiveRoomManage's room info and an empty
        // sub-channel id.
        if (!TextUtils.isEmpty(isSon)) {
            BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getChildChannelInfo(isSon, ""), new Observer<CommonEntity<MxTimeEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<MxTimeEntity> listCommonEntity) {
                    Log.i("lpkLive","获取麦序时间");
                    if(listCommonEntity.getData()!=null&&getView()!=null){
                        // The channel name replaces the title, and the chat-room flag and money
                        // are copied into liveInfo. Money is also written to LiveRoomManage's room
                        // info before observers are notified and the view gets the updated
                        // liveInfo and the mic-order time.
                        liveInfo.setTitle(listCommonEntity.getData().getName());
                        liveInfo.setIsChatRoom(listCommonEntity.getData().getIsChatRoom());
                        liveInfo.setMoeny(listCommonEntity.getData().getMoeny());
                        getView().setChatSttings(listCommonEntity);
                        LiveRoomManage.getInstance().getLiveInfo().setMoeny(listCommonEntity.getData().getMoeny());
                        LiveRoomManage.getInstance().notifyObserver(liveInfo);
                        getView().setLiveInfo(liveInfo);
                        getView().setMxtime(listCommonEntity.getData().getMx());
                    }
                }
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // Guild-level lookup; its reply is applied in the same order as the sub-channel
            // branch.
            BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getChildChannelInfo("", LiveRoomManage.getInstance().getLiveInfo().getGuildId()), new Observer<CommonEntity<MxTimeEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<MxTimeEntity> listCommonEntity) {
                    if(listCommonEntity.getData()!=null){
                        liveInfo.setTitle(listCommonEntity.getData().getName());
                        liveInfo.setIsChatRoom(listCommonEntity.getData().getIsChatRoom());
                        liveInfo.setMoeny(listCommonEntity.getData().getMoeny());
                        getView().setChatSttings(listCommonEntity);
                        LiveRoomManage.getInstance().getLiveInfo().setMoeny(listCommonEntity.getData().getMoeny());
                        LiveRoomManage.getInstance().notifyObserver(liveInfo);
                        getView().setLiveInfo(liveInfo);
                        getView().setMxtime(listCommonEntity.getData().getMx());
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

    /**
     * 获取直播间信息
     */
    private void getLiveInfo() {
        // Loads the live details by anchorId and copies the follow state, fans, start time,
        // contribution, anchor user id, title, anchor number and head image into LiveRoomManage's
        // room info before the view refreshes.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getLiveForDetails(anchorId), new Observer<CommonEntity<LiveDetailsEntiy>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<LiveDetailsEntiy> listCommonEntity) {
                Log.i("lpkLive","获取直播间信息");
                LiveDetailsEntiy entiy = listCommonEntity.getData();
                if (entiy != null && getView() != null) {
                        LiveManageEntity tem = LiveRoomManage.getInstance().getLiveInfo();
                        tem.setFollow(entiy.getFollowStatus());
                        tem.setFansNum(entiy.getFans());
                        // The live time is parsed as yyyy-MM-dd HH:mm:ss. A missing or unparseable
                        // value yields a null date, and the start time becomes 0 instead of epoch
                        // milliseconds.
                        Date date = XDateUtil.getDateByFormat(entiy.getLiveTime(), "yyyy-MM-dd HH:mm:ss");
                        if (date == null) {
                            tem.setStartTimeMillis(0);
                        } else {
                            tem.setStartTimeMillis(date.getTime());
                        }
                        tem.setContribute(entiy.getTotal());
                        // Appending "" turns a null anchor user id into the string "null".
                        tem.setAnchorUserId(entiy.getAnchorUserId() + "");
                        tem.setTitle(entiy.getName());
                        tem.setAnchorNumber(entiy.getRoomId());
                        tem.setFollow(entiy.getFollowStatus());
                        tem.setHeadImgUrl(entiy.getImgPath());
                        LiveUserId = entiy.getAnchorUserId();
                        LogUtil.d("获得直播间信息更新");
                        getView().updateInfo();
                    // Guests start playback only after these details arrive, so the view already
                    // has the updated info; the host does not start playback here.
                    if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.LIVE_GUEST) {
                        getView().playLive();
                    }
                        // The guide-goods list is requested for the anchor user id once the
                        // details are known.
                        guideInfo(entiy.getAnchorUserId()+"");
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
     * 切换公会模式
     */
    public void modelChange(final int model) {

        // Sends the new speaking mode for parentId and isSon. The view's mode changes only when
        // the server reports success, so a failed change leaves the old mode showing.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).modelChange(parentId, model + "", isSon), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                Log.i("lpkLive","切换公会模式");
                if (getView() != null) {
                    if (stringCommonEntity.isSuccess()) {
                        getView().setSpeakModel(model);//发言状态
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
     * Records a browsing-history entry, returning early when the user is logged out.
     */
    private void addLiveHistory() {
        if (!X.user().isLogin()) {
            return;
        }
        String id = "";
        // The id comes from the anchor id for LIVE_GUEST and from the guild id for CHANNEL. Any
        // kind without a case, or a null or empty id, returns before a request is made.
        switch (liveInfo.getType()) {
            case LIVE_GUEST:
                id = LiveRoomManage.getInstance().getLiveInfo().getAnchorId();
                break;
            case CHANNEL:
                id = LiveRoomManage.getInstance().getLiveInfo().getGuildId();
                break;
        }

        if (StringUtils.isEmpty(id)) {
            return;
        }
        // his_type must already have been set by init. Errors are only logged.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(Api.class).addLiveHistory(id, UserInfoUtil.getUserInfo().getUid(), his_type), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                Log.i("lpkLive","增加浏览历史");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("添加到历史 失败");
            }

            @Override
            public void onComplete() {

            }
        }, false);
    }

    /**
     * Follows or unfollows through CommonUtil.follow with the anchor id and anchor user id from
     * the Intent, not the values refreshed by getLiveInfo. It does nothing when the user is logged
     * out.
     */
    public void follow(FollowStatusEnum fse) {
        if (!X.user().isLogin()) {
            return;
        }
        Log.i("LivePresener","id"+id+"LiveUserId"+LiveUserId+"AnchorId"+anchorId+"anchorUserId"+anchorUserId);
        CommonUtil.follow(anchorId, anchorUserId, UserInfoUtil.getUserInfo().getUid(), fse, new CommonUtil.FollowListener() {
            @Override
            public void onFollow(FollowStatusEnum fse) {
                // The new status is written to LiveRoomManage's room info before the view redraws
                // from it.
                if (getView() != null) {
                    LiveRoomManage.getInstance().getLiveInfo().setFollow(fse);
                    LogUtil.d("关注更新");
                    getView().updateInfo();
                }
            }
        });
    }
    /**
     * 获取公会的webSocketUrl
     */
    public void getDuildSocketUrl() {
        // Fetches the guild websocket URL. A successful reply connects Urlservice to it and then
        // calls getNoble, and a transport error also calls getNoble. An unsuccessful reply calls
        // neither, so the join in getNoble does not happen.
        BaseApi.request(BaseApi.createApi(Api.class).getGuildSocketUrl(LiveRoomManage.getInstance().getLiveInfo().getGuildId()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> response) {
                Log.i("lpkLive","获取公会的webSocketUrl");
                if (response.isSuccess()) {
                    Urlservice.getinstace().connect(response.getData());
                    getNoble();
                }
            }

            @Override
            public void onError(Throwable e) {
                getNoble();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 获取贵族信息
     */

    public void getNoble() {
        // Loads the user's noble info and then joins the room through LiveRoomManage.join.
        // Logged-out users return before any join, and a failed request also skips the join.
        if (!X.user().isLogin()) {
            return;
        }

        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getNoble(X.user().getUserInfo().getUid()), new Observer<CommonEntity<UserNobleInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserNobleInfoEntity> userNobleInfoEntityCommonEntity) {
                Log.i("lpkLive","获取用户的贵族信息");
                LiveManageEntity tem = LiveRoomManage.getInstance().getLiveInfo();
                UserNobleInfoEntity userNobleInfoEntity = userNobleInfoEntityCommonEntity.getData();
                // With noble data, the badge, level, expiry and expired flag are copied first. In
                // both branches the son flag is set from isSon and the room is joined, so missing
                // noble data does not block joining.
                if (userNobleInfoEntity != null) {
                        tem.setNobleImglog(userNobleInfoEntity.getImglog());
                        tem.setNoble_level(userNobleInfoEntity.getNoble_level());
                        tem.setNoble_expire(userNobleInfoEntity.getNoble_expire());
                        tem.setIsExpire(userNobleInfoEntity.getIsExpire());
                    if (!TextUtils.isEmpty(isSon)) {
                        tem.setSon(true);
                    } else {
                        tem.setSon(false);
                    }
                    LiveRoomManage.getInstance().join(tem);
                } else {
                    if (!TextUtils.isEmpty(isSon)) {
                        tem.setSon(true);
                    } else {
                        tem.setSon(false);
                    }
                    LiveRoomManage.getInstance().join(tem);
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
     * Repeats the noble request but only refreshes the noble fields in the room info, without
     * setting the son flag or joining again.
     */
    public void getUpdateGuizhu() {
        if (!X.user().isLogin()) {
            return;
        }
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getNoble(X.user().getUserInfo().getUid()), new Observer<CommonEntity<UserNobleInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserNobleInfoEntity> userNobleInfoEntityCommonEntity) {
                Log.i("lpkLive","获取用户的贵族信息");
                UserNobleInfoEntity userNobleInfoEntity = userNobleInfoEntityCommonEntity.getData();
                if (userNobleInfoEntity != null) {
                    LiveManageEntity tem = LiveRoomManage.getInstance().getLiveInfo();
                        tem.setNobleImglog(userNobleInfoEntity.getImglog());
                        tem.setNoble_level(userNobleInfoEntity.getNoble_level());
                        tem.setNoble_expire(userNobleInfoEntity.getNoble_expire());
                        tem.setIsExpire(userNobleInfoEntity.getIsExpire());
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
     * 判断用户在公会或者频道的角色
     */
    public void roleValidation(String id,String sonId) {
        // Loads the user's role for the given guild and sub-channel. Logged-out users make no
        // request.
        if (!X.user().isLogin()) {
            return;
        }
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).roleValidation(UserInfoUtil.getUserInfo().getUid(),id,sonId), new Observer<CommonEntity<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Integer> integerCommonEntity) {
                Log.i("lpkLive","判断用户公会或者频道角色");
                if (getView() == null) {
                    return;
                }
                // The role is stored as the integer and, through setRo, as its string form, where
                // a null role becomes "null". info() is then requested again.
                LiveRoomManage.getInstance().getLiveInfo().setRole(integerCommonEntity.getData());
                LiveRoomManage.getInstance().getLiveInfo().setRo(""+integerCommonEntity.getData());
                info();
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
     * Loads the speaking mode for parentId and isSon.
     */
    public void getModel() {
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getModel(parentId,isSon), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                Log.i("lpkLive","获取频道模式");
                if (getView() != null&&stringCommonEntity.getData()!=null) {
                    // The mode arrives as a string and is parsed to an int, so "1" becomes 1. A
                    // non-numeric value makes parseInt throw inside onNext.
                    getView().setSpeakModel(Integer.parseInt(stringCommonEntity.getData()));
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
     * Loads the mic state for the guild and also for the sub-channel when liveInfo holds a
     * non-empty one.
     */
    private void getBanStatus() {
        String son = null;
        if (!TextUtils.isEmpty(liveInfo.getSonChanlId())) {
            son = liveInfo.getSonChanlId();
        }
        // Both ids go out as longs: guild "300" with sub-channel "" sends (300, null), and with
        // sub-channel "12" it sends (300, 12). A non-numeric guild or sub-channel id makes
        // parseLong throw before the request is made.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getBanStatus(Long.parseLong(liveInfo.getGuildId()), son == null ? null : Long.parseLong(son)), new Observer<CommonEntity<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Boolean> booleanCommonEntity) {
                if (getView() != null) {
                    Log.i("lpkLive","获取当前麦状态");
                    getView().setBanStatus(booleanCommonEntity.getData());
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
     * 获取用户是否被禁言
     */
    public void wheatList() {
        // Loads list type 2 for the guild, with no sub-channel, and checks whether the current
        // user is on it.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getWheatList(LiveRoomManage.getInstance().getLiveInfo().getGuildId(), 2, null), new Observer<CommonEntity<List<WheatListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<WheatListEntity>> listCommonEntity) {
                Log.i("lpkLive","获取禁言");
                List<WheatListEntity> data = listCommonEntity.getData();
                if (data != null) {
                    boolean contain = false;
                    // The scan stops at the first entry whose user id equals the current uid. The
                    // view gets true when such an entry is found and false otherwise, while a null
                    // list leaves the view unchanged.
                    for (int i = 0; i < data.size(); i++) {
                        Log.e("--->>", UserInfoUtil.getUserInfo().getUid());
                        if (data.get(i).getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                            contain = true;
                            break;
                        }
                    }
                    getView().setIsBanned(contain);
                    return;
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
     * 获取麦序列表
     */
    public void getMicSeq() {
        // Loads the mic-order list, type 1, for parentId and isSon.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getWheatList(parentId, 1,isSon), new Observer<CommonEntity<List<WheatListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<WheatListEntity>> listCommonEntity) {
                Log.i("lpkLive","获取麦序 用于播放当前麦序上正在说话的人getMicSeq");
                List<WheatListEntity> data = listCommonEntity.getData();
                // The current user's own entry sets the view's speak status, and every other user
                // id is added to LiveRoomManage as a source. The list must be non-null, because
                // size() is called before any check.
                for (int i = 0; i < data.size(); i++) {
                    if (TextUtils.equals(data.get(i).getUserId(), UserInfoUtil.getUserInfo().getUid())) {
                        if (getView() != null) {
                            getView().setSpeakStatus(data.get(i).getStatus());
                        }
                    }else{
                        LiveRoomManage.getInstance().addSource(data.get(i).getUserId());
                    }
                }
                // The whole list, including the current user's entry, then goes to the view.
                if (getView() != null) {
                    List<WheatListEntity> wheatListEntity = listCommonEntity.getData();
                    getView().setMicList(wheatListEntity);//麦序信息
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
     * Same mic-order request as getMicSeq, but it only refreshes the view's list: no speak status
     * is set and no sources are added.
     */
    public void getMicSeq1() {
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getWheatList(parentId, 1,isSon), new Observer<CommonEntity<List<WheatListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<WheatListEntity>> listCommonEntity) {
                Log.i("lpkLive","获取麦序 用于播放当前麦序上正在说话的人getMicSeq1");
                if (getView() != null) {
                    List<WheatListEntity> wheatListEntity = listCommonEntity.getData();
                    getView().setMicList(wheatListEntity);//麦序信息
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

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * Sends a chat message after the sensitive-word check. A message that contains the ticket page
     * address goes through setTicket and is sent only after its tickets are verified.
     */
    public void sendMsg(String msg) {
        // Clearing guildList first drops the ticket entries of a previous message, so the indexes
        // used by setTicket start at 0 for this one.
        guildList.clear();
       // A false result from CheckIsSensitive stops the send.
       if(!SensitiveUtils.CheckIsSensitive(msg,mContext)){
           return;
       }
        if (msg.indexOf("http://api.voicechat.example/biz/ticket.html") != -1) {
            // The message is passed twice: setTicket consumes the first copy while parsing and
            // keeps the second as the text to send.
            setTicket(msg, msg);
        } else {
            LiveRoomManage.getInstance().sendMsg(msg);
        }
    }

    /**
     * Same as sendMsg, except that a message without tickets is sent through
     * LiveRoomManage.sendMsgc; a ticket message still ends in LiveRoomManage.sendMsg through
     * setSend.
     */
    public void sendMsgc(String msg) {
        guildList.clear();
        if(!SensitiveUtils.CheckIsSensitive(msg,mContext)){
            return;
        }
        if (msg.indexOf("http://api.voicechat.example/biz/ticket.html") != -1) {
            setTicket(msg, msg);
        } else {
            LiveRoomManage.getInstance().sendMsgc(msg);
        }
    }

    /**
     * Delegates the gift send to LiveRoomManage.
     */
    public void sendGift(GiftEntity gift, String id) {
        LiveRoomManage.getInstance().sendGift(gift, id);
    }

    //上麦
    public void onWheat(final int p) {
        // Asks the server to put the current user on the mic with speak status p. Logged-out users
        // make no request.
        if (!X.user().isLogin()) {
            return;
        }
        // The request carries the guild and room ids from LiveRoomManage's room info, the user's
        // name, uid and head image, p as a string, isSon, and null in the third position.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).changeWheat(LiveRoomManage.getInstance().getLiveInfo().getGuildId(), UserInfoUtil.getUserInfo().getName(), null,
                LiveRoomManage.getInstance().getLiveInfo().getRoomId(), UserInfoUtil.getUserInfo().getUid(), p + "", isSon, UserInfoUtil.getUserInfo().getHeadImg()), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                Log.i("lpkLive","上麦");
                // On success an UpDownMicEvent with speak status p is posted on the default
                // EventBus. Failures only show the error message.
                if (commonEntity.isSuccess()) {
                    UpDownMicEvent upDownMicEvent = new UpDownMicEvent(UserInfoUtil.getUserInfo().getUid());
                    upDownMicEvent.from="LivePresenter上麦";
                    upDownMicEvent.speakStatus = p;
                    EventBus.getDefault().post(upDownMicEvent);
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
     * Loads the on-mic time for the guild and isSon.
     */
    public void getDjsTime() {
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getDjsTime(LiveRoomManage.getInstance().getLiveInfo().getGuildId(),isSon), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                Log.i("lpkLive","获取在麦时间getDjsTime");
                if (getView() != null){
                    // The data is converted with +"", so a null value reaches the view as the
                    // string "null".
                    getView().setSyTime(commonEntity.getData()+"");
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
    //下麦
    public void outWheat() {
        // Takes the current user off the mic, using the field isSon as the sub-channel. Logged-out
        // users make no request.
        if (!X.user().isLogin()) {
            return;
        }
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).outWheat(
                LiveRoomManage.getInstance().getLiveInfo().getGuildId(), UserInfoUtil.getUserInfo().getUid(),
                UserInfoUtil.getUserInfo().getName(),
                UserInfoUtil.getUserInfo().getUid(), isSon), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                Log.i("lpkLive","下麦outWheat");
                // On success an UpDownMicEvent with speak status 0 is posted. Errors show the
                // message with a suffix.
                if (commonEntity.isSuccess()) {
                    UpDownMicEvent upDownMicEvent = new UpDownMicEvent(UserInfoUtil.getUserInfo().getUid());
                    upDownMicEvent.speakStatus = 0;
                    upDownMicEvent.from="LivePresenter下麦";
                    EventBus.getDefault().post(upDownMicEvent);
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage() + "下");
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Same mic-off request as outWheat, but it takes the sub-channel id from LiveRoomManage's room
     * info instead of isSon, and it ignores errors.
     */
    public void outWheat1() {
        if (!X.user().isLogin()) {
            return;
        }
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).outWheat(LiveRoomManage.getInstance().getLiveInfo().getGuildId(), UserInfoUtil.getUserInfo().getUid(),
                UserInfoUtil.getUserInfo().getName(),
                UserInfoUtil.getUserInfo().getUid(),
                LiveRoomManage.getInstance().getLiveInfo().getSonChanlId()), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                Log.i("lpkLive","下麦outWheat1");
                if (commonEntity.isSuccess()) {
                    UpDownMicEvent upDownMicEvent = new UpDownMicEvent(UserInfoUtil.getUserInfo().getUid());
                    upDownMicEvent.from="LivePresenter下麦outWheat1";
                    upDownMicEvent.speakStatus = 0;
                    EventBus.getDefault().post(upDownMicEvent);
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
     * Sets whether public chat and private messages are forbidden for the current room.
     */
    public void channelChat(boolean forbid, int type) {
        // The target is "c" plus the sub-channel id when isSon is set, and parentId otherwise, for
        // example "c12" or "300". It is kept in id5, and the server's message is shown either way.
        if (!TextUtils.isEmpty(isSon)) {
            id5 = "c" + isSon;
        } else {
            id5 = parentId;
        }
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).channelChat(id5, forbid, type), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                Log.i("lpkLive","禁止频道公聊和私信");
                XToastUtil.showToast(objectCommonEntity.getMsg());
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
     * Fetches a new rtc value for the current user and passes it to the view's setTrtcSig.
     */
    public void getDisabled() {
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getDisabled(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                Log.i("lpkLive","更新rtc有效期");
                getView().setTrtcSig(stringCommonEntity.getData());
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
     * 获取敏感词库
     */
    public void getSensitive() {
        // Loads the sensitive-word list and hands it to the view when one is attached; errors are
        // only logged.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getSensitive(), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> stringCommonEntity) {
                Log.i("lpkLive","获取敏感词库");
                if (getView() != null) {
                    getView().getSensitive(stringCommonEntity.getData());
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.e("----....>", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Ticket entries parsed from the message being sent, in the order they appear.
     * selectGuildNumber addresses them by index, and setSend checks all of them.
     */
    private List<GuildEntity> guildList = new ArrayList<>();//发送机票消息公会的集合

    /**
     * 设置发送机票
     *
     * @param msg
     */
    public void setTicket(String msg, String data) {
        // Recursive: each call consumes one ticket address from msg, while data keeps the full
        // text to send.
        int n = msg.indexOf("http://api.voicechat.example/biz/ticket.html");
        if (n != -1) {
            // Groups 1, 3 and 5 capture the digits after okchannel=, channelNumber= and the
            // optional okchild=, and both & and &amp; separators are accepted. For
            // "...?okchannel=5&channelNumber=88 hello", group 1 is "5", group 3 is "88" and group
            // 5 is "", since the okchild part is optional and (\d*) can match nothing.
            Pattern p = Pattern.compile("http://api.voicechat.example/biz/ticket.html\\?okchannel=(\\d*)(&channelNumber=|&amp;channelNumber=)(\\d*)(&okchild=|&amp;okchild=)?(\\d*)");
            Matcher m = p.matcher(msg);
            // find() looks for the first match anywhere in msg, so any text before the address is
            // skipped.
            if (m.find()) {
                String channelId = m.group(1);
                String guildNumber = m.group(3);
                String userId = m.group(5);
                // index is where the match starts, and everything from the start of msg to the end
                // of the match is cut below.
                int index = msg.indexOf(m.group(0));
                msg.substring(0, index);
                // The constructor receives the okchild, okchannel and channelNumber digits, in
                // that order.
                guildList.add(new GuildEntity(userId, channelId, guildNumber));
                StringBuffer stringBuffer = new StringBuffer(msg);
                // Removing the text up to the end of the match leaves the remainder, so the
                // recursion moves on to the next ticket; for the example above, the remainder is "
                // hello".
                stringBuffer.replace(0, index + m.group(0).length(), "");
                setTicket(stringBuffer.toString(), data);
            } else {
                // A ticket address whose query cannot be read is an invalid ticket; nothing is sent.
                XToastUtil.showToast("频道id错误，飞机票无效");
            }
        } else {
            // Reached once no ticket address is left, and one number lookup is started per entry
            // with its index. If an address fails to match the pattern, the toast is shown instead
            // and this step is not reached, so nothing is sent.
            if (guildList.size() != 0) {
                for (int i = 0; i < guildList.size(); i++) {
                    GuildEntity guildEntity = guildList.get(i);
                    selectGuildNumber(guildEntity.getGuildId(), guildEntity.getChannelId(), i, data);
                }
            }
        }
    }

    /**
     * 获取公会的号码 判断机票号码
     *
     * @param guildId
     * @param channelId
     * @param n
     * @param data
     */
    private void selectGuildNumber(String guildId, String channelId, int n, String data) {
        // Checks one ticket entry against the server. An empty guild id shows the invalid-ticket
        // toast and makes no request.
        if (TextUtils.isEmpty(guildId)) {
            XToastUtil.showToast("频道id错误，飞机票无效");
            return;
        }
        String channel = null;
        if (TextUtils.isEmpty(channelId)) {
            channel = null;
        } else {
            // Parsing and re-printing normalises leading zeros, for example "007" becomes "7" and
            // is then sent as 7. A non-empty guild id must parse as a long, or parseLong throws
            // before any request is made.
            channel = Long.parseLong(channelId) + "";
        }
        // The entry is captured so that the reply can tell whether guildList still holds it at
        // index n.
        final GuildEntity entry = guildList.get(n);
        // The channel goes out as a Long, or as null when the entry had no channel id.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).selectGuildNumber(Long.parseLong(guildId), channel == null ? null : Long.parseLong(channel)), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                Log.i("lpkLive","判断飞机票");
                // A reply for an entry no longer in the list belongs to an earlier message.
                if (n >= guildList.size() || guildList.get(n) != entry) {
                    return;
                }
                // An empty reply shows the toast, and nothing is sent.
                if (TextUtils.isEmpty(stringCommonEntity.getData())) {
                    XToastUtil.showToast("频道id错误，飞机票无效");
                    return;
                }
                // The returned number is stored on the entry, and setSend then re-checks the whole
                // list, so the send happens on the reply that finds every entry matching.
                guildList.get(n).setNenUnmber(stringCommonEntity.getData());
                setSend(data);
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
     * 发送
     *
     * @param data
     */
    private void setSend(String data) {
        // Sends data only when every entry's own number equals its looked-up number, and the first
        // mismatch returns without sending. With two tickets, the check run by the first reply
        // returns unless the second entry already matches, and the check run by the second reply
        // can then send.
        boolean flag = false;
        for (int i = 0; i < guildList.size(); i++) {
            if (guildList.get(i).getUnmber().equals(guildList.get(i).getNenUnmber())) {
                flag = true;
            } else {
                return;
            }
        }
        // An empty guildList leaves flag false, so nothing is sent.
        if (flag) {
            LiveRoomManage.getInstance().sendMsg(data);
        }

    }


    /**
     * 获取 茶会 公会公告
     */
    public void getNotice() {
        // Loads the guild or sub-channel notice using the ids in LiveRoomManage's room info.
        Log.i("lpk",LiveRoomManage.getInstance().getLiveInfo().getGuildId()+"SonChanId"+LiveRoomManage.getInstance().getLiveInfo().getSonChanlId());
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getAffiche(LiveRoomManage.getInstance().getLiveInfo().getGuildId(), LiveRoomManage.getInstance().getLiveInfo().getSonChanlId()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                Log.i("lpkLive","获取公告");
                // The notice is shown only for CHANNEL rooms. Errors are shown with a "2" suffix.
                if (getView() != null && liveInfo.getType()==LiveTypeEnum.CHANNEL) {
                    getView().setNotice(stringCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage() + "2");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Delegates the red-packet send to LiveRoomManage.
     */
    public void SenRedPacket(MsgRedPacketEntity entity) {
        LiveRoomManage.getInstance().sendRedPacket(entity);
    }

    public void getbroadcasts() {
    }

    //领取红包
    public void rob(int redpacketId, String password) {
        // Claims a red packet by id and password at the red-packet service address, showing a
        // loading dialog meanwhile.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(com.elvatra.yychat.common.Api.class).rob(XUriUtil.getRedPacket_Url() + "app/redPacket/operation/rob",
                redpacketId + "", password), new Observer<CommonEntity<RedPakcetInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<RedPakcetInfo> redpacketInfo) {
                Log.i("lpkLive","领取红包");
                XToastUtil.showToast(redpacketInfo.getMessage());
                // The server message is shown first, and a success refreshes the view's item.
                if (redpacketInfo.isSuccess()&&getView()!=null) {
                    getView().notifyRefreshItem();
                }
                // A fail code of -3 opens the red-packet details screen for this id with "1", and
                // any other code shows the result in a RedPacketDialog. The reply data is read
                // here whether or not the claim succeeded.
                if (redpacketInfo.getData().getFailCode() == -3) {
                    RedPacketDetailsActivity.startActivity(mContext, "1", redpacketId + "");
                } else {
                    new RedPacketDialog(mContext).show(redpacketInfo.getData(), redpacketId + "");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    XToastUtil.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    //频道扣费
    public void chatRoom() {
        // Requests the channel charge for parentId and isSon; a successful reply is only logged.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).chatRoom(parentId, isSon), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> objectCommonEntity) {
                Log.i("lpkLive","执行频道扣费");
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
                // When the error message exactly equals the insufficient-balance text, the user is
                // taken off the mic with outWheat. Any other error only shows its message.
                if ("余额不足,请充值".equals(e.getMessage())) {
                    outWheat();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Loads every broadcast of the guild in liveInfo and passes the list to the view when one is
     * attached.
     */
    public void getAllBroadCast(){
        BaseApi.request(BaseApi.createApi(ApiChannel.class).getLiveAllBroadCast(liveInfo.getGuildId()), new Observer<CommonEntity<List<LiveBroadCastEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<LiveBroadCastEntity>> listCommonEntity) {
                Log.i("lpkLive","获取公会下所有的广播");
                if(getView()!=null){
                    if(listCommonEntity!=null){
                        getView().setAllBroadCast(listCommonEntity.getData());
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
     * Loads the wallet balance of the current user.
     */
    public void  loadMyMoney(){
        BaseApi.request(BaseApi.createApi(Api.class).myMoney(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> s) {
                Log.i("lpkLive","获取钱包余额");
                // The balance string is parsed as a float before being widened to double, so "0.1"
                // reaches the view as about 0.10000000149. A null or non-numeric string throws.
                double Money = Float.parseFloat(s.getData());
                if(getView()!=null){
                    getView().setMoney(Money);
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
     * Follows followUserId as the current user, with roomId as the room number, and shows the
     * server message.
     */
    public void isFollow( String followUserId) {
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(Api.class).follow(followUserId, UserInfoUtil.getUserInfo().getUid(),roomId), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity objectCommonEntity) {
                Log.i("lpkLive","执行isFollow");
                XToastUtil.showToast(objectCommonEntity.getMsg());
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
     * Cancels the follow with an empty third argument and shows the server message.
     */
    public void cancelFollow( String followUserId) {
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(Api.class).cancelFollow(followUserId, UserInfoUtil.getUserInfo().getUid(),""), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity objectCommonEntity) {
                XToastUtil.showToast(objectCommonEntity.getMsg());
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
     * Starts a lecture for liveInfo's guild and sub-channel behind a loading dialog.
     */
    public void attendClass(int resultCode, Intent data) {//讲师开课
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).attendClass(liveInfo.getGuildId(), liveInfo.getSonChanlId()), new Observer<CommonEntity<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Integer> integerCommonEntity) {
                // On LOLLIPOP (API 21) and newer, the returned integer, resultCode and data are
                // handed to LiveRoomManage.pushStream and the view is told. On older versions the
                // reply is dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    LiveRoomManage.getInstance().pushStream(resultCode, data, integerCommonEntity.getData());
                    getView().AttendClassSuccess(integerCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "开课中"));
    }

    /**
     * Tells the server the lecture has ended; the reply and any errors are ignored.
     */
    public void finishClass() {//讲师下课
        BaseApi.request(BaseApi.createApi(ApiChannel.class).finishClass(), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {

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
     * Reports that the student with this uid has left the class and shows the server message.
     */
    public void studentExit(String uid) {//学生退出课堂
        BaseApi.request(BaseApi.createApi(ApiChannel.class).studentExit(uid), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                XToastUtil.showToast(objectCommonEntity.getMessage());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void isLive(String id, String sonChanlId) {
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).isLive(), new Observer<CommonEntity<MyORLiveEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<MyORLiveEntity> iscommonEntity) {
                if (iscommonEntity.getData().isLive() != 0) {
                    if (iscommonEntity.getData().isLive() == 1) {

                    } else if (iscommonEntity.getData().isLive() == 2) {
                        iscommonEntity.getData().getSource().equals("android");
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
