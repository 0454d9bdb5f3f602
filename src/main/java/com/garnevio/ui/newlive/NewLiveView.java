/*
 * Lists the callbacks the live room's presenter uses to hand each loaded or changed piece of room
 * state to the room screen. Load results arrive as get...Success methods, and user actions
 * (follow, mic mode, chat switches, closing the live) report back through their own success
 * methods. Progress of the loading steps is reported separately through checkIsLoadSuccess.
 */
package com.garnevio.ui.newlive;

import android.content.Intent;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.ChanelEntity;
import com.garnevio.entity.ChannelInFoEntity;
import com.garnevio.entity.ForbiddenWordsEntity;
import com.garnevio.entity.GudeGoodsListEntity;
import com.garnevio.entity.GuildGroupInfoEntity;
import com.garnevio.entity.LiveBroadCastEntity;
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

import java.util.List;

/**
 * The live room's view: the callbacks NewLivePresenter hands its results to.
 */
public interface NewLiveView extends IBaseView {
    void getFromUserIntent(Intent intent);

    /**
     * Delivers the combined room info in one object: guild, channel, chat settings, the user's
     * level and the live-show fields.
     */
    void getV1ChannelDataSuccess(LiveMsgInfoBean liveMsgInfoBean);

    /**
     * Reports a load step by its tag (success or failure) to the five-second load check.
     */
    void checkIsLoadSuccess(String event);

    void getOwMsgSuccess(OwUserIdEntity entity);

    /**
     * The guild web address arrives as a plain string.
     */
    void getGuildWebUrlSuccess(String guildWebUr);

    void getGuildDataSuccess(ChanelEntity entity);

    void getChannelDataSuccess(ChannelInFoEntity entity);

    void getForbiddenSuccess(List<ForbiddenWordsEntity> entitys);

    /**
     * Delivers the current mic queue as a list of entries.
     */
    void getWheatListSuccess(List<WheatListEntity> list);

    void getMxTimeSuccess(String model);

    void getChannelNoticeSuccess(String dta);

    void getGuildSettingSuccess(LiveingSetEntity setEntity);

    /**
     * The level arrives as a boxed Integer, so it can be null.
     */
    void getUserLevelSuccess(Integer value);

    void getChannelModelSuccess(String model);

    void getChannelWheatStatusSuccess(boolean status);

    void getChannelAllBroadCastSuccess(List<LiveBroadCastEntity> list);

    void getChannelGiftListSuccess(List<GiftEntity> list);

    void getChannelSealListSuccess(List<SealListEntity> list);

    void getUserSealMsgSuccess(List<UserSealEntity> list);

    void getUserNobleMsgSuccess(UserNobleInfoEntity entity);

    void getGuildGroupSuccess(GuildGroupInfoEntity entity);

    void getLiveDetailSuccess(LiveDataDetalEntity entity);

    void getLiveExplainSuccess(String txt);

    /**
     * Delivers the people list together with the type value the presenter passes alongside it.
     */
    void getChannelPersonSuccess(List<OnlineEntity> personlist, int type);

    /**
     * Delivers the balance as a double, together with the same kind of type value.
     */
    void getUserMoneySuccess(double balance, int type);

    void followAnchorSuccess();

    void cancleFollowAnchorSuccess();

    void changeWheatModelSuccess(String model);

    /**
     * open carries the new state of the public chat switch.
     */
    void changePubliChatSettingSuccess(boolean open);

    /**
     * open carries the new state of the private message switch.
     */
    void changePrivateMsgSuccess(boolean open);

    void anchorCloseLiveSuccess();

    /**
     * Receives the id string that comes with a successful open.
     */
    void openClassSuccessByTX(String id);

    void closeClassSuccess();

    void getShopGuildSuccess(List<GudeGoodsListEntity> shopList);

    void notifyRefreshItemByReceiveRedPacketSuccess();

    void updateRtcSuccess(String s);

    void changeWheatSuccess(String s);
}
