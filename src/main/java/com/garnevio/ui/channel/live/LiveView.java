/*
 * Callback contract through which a presenter pushes live-room state into the live screen: room
 * info, notices, settings, online users, gifts, seals, broadcasts, mic lists, chat settings, goods
 * and hints. Implementations receive already unwrapped payloads, except for chat settings.
 * Returning nothing, each method only updates the view, so the order of calls is set by the
 * presenter side.
 */
package com.garnevio.ui.channel.live;

import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.BroadcastListEntity;
import com.garnevio.entity.ChanelEntity;
import com.garnevio.entity.GudeGoodsListEntity;
import com.garnevio.entity.GuildGroupInfoEntity;
import com.garnevio.entity.LiveBroadCastEntity;
import com.garnevio.entity.LiveingSetEntity;
import com.garnevio.entity.MxTimeEntity;
import com.garnevio.entity.OwUserIdEntity;
import com.garnevio.entity.SealListEntity;
import com.garnevio.entity.SealMsgListEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.entity.channel.LiveManageEntity;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.entity.channel.WheatListEntity;

import java.util.List;

public interface LiveView extends IBaseView {
    void updateInfo();
    void setInfo(ChanelEntity info);
    void setNotice(String notice);
    void setSet(LiveingSetEntity set);
    void setOw(OwUserIdEntity ow);
    void notifyRefreshItem();
    void setSyTime(String time);
    /**
     * Takes a boxed Integer, so implementations must allow a null code.
     */
    void AttendClassSuccess(Integer code);
    /**
     * The count is passed separately from the list, so it need not equal the list's size.
     */
    void setListNum(List<OnlineEntity> list, int num);
    void playLive();
    void setIsJm(String code);
    void setMoney(double money);
    void setIsSon(String code);
    void setMxtime(int time);
    void setGuildGroup(GuildGroupInfoEntity entity);
    void setIsBanned(boolean isBanned);
    /**
     * Boxed Boolean, unlike the primitive in setIsBanned, so a null status can arrive here.
     */
    void setBanStatus(Boolean banType);
    void setAllBroadCast(List<LiveBroadCastEntity> list);
    void setSpeakModel(int model);
    void setSpeakStatus(int status);
    void setGiftList(List<GiftEntity> list);
    void setSealList(List<SealListEntity> list);
    void setBroadcasts(List<BroadcastListEntity> list);
    /**
     * Receives the whole CommonEntity response wrapper rather than just its data, unlike the other
     * setters.
     */
    void setChatSttings(CommonEntity<MxTimeEntity> entity);
    void setMicList(List<WheatListEntity> list);
    /**
     * Despite its name, this delivers a list of strings to the view and returns nothing.
     */
    void getSensitive(List<String> list);
    void setSealInfo(List<SealMsgListEntity> list);
    void LiveAgreement(String agreement);
    void setTrtcSig(String sig);
    void setGoodsList(List<GudeGoodsListEntity> list);
    void showHint(String content);
    void showReception(String text);
    void setLiveInfo(LiveManageEntity entity);
}
