/*
 * A presenter for the live-room screen that turns view requests into HTTP calls and routes the
 * answers back to a NewLiveView. Most public methods build an endpoint with BaseApi.createApi
 * (ApiChannel, Api or the chat module's Api), pass it to BaseApi.request with an anonymous RxJava
 * Observer, and call a matching view method from onNext. Loaders that feed the screen's first
 * render share one pattern: a null envelope or null payload calls checkIsLoadSuccess with a fixed
 * tag instead of the success callback. A detached view is only logged. The people list is the one
 * chained flow: getChanneAlllPerson calls getChannelPerson and then merges two lists. All methods
 * read mContext and getView() from BasePresenter.
 */
package com.garnevio.ui.newlive;

import android.content.Intent;
import android.util.Log;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.yychat.dialog.RedPacketDialog;
import com.elvatra.yychat.entity.RedPakcetInfo;
import com.elvatra.yychat.ui.redPacketDetails.RedPacketDetailsActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.ChanelEntity;
import com.garnevio.entity.ChannelInFoEntity;
import com.garnevio.entity.ForbiddenWordsEntity;
import com.garnevio.entity.GudeGoodsListEntity;
import com.garnevio.entity.GuildGroupInfoEntity;
import com.garnevio.entity.LiveBroadCastEntity;
import com.garnevio.entity.LiveLookEntity;
import com.garnevio.entity.LiveingSetEntity;
import com.garnevio.entity.OwUserIdEntity;
import com.garnevio.entity.SealListEntity;
import com.garnevio.entity.UserNobleInfoEntity;
import com.garnevio.entity.UserSealEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.entity.channel.WheatListEntity;
import com.garnevio.ui.newlive.data.LiveDataDetalEntity;
import com.garnevio.ui.newlive.data.LiveMsgInfoBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Many methods cast mContext to XBaseActivity before handing it to BaseApi.request, so those calls
 * throw ClassCastException when the presenter's context is anything else. getView() is checked
 * before the success callbacks because a response can arrive after the view has gone.
 */
public class NewLivePresenter extends BasePresenter<NewLiveView> {

    /**
     * BasePresenter's initialization runs before the intent reaches the view, so whatever the base
     * class sets up is in place when getFromUserIntent reads the launch data.
     */
    @Override
    public void init(Intent intent) {
        super.init(intent);
        getView().getFromUserIntent(intent);
    }


    /**
     * 直接请求频道数据
     */
    public void getV1ChannelInfo(String ChannelId, String channelCode, String dateNo, String imUrlId){
        // Uses the BaseApi.request overload without an activity argument. The four parameters go
        // to getChannelV1Data in the order they arrive.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).getChannelV1Data(ChannelId,channelCode,dateNo,imUrlId), new Observer<CommonEntity<LiveMsgInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<LiveMsgInfoBean> commonEntity) {
                // Unlike most handlers in this class, a missing view shows a toast rather than a
                // log line. getData() is forwarded without a null check, so the view can receive
                // null.
                if (commonEntity != null){
                    if (getView() != null){
                        getView().getV1ChannelDataSuccess(commonEntity.getData());
                    }else{
                        XToastUtil.showToast("频道异常");
                    }
                }else{
                    XToastUtil.showError("频道信息异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only shows an error toast with the exception message. No view
                // method runs.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 获取用户拥有的勋章
     */
    public void getV1SealListData(int type_id){
        // Calls the same getSealList endpoint and feeds the same getChannelSealListSuccess
        // callback as getChannelSealList. The two differ in how they treat empty answers: here a
        // null payload is forwarded as it is, and a null envelope is only logged.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getSealList(), new Observer<CommonEntity<List<SealListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<SealListEntity>> listCommonEntity) {
                // No checkIsLoadSuccess call appears on any branch here, so a null envelope leaves
                // the view without a callback.
                if (listCommonEntity != null){
                    if (getView() != null){
                        List<SealListEntity> data = listCommonEntity.getData();
                        getView().getChannelSealListSuccess(data);
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    Log.i("NewLivePresenter","getSealList返回值为空");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Shows the exception message as a plain toast, not the error style that
                // getV1ChannelInfo uses.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }



    /**
     * 获取频道的OW信息
     * @param channelId
     */
    public void getChannelOW(String channelId) {

        // Sets the template that most loaders below follow. The envelope is checked first, then
        // its getData() payload, and either one being null leads to checkIsLoadSuccess("OW")
        // instead of getOwMsgSuccess. For example, a response with a null data field passes the
        // first check, fails the second, and reports "OW".
        BaseApi.request(BaseApi.createApi(ApiChannel.class).getChannelOW(channelId), new Observer<CommonEntity<OwUserIdEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<OwUserIdEntity> commonEntity) {
                if (commonEntity != null){
                    if (getView() != null){
                        OwUserIdEntity data = commonEntity.getData();
                        if (data != null){
                            getView().getOwMsgSuccess(data);

                        }else{
                            getView().checkIsLoadSuccess("OW");
                            Log.i("NewLivePresenter","getChannelOW2级返回值为空");
                        }
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    getView().checkIsLoadSuccess("OW");
                    Log.i("NewLivePresenter","getChannelOW返回值为空");
                }
            }

            // Errors are swallowed. Neither getOwMsgSuccess nor checkIsLoadSuccess runs, so after
            // a network failure the view gets no signal for the "OW" tag. The same holds for every
            // loader below whose onError is empty.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取公会的IM地址
     */
    public void getGuildWebUrl(String guildId){
        // Reads the guild's socket address from Api, not ApiChannel, and uses the overload without
        // an activity argument.
        BaseApi.request(BaseApi.createApi(Api.class).getGuildSocketUrl(guildId), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                // Only the envelope is null-checked. A null payload inside it is passed to
                // getGuildWebUrlSuccess unchanged.
                if (commonEntity != null){
                    if (getView() != null){
                        String webUrl = commonEntity.getData();
                        getView().getGuildWebUrlSuccess(webUrl);
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    Log.i("NewLivePresenter","getGuildSocketUrl返回值为空");
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure still produces a callback, carrying an empty string, so the view hears
                // back after both a response and an error.
                getView().getGuildWebUrlSuccess("");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 直播间获取公会数据
     */
    public void getGuildData(String channelId){
        // Fetches the channel record through selectChannelById. It follows the getChannelOW
        // pattern, with the tag "GuildData" for empty answers.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).selectChannelById(channelId), new Observer<CommonEntity<ChanelEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ChanelEntity> commonEntity) {
                if (commonEntity != null){
                    if (getView() != null){
                        ChanelEntity chanelEntity = commonEntity.getData();

                        if (chanelEntity != null){
                            getView().getGuildDataSuccess(chanelEntity);

                        }else{
                            getView().checkIsLoadSuccess("GuildData");
                            Log.i("NewLivePresenter","selectChannelById2级返回值为空");
                        }
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    getView().checkIsLoadSuccess("GuildData");
                    Log.i("NewLivePresenter","selectChannelById返回值为空");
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


    public void getChannelData(String channelId,String guildId){
        // The arguments reach getChannelInfoData as guildId first and channelId second, the
        // reverse of this method's parameter order. getMxTime calls the same endpoint in the same
        // way. Empty answers report "ChannelData".
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getChannelInfoData(guildId, channelId), new Observer<CommonEntity<ChannelInFoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ChannelInFoEntity> commonEntity) {
                if (commonEntity != null){
                    if (getView() != null){
                        ChannelInFoEntity channelInFoEntity = commonEntity.getData();

                        if (channelInFoEntity != null){
                            getView().getChannelDataSuccess(channelInFoEntity);
                        }else{
                            getView().checkIsLoadSuccess("ChannelData");
                            Log.i("NewLivePresenter","getChildChannelInfo2级返回值为空");
                        }
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    getView().checkIsLoadSuccess("ChannelData");
                    Log.i("NewLivePresenter","getChildChannelInfo返回值为空");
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

    public void addToHistoryLook(String guildId,String channelId){
        // Sends the fixed third argument "2" with the guild and channel ids. The trailing false is
        // a flag for this BaseApi.request overload, passed as given.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(Api.class).addLiveHistory(guildId,channelId,"2"), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                // The response is never inspected. Any onNext, even with a null envelope, reports
                // "addHistory" through checkIsLoadSuccess, so this call signals completion rather
                // than data.
                if (getView() != null){
                    getView().checkIsLoadSuccess("addHistory");
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        },false);
    }
    /**
     * 获取禁言数据
     * @param channelId 频道id
     */
    public void getForbiddenWords(String channelId,String userId){
        // The literal 2 sits between the channel id and the user id in getForbiddenList. The
        // handler follows the getChannelOW pattern with the tag "ForbiddenWords". An empty list is
        // not null, so it still goes to getForbiddenSuccess.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getForbiddenList(channelId,2,userId), new Observer<CommonEntity<List<ForbiddenWordsEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<ForbiddenWordsEntity>> listCommonEntity) {
                if (listCommonEntity != null) {
                    if (getView() != null){
                        List<ForbiddenWordsEntity> forbiddenWordsEntities = listCommonEntity.getData();
                        if (forbiddenWordsEntities != null){
                            getView().getForbiddenSuccess(forbiddenWordsEntities);

                        }else{
                            getView().checkIsLoadSuccess("ForbiddenWords");
                            Log.i("NewLivePresenter","getForbiddenList2级返回值为空");
                        }
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    getView().checkIsLoadSuccess("ForbiddenWords");
                    Log.i("NewLivePresenter","getForbiddenList返回值为空");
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
     * 获取频道麦序数据
     * @param channelId
     */
    public void getWheatList(String channelId,String userId ) {
        Log.i("NewLivePresenter","获取麦序");
        // The middle argument here is the literal 1, where getForbiddenList gets 2. The payload
        // list is forwarded without a null check. No tag is reported on any branch, so a null
        // envelope is only logged.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getWheatDataList(channelId, 1, userId), new Observer<CommonEntity<List<WheatListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<WheatListEntity>> listCommonEntity) {
                if (listCommonEntity != null){
                    if (getView() != null){
                        List<WheatListEntity> wheatListEntities = listCommonEntity.getData();
                        getView().getWheatListSuccess(wheatListEntities);

                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    Log.i("NewLivePresenter","getWheatDataList返回值为空");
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


    public void getChannelNotice(String channelId,String guildId){
        // Here channelId comes before guildId in the endpoint call, matching this method's own
        // parameters. An empty notice string is not null and counts as success. Only a missing
        // notice reports "ChannelNotice".
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(ApiChannel.class).getChannelNotice(channelId,guildId), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                if (commonEntity != null){
                    if (getView() != null){
                        String channelNotice = commonEntity.getData();
                        if (channelNotice != null){
                            getView().getChannelNoticeSuccess(channelNotice);

                        }else{
                            getView().checkIsLoadSuccess("ChannelNotice");
                            Log.i("NewLivePresenter","getChannelNotice2级返回值为空");
                        }
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    getView().checkIsLoadSuccess("ChannelNotice");
                    Log.i("NewLivePresenter","getChannelNotice返回值为空");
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

    public void getGuildSetting(String guildId,String channelId){
        // Loads the live-room settings for the guild and channel. Null envelope or payload reports
        // "GuildSetting".
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(ApiChannel.class).getGuildSetting(guildId,channelId), new Observer<CommonEntity<LiveingSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<LiveingSetEntity> commonEntity) {
                if (commonEntity != null){
                    if (getView() != null){
                        LiveingSetEntity liveingSetEntity = commonEntity.getData();
                        if (liveingSetEntity != null){
                            getView().getGuildSettingSuccess(liveingSetEntity);

                        }else{
                            getView().checkIsLoadSuccess("GuildSetting");
                            Log.i("NewLivePresenter","getGuildSetting2级返回值为空");
                        }
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    getView().checkIsLoadSuccess("GuildSetting");
                    Log.i("NewLivePresenter","getGuildSetting返回值为空");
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


    public void getUserLevel(String guildId,String channelId,String userId){
        // Asks roleValidation for the user's role value as an Integer. A missing value reports
        // "UserLevel". Any integer, including 0, counts as a result and goes to
        // getUserLevelSuccess.
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(ApiChannel.class).roleValidation(guildId,channelId,userId), new Observer<CommonEntity<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Integer> integerCommonEntity) {
                if (integerCommonEntity != null){
                    if (getView() != null){
                        Integer level = integerCommonEntity.getData();
                        if (level != null){
                            getView().getUserLevelSuccess(level);

                        }else{
                            getView().checkIsLoadSuccess("UserLevel");
                            Log.i("NewLivePresenter","getGuildSetting2级返回值为空");
                        }
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    getView().checkIsLoadSuccess("UserLevel");
                    Log.i("NewLivePresenter","getGuildSetting返回值为空");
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

    public void getChannelModel(String channelId,String guildId){
        // The endpoint returns the channel mode as a string, with channelId before guildId. A null
        // mode reports "ChannelModel". An empty string still goes to the success callback.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getModel(channelId,guildId), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                if (commonEntity != null){
                    if (getView() != null){
                        String model = commonEntity.getData();

                        if (model != null){
                            getView().getChannelModelSuccess(model);
                        }else{
                            getView().checkIsLoadSuccess("ChannelModel");
                            Log.i("NewLivePresenter","getModel2级返回值为空");
                        }
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    getView().checkIsLoadSuccess("ChannelModel");
                    Log.i("NewLivePresenter","getModel返回值为空");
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


    public void getChannelWheatStatus(String channelId,String userId){
        // A Boolean payload of false is a valid answer and reaches getChannelWheatStatusSuccess.
        // Only a missing value takes the "ChannelWheatStatus" tag path.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getWheatStatus(channelId,userId), new Observer<CommonEntity<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Boolean> commonEntity) {
                if (commonEntity != null){
                    if (getView() != null){
                        Boolean wheatStatus = commonEntity.getData();

                        if (wheatStatus != null){
                            getView().getChannelWheatStatusSuccess(wheatStatus);
                        }else{
                            getView().checkIsLoadSuccess("ChannelWheatStatus");
                            Log.i("NewLivePresenter","getWheatStatus2级返回值为空");
                        }
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    getView().checkIsLoadSuccess("ChannelWheatStatus");
                    Log.i("NewLivePresenter","getWheatStatus返回值为空");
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


    public void getChannelAllBroadCast(String channelId){
        // Fetches the channel's broadcast list. An empty list is forwarded as success, and only a
        // null list or envelope reports "ChannelAllBroadCast".
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(ApiChannel.class).getLiveAllBroadCast(channelId), new Observer<CommonEntity<List<LiveBroadCastEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<LiveBroadCastEntity>> liveBroadCastEntities) {
                if (liveBroadCastEntities != null){
                    if (getView() != null){
                        List<LiveBroadCastEntity> liveBroadCastList = liveBroadCastEntities.getData();

                        if (liveBroadCastList != null){
                            getView().getChannelAllBroadCastSuccess(liveBroadCastList);
                        }else{
                            getView().checkIsLoadSuccess("ChannelAllBroadCast");
                            Log.i("NewLivePresenter","getbroadcasts2级返回值为空");
                        }
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    getView().checkIsLoadSuccess("ChannelAllBroadCast");
                    Log.i("NewLivePresenter","getbroadcasts返回值为空");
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


    public void getChannelGiftList(String liveId){
        // Gift lists are keyed by live id and come from Api rather than ApiChannel. Empty answers
        // report "ChannelGiftList".
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(Api.class).getLiveGiftList(liveId), new Observer<CommonEntity<List<GiftEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<GiftEntity>> listCommonEntity) {
                if (listCommonEntity != null){
                    if (getView() != null){
                        List<GiftEntity> liveGiftList = listCommonEntity.getData();

                        if (liveGiftList != null){
                            getView().getChannelGiftListSuccess(liveGiftList);
                        }else{
                            getView().checkIsLoadSuccess("ChannelGiftList");
                            Log.i("NewLivePresenter","getLiveGiftList2级返回值为空");
                        }
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    getView().checkIsLoadSuccess("ChannelGiftList");
                    Log.i("NewLivePresenter","getLiveGiftList返回值为空");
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

    public void getChannelSealList(){
        // Same endpoint as getV1SealListData, but a null payload or envelope reports
        // "ChannelSealList" instead of being forwarded or ignored.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getSealList(), new Observer<CommonEntity<List<SealListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<SealListEntity>> listCommonEntity) {
                if (listCommonEntity != null){
                    if (getView() != null){
                        List<SealListEntity> sealListEntity = listCommonEntity.getData();

                        if (sealListEntity != null){
                            getView().getChannelSealListSuccess(sealListEntity);
                        }else{
                            getView().checkIsLoadSuccess("ChannelSealList");
                            Log.i("NewLivePresenter","getSealList2级返回值为空");
                        }
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    getView().checkIsLoadSuccess("ChannelSealList");
                    Log.i("NewLivePresenter","getSealList返回值为空");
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

    public void getUserSealMsg(){
        // No id is sent; the endpoint is called without arguments. The payload list is forwarded
        // even when null. Only a null envelope reports "UserSealMsg".
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getUserSealMsg(), new Observer<CommonEntity<List<UserSealEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(CommonEntity<List<UserSealEntity>> listCommonEntity) {
                if (listCommonEntity != null){
                    if (getView() != null){
                        List<UserSealEntity> sealList = listCommonEntity.getData();
                        getView().getUserSealMsgSuccess(sealList);

                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    getView().checkIsLoadSuccess("UserSealMsg");
                    Log.i("NewLivePresenter","getUserSealMsg返回值为空");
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
    public void getUserNobleMsg(String userId){
        // Like getUserSealMsg, the payload reaches getUserNobleMsgSuccess without a null check.
        // Only a null envelope reports "UserNobleMsg".
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(ApiChannel.class).getNoble(userId), new Observer<CommonEntity<UserNobleInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserNobleInfoEntity> userNobleInfoEntityCommonEntity) {
                if (userNobleInfoEntityCommonEntity != null){
                    if (getView() != null){
                        UserNobleInfoEntity userNobleInfoEntity = userNobleInfoEntityCommonEntity.getData();
                        getView().getUserNobleMsgSuccess(userNobleInfoEntity);

                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    getView().checkIsLoadSuccess("UserNobleMsg");
                    Log.i("NewLivePresenter","getNoble返回值为空");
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


    public void getGuildGroup(String guildId){
        // The guild group payload is forwarded unchecked. A null envelope reports "GuildGroup".
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(ApiChannel.class).getGuildGroup(guildId), new Observer<CommonEntity<GuildGroupInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<GuildGroupInfoEntity> guildGroupInfoEntityCommonEntity) {
                if (guildGroupInfoEntityCommonEntity != null){
                    if (getView() != null){
                        GuildGroupInfoEntity guildGroupInfoEntity = guildGroupInfoEntityCommonEntity.getData();
                        getView().getGuildGroupSuccess(guildGroupInfoEntity);

                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    getView().checkIsLoadSuccess("GuildGroup");
                    Log.i("NewLivePresenter","getGuildGroup返回值为空");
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

    public void getLiveDataDetail(String liveId){
        // Loads the live session's detail by live id. Empty answers report "LiveDataDetail", a tag
        // that getChannelPerson also uses for its own null envelope.
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(ApiChannel.class).getLiveDataDetail(liveId), new Observer<CommonEntity<LiveDataDetalEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<LiveDataDetalEntity> liveDataDetalEntityCommonEntity) {
                if (liveDataDetalEntityCommonEntity != null){
                    if (getView() != null){
                        LiveDataDetalEntity liveDataDetalEntity = liveDataDetalEntityCommonEntity.getData();

                        if (liveDataDetalEntity != null){
                            getView().getLiveDetailSuccess(liveDataDetalEntity);
                        }else{
                            getView().checkIsLoadSuccess("LiveDataDetail");
                            Log.i("NewLivePresenter","getLiveDataDetail2级返回值为空");
                        }
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    getView().checkIsLoadSuccess("LiveDataDetail");
                    Log.i("NewLivePresenter","getLiveDataDetail返回值为空");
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

    public void getLiveExplain(){
        // The literals 6 and 2 are passed to getAnnouncement as given. The returned text goes to
        // getLiveExplainSuccess, and a null text reports "LiveExplain".
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(Api.class).getAnnouncement(6,2), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                if (stringCommonEntity != null){
                    if (getView() != null){
                        String liveExplain = stringCommonEntity.getData();
                        if (liveExplain != null){
                            getView().getLiveExplainSuccess(liveExplain);

                        }else{
                            getView().checkIsLoadSuccess("LiveExplain");
                            Log.i("NewLivePresenter","getAnnouncement2级返回值为空");
                        }
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    getView().checkIsLoadSuccess("LiveExplain");
                    Log.i("NewLivePresenter","getAnnouncement返回值为空");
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
     * 关注主播
     */
    public void followAnchor(String toUserid) {
        // The loading dialog is created by CustomDialogUtil.showLoadDialog while the arguments are
        // evaluated, before BaseApi.request starts, and is handed over with the observer.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).doFollowAnchor(toUserid), new io.reactivex.Observer<CommonEntity>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                // Only the envelope is checked. Its payload and success flag are not read, so any
                // non-null response leads to followAnchorSuccess.
                if (commonEntity != null){
                    if (getView() != null){
                        getView().followAnchorSuccess();
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    Log.i("NewLivePresenter","getAnnouncement返回值为空");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * 取消关注主播
     */
    public void cancleFollowAnchor(String toUserId) {
        // Mirrors followAnchor against doCancleFollowAnchor, with its own loading dialog created
        // up front and cancleFollowAnchorSuccess on any non-null envelope.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).doCancleFollowAnchor(toUserId), new io.reactivex.Observer<CommonEntity>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                if (commonEntity != null){
                    if (getView() != null){
                        getView().cancleFollowAnchorSuccess();
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    Log.i("NewLivePresenter","getAnnouncement返回值为空");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }



    public void followUser(String toUserid) {
        // Unlike followAnchor, the view is never called. The server's message is toasted after a
        // response and the exception message after an error. The two empty strings go to follow as
        // fixed extra arguments.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).follow(toUserid, "", ""), new io.reactivex.Observer<CommonEntity>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                // getMsg is read without checking isSuccess, so the toast shows whatever text the
                // server returned for either outcome.
                XToastUtil.showToast(commonEntity.getMsg());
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

    public void canclefollowUser(String touserId) {
        // The counterpart of followUser through cancelFollow, with the same two empty extra
        // arguments and the same toast-only feedback.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).cancelFollow(touserId, "", ""), new io.reactivex.Observer<CommonEntity>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                XToastUtil.showToast(commonEntity.getMsg());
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
     * 改变麦序模式
     * @param channelId 频道id
     * @param userId 用户id
     * @param models 模式
     */
    public void changeWheatModel(String channelId, String userId, String models){
        // modelChange receives models before userId, the reverse of this method's parameter order.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).modelChange(channelId, models, userId), new io.reactivex.Observer<CommonEntity<String>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> finishEntity) {
                // The server message is toasted first. The view is then given the mode the caller
                // asked for (models), not the string in the payload, so the UI shows the requested
                // mode whenever any response arrives.
                XToastUtil.showToast(finishEntity.getMsg());
                if (finishEntity != null){
                    if (getView() != null){
                        String model =finishEntity.getData();
                        getView().changeWheatModelSuccess(models);
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    Log.i("NewLivePresenter","modelChange返回值为空");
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

    public void changePublicChatSetting(String guildId,String channelId,boolean checked){
        // Targets the channel when one is given, prefixing its id with "c", and otherwise uses the
        // guild id bare. For example, channelId "42" gives "c42", while an empty channelId with
        // guildId "7" gives "7".
        String id = "";
        if (!StringUtils.isEmpty(channelId)){
            id = "c"+channelId;
        }else{
            id = guildId;
        }
        // The third argument, 1, is the only difference from changePrivateMsgSetting, which sends
        // 2 to the same channelChat endpoint.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).channelChat(id, checked,1), new io.reactivex.Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                XToastUtil.showToast(objectCommonEntity.getMsg());
                if (objectCommonEntity != null){
                    if (getView() != null){
                        // The view gets back the checked flag that was sent, not a value from the
                        // server, so the toggle settles on the requested state once the server has
                        // answered.
                        getView().changePubliChatSettingSuccess(checked);
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    Log.i("NewLivePresenter","channelChat返回值为空");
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

    public void changePrivateMsgSetting(String guildId,String channelId,boolean checked){
        // Uses the same id rule as changePublicChatSetting: "c" plus channelId when it is
        // non-empty, otherwise guildId.
        String id = "";
        if (!StringUtils.isEmpty(channelId)){
            id = "c"+channelId;
        }else{
            id = guildId;
        }
        // Sends 2 as the third argument to the shared channelChat endpoint. The handling of the
        // answer matches the public-chat variant but calls changePrivateMsgSuccess.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).channelChat(id, checked,2), new io.reactivex.Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                XToastUtil.showToast(objectCommonEntity.getMsg());
                if (objectCommonEntity != null){
                    if (getView() != null){
                        getView().changePrivateMsgSuccess(checked);
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    Log.i("NewLivePresenter","channelChat返回值为空");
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

    public void lookLive(String channelId){
        // Reports a guest view through GuestLook. Every callback is empty, so the answer and any
        // error are dropped and the view is not notified.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).GuestLook(channelId), new Observer<CommonEntity<LiveLookEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<LiveLookEntity> liveLookEntity) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void anchorCloseLive(){
        // Uses the overload without an activity argument. Any non-null envelope triggers
        // anchorCloseLiveSuccess without reading its payload or success flag, and errors are
        // dropped.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).closeLive(), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                if (stringCommonEntity != null){
                    if (getView() != null){
                        getView().anchorCloseLiveSuccess();
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    Log.i("NewLivePresenter","closeLive返回值为空");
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

    public void lecturerOpenClassByTx(String liveId,String rw){
        // Sends the live id and rw to openClass and expects a string back. The view is called only
        // when StringUtils.isEmpty reports that string non-empty. An empty or missing value is
        // logged and the view hears nothing.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).openClass(liveId,rw), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                if (stringCommonEntity != null){
                    if (getView() != null){
                        String url = stringCommonEntity.getData();

                        if (!StringUtils.isEmpty(url)){
                            getView().openClassSuccessByTX(url);

                        }else{
                            Log.i("NewLivePresenter","openClass级返回值为空");
                        }
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    Log.i("NewLivePresenter","openClass返回值为空");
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

    public void lectureCloseClass(){
        Log.i("讲师下课","下课了");
        // finishClass takes no arguments. Any non-null envelope triggers closeClassSuccess, and
        // errors are dropped.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).finishClass(), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> stringCommonEntity) {
                if (stringCommonEntity != null){
                    if (getView() != null){
                        getView().closeClassSuccess();
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    Log.i("NewLivePresenter","openClass返回值为空");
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

    public void getLiveShopGuide(String channelId){
        // The literals 1 and 10000 are passed to guideInfo as given. The payload is a PageEntity
        // whose own getData() holds the goods list, so three levels are checked: envelope, page
        // and list.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).guideInfo(channelId,1,10000), new Observer<CommonEntity<PageEntity<GudeGoodsListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<GudeGoodsListEntity>> pageEntityCommonEntity) {
                if (pageEntityCommonEntity != null){
                    if (getView() != null){
                        PageEntity<GudeGoodsListEntity> pageEntity = pageEntityCommonEntity.getData();
                        // A null page and a null list both report the single tag "shopGuide", so
                        // the view cannot tell which level was empty.
                        if (pageEntity != null){
                            List<GudeGoodsListEntity> shopGuide = pageEntity.getData();
                            if (shopGuide != null){
                                getView().getShopGuildSuccess(shopGuide);
                            }else{
                                getView().checkIsLoadSuccess("shopGuide");
                                Log.i("NewLivePresenter","商品信息为空页面异常");
                            }
                        }else{
                            getView().checkIsLoadSuccess("shopGuide");

                            Log.i("NewLivePresenter","pageEntity为空页面异常");
                        }
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    getView().checkIsLoadSuccess("shopGuide");
                    Log.i("NewLivePresenter","guideInfo返回值为空");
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

    public void getChanneAlllPerson(String guildId, String channelId,int type){
        // Builds the target id the same way as the chat settings: "c" plus channelId when present,
        // otherwise guildId.
        String id = "";
        if (!StringUtils.isEmpty(channelId)){
            id = "c" + channelId;
        }else{
            id = guildId;
        }
        // This is the first of two chained requests. It fetches the management list with the fixed
        // arguments 2, 1 and 99999 and the current user's uid converted to a string.
        // UserInfoUtil.getUserInfo() must return a user here, or the call fails before any request
        // is made.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getOnlineManageList(id, 2,1,99999, UserInfoUtil.getUserInfo().getUid()+""), new io.reactivex.Observer<CommonEntity<List<OnlineEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<OnlineEntity>> listCommonEntity) {

                // Nothing reaches the view from this response alone. The payload, which may be
                // null, is carried into getChannelPerson, and the merged list is delivered only
                // after the second request answers.
                getChannelPerson(listCommonEntity.getData(),guildId,channelId,type);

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
     * Second step of getChanneAlllPerson. entities holds the management list. The id is rebuilt
     * from the same inputs with the same "c" rule, and getOnlineList gets the same fixed arguments
     * as getOnlineManageList. If this request fails, its empty onError means the view gets no
     * people list at all.
     */
    private void getChannelPerson(List<OnlineEntity> entities,String guildId, String channelId,int type){
        Log.i("NewLivePresenter","触发人数用户");
        String id = "";
        if (!StringUtils.isEmpty(channelId)){
            id = "c" + channelId;
        }else{
            id = guildId;
        }
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getOnlineList(id, 2,1,99999, UserInfoUtil.getUserInfo().getUid()+""), new io.reactivex.Observer<CommonEntity<List<OnlineEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<OnlineEntity>> listCommonEntity) {
                if (listCommonEntity != null) {
                    if (getView() != null){
                        List<OnlineEntity> onlineEntities = listCommonEntity.getData();
                        // The online list is placed after the list from the first request. The view
                        // gets manage entries first, then online entries, in one list. type is
                        // passed through untouched so the view can tell which call this answers.
                        List<OnlineEntity> allEntities = new ArrayList<>();
                        // Example: 2 manage entries and 5 online entries give a list of 7, with
                        // the manage entries at indexes 0 and 1. A null list on either side is
                        // skipped. A user present in both lists appears twice, since addAll does
                        // not remove duplicates.
                        if (entities != null) {
                            allEntities.addAll(entities);
                        }
                        if (onlineEntities != null) {
                            allEntities.addAll(onlineEntities);
                        }
                        getView().getChannelPersonSuccess(allEntities,type);
                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    // A null envelope here reports the "LiveDataDetail" tag, the same tag
                    // getLiveDataDetail uses, and not a people-specific tag.
                    getView().checkIsLoadSuccess("LiveDataDetail");
                    Log.i("NewLivePresenter","guideInfo返回值为空");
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

    public void getUserMoney(String guildId,int moneyType){
        // myMoney returns the balance as a string for the guild. moneyType is not sent; it is only
        // handed back to the view with the result so the caller can match the answer to its
        // request.
        BaseApi.request( BaseApi.createApi(Api.class).myMoney(guildId), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                if (commonEntity != null) {
                    if (getView() != null) {
                        String data = commonEntity.getData();
                        // An empty or missing balance becomes "0", so the view receives 0.0
                        // instead of an exception. For example, "12.50" parses to 12.5. Any other
                        // non-numeric text makes Double.parseDouble throw NumberFormatException
                        // inside onNext.
                        if (StringUtils.isEmpty(data)) {
                            data = "0";
                        }
                        double v = Double.parseDouble(data);
                        getView().getUserMoneySuccess(v,moneyType);
                    } else {
                        Log.i("NewLivePresenter", "getView为空页面异常");
                    }
                } else {
                    getView().checkIsLoadSuccess("getMoney");

                    Log.i("NewLivePresenter", "myMoney返回值为空");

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


    public void receiveRedPacket(int rid,String isGroup) {
        // Builds the rob URL at call time by appending a fixed path to
        // XUriUtil.getRedPacket_Url(). rid is sent as a decimal string, so 305 becomes "305",
        // together with isGroup. A loading dialog is created up front and passed with the
        // observer.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(com.elvatra.yychat.common.Api.class)
                .rob(XUriUtil.getRedPacket_Url() + "app/redPacket/operation/rob",rid+"", isGroup), new io.reactivex.Observer<CommonEntity<RedPakcetInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<RedPakcetInfo> commonEntity) {
                Log.i("lpkLive", "领取红包");
                // The server message is toasted on every response before anything else. Success
                // then asks the view to refresh the item, whatever the payload holds.
                XToastUtil.showToast(commonEntity.getMessage());
                if (commonEntity.isSuccess()) {
                    //通知页面刷新
                    if (getView() != null){
                        getView().notifyRefreshItemByReceiveRedPacketSuccess();
                    }
                }
                // Without a payload there is nothing to show, so neither the details screen nor
                // the dialog opens.
                if (commonEntity.getData() == null) {
                    return;
                }
                // A failCode of -3 opens RedPacketDetailsActivity with the fixed first argument
                // "1" and the packet id. Any other code, including the success case, shows
                // RedPacketDialog with the payload.
                if (commonEntity.getData().getFailCode() == -3) {
                    RedPacketDetailsActivity.startActivity(mContext, "1", rid + "");
                } else {
                    RedPacketDialog dialog = new RedPacketDialog(mContext);
                    dialog.show(commonEntity.getData(), rid + "");
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error toast appears only while a view is attached.
                if (getView() != null){
                    XToastUtil.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    public void updateRtc(String channelId){
        // Passes the getDisabled payload straight to updateRtcSuccess, null included. Only a null
        // envelope or a detached view is logged.
        BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(ApiChannel.class).getDisabled(channelId), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                if (commonEntity != null){
                    if (getView() != null){
                        getView().updateRtcSuccess(commonEntity.getData());
                    }else{
                        Log.i("NewLivePresenter","getView为null");
                    }
                }else{
                    Log.i("NewLivePresenter","更新rtc返回null");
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
     * 改变麦序状态
     * @param channelId 频道id
     * @param userId 用户id
     * @param type 类型
     * @param status 麦序状态
     */
    public void changeWheat(String channelId, String userId, String type, String status,String extra){
        Log.i("NewLivePresenter","改变麦序");
        // Reads the current participant's entrants level from LiveManager as a decimal string. Any
        // value above 5 ends the call here with a toast and no request: "6" is blocked, "5" goes
        // ahead. A non-numeric level makes Integer.parseInt throw NumberFormatException to the
        // caller.
        if (Integer.parseInt(LiveManager.getInstance().getNow_entrants_entity().getEntrants_level()) > 5){
            XToastUtil.showToast("权限不足无法抢麦");
            return;
        }
        // Only channelId, type, status and userId are sent; the other positions in changeWheat are
        // null. status+"" leaves a string unchanged but turns a null status into the text "null".
        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(ApiChannel.class).changeWheat(channelId, null,null, null,type,status+"", userId,null), new io.reactivex.Observer<CommonEntity>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity finishEntity) {
                // The view receives the caller's status only when the response reports success. A
                // failed change is only logged, and a transport error shows the exception message
                // as a toast.
                if (finishEntity.isSuccess()) {
                    getView().changeWheatSuccess(status);
                } else {
                    Log.i("NewLivePresenter","麦序改变失败");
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

    public void getMxTime(String channelId,String guildId){
        // Calls the same getChannelInfoData endpoint as getChannelData, with guildId first, but
        // forwards only getMx(). It never calls checkIsLoadSuccess, so empty answers are only
        // logged.
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(ApiChannel.class).getChannelInfoData(guildId, channelId),  new Observer<CommonEntity<ChannelInFoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ChannelInFoEntity> commonEntity) {
                if (commonEntity != null){
                    if (getView() != null){
                        ChannelInFoEntity channelInFoEntity = commonEntity.getData();

                        if (channelInFoEntity != null){
                            getView().getMxTimeSuccess(channelInFoEntity.getMx());
                        }else{
                            Log.i("NewLivePresenter","获取麦序时间2级返回值为空");
                        }

                    }else{
                        Log.i("NewLivePresenter","getView为空页面异常");
                    }
                }else{
                    Log.i("NewLivePresenter","获取麦序时间返回值为空");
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

    public void LeaveWheat(String channelId, String way, String wheatId) {
        Log.i("NewLivePresenter","触发下麦");
        // Sends the current user's uid and name from UserInfoUtil together with wheatId and way.
        // In outWheat, wheatId comes before way, the reverse of this method's parameter order.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).outWheat(channelId, UserInfoUtil.getUserInfo().getUid(), UserInfoUtil.getUserInfo().getName(), wheatId, way), new io.reactivex.Observer<CommonEntity>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity finishEntity) {
                if (finishEntity.isSuccess()) {
                    // Success goes through the same changeWheatSuccess callback that changeWheat
                    // uses, here with the fixed status "0" rather than a caller-supplied one.
                    getView().changeWheatSuccess("0");
                } else {
                    Log.i("NewLivePresenter","麦序改变失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Shows the exception message with a fixed suffix appended, so this error toast
                // differs from the one changeWheat shows.
                XToastUtil.showError(e.getMessage() + "下");
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * 开启推流
     */
    public void openLivePush(String channelId,String rw, String extra){
        // Forwards channelId, rw and extra unchanged through the overload without an activity
        // argument. Every callback is empty, so the caller gets no signal of success or failure.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).openLivePush(channelId, rw, extra), new io.reactivex.Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> commonEntity) {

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
