/*
 * Holds the settings and live state of one channel: guild and channel ids, display text and
 * images, chat and wheat permissions, anchor profile values, a related group, and lists of wheat
 * entries, gifts, seals, broadcasts, goods and online users. The class only stores values; no
 * method calls another or checks one field against another. Two getters fill defaults into the
 * field on first read: the anchor remind value and the type display flag both become "0" when
 * empty. Most object fields are null until their setter runs, and toString prints a fixed subset
 * of the fields.
 */
package com.garnevio.ui.newlive.data;

import com.aliyun.common.utils.StringUtils;
import com.garnevio.entity.ForbiddenWordsEntity;
import com.garnevio.entity.GudeGoodsListEntity;
import com.garnevio.entity.GuildGroupInfoEntity;
import com.garnevio.entity.LiveBroadCastEntity;
import com.garnevio.entity.SealListEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.entity.channel.WheatListEntity;

import java.util.List;

/**
 * Only seven fields have a value before any setter: the six strings initialized to "" and
 * channel_memberRestriction_status initialized to "0". Every other String, List and group field
 * reads null until set, and the booleans read false.
 */
public class NewLiveInfoEntity {
    private String guildId;
    private String guildName;
    private String channelId;
    private String channel_ow_id;
    private String channel_name;
    /**
     * Kept as text and not checked against the listed codes; channel_type_name is a separate
     * field, so changing one does not update the other.
     */
    private String channel_type;                         //房间类型 0-吐槽 1-聊游戏 2-唠日常 3-电台
    private String channel_type_name;                         //房间类型名称
    /**
     * Reached through getChannel_type_islive, which turns an empty value into "0", the code for
     * showing.
     */
    private String channel_type_islive;                         //0-展示 1 -不展示
    private String channel_number;
    private String channel_cover_img;
    private String channel_head_img;
    private String channel_reception;
    private String channel_task_status;                  //是否开启任务中心
    /**
     * This value and the later counts, amounts and lengths, such as heat, chatmoney, textLength
     * and the fan count, are held as strings; nothing in this class parses or bounds them.
     */
    private String channel_max_number;
    private String channel_broadcast_frequency;
    private String channel_heat;
    private String channel_address;
    private String channel_content;
    private String channel_mx_time;
    /**
     * Starts as "", which is none of the listed codes, so code comparing against "0", "1" or "2"
     * finds no match until a setter supplies a value.
     */
    private String channel_publicchat_status="";           //公聊权限  0-开启  1-禁麦 2-禁言
    private String channel_privatemsg_status="";
    private String channel_ischatroom_status="";
    private String channel_chatmoney;                      //发送消息的费用 价格
    /**
     * Starts as "", so before a setter runs it reads as neither the "0" (on) nor the "1" (off)
     * code.
     */
    private String channel_feaze_status="";                //是否需要开启冰冻功能 0 开启 1 不开启
    private String channel_lock_status="";
    private String channel_pwd;
    /**
     * Lists are kept by reference: the setter stores the caller's list and the getter returns that
     * same object, so changes made through either side show in both.
     */
    private List<ForbiddenWordsEntity> channel_forbidden_list;
    private List<WheatListEntity> channel_wheat_list;
    private String channel_notice;
    /**
     * Unlike the "" fields nearby, this one starts at "0"; its getter does no defaulting, so
     * passing null to the setter makes it return null.
     */
    private String channel_memberRestriction_status="0";
    private String channel_textLength;
    private String channel_waitSend;
    private String channel_forbidRole;
    private String channel_forbidUrl;
    private String channel_forbidWheat;
    private String channel_forbidVoice;
    /**
     * Starts as "", which matches neither listed style code until a setter runs.
     */
    private String channel_model="";                        //房间样式  0 默认的  1 关燈
    /**
     * A plain boolean, false by default; no other field such as channel_wheat_list changes it.
     */
    private boolean channel_wheat_status;                   //是否在麦上
    private List<GudeGoodsListEntity> channel_shop_list;    //主播绑定公会的商品列表
    /**
     * Separate from channel_online_list below; setting one list leaves the other untouched, so the
     * two can disagree.
     */
    private List<String> channel_online_id_list;            //在线用户id集合
    private List<LiveBroadCastEntity> channel_all_broadcast_list;
    private List<GiftEntity> channel_gift_list;             //房间内所有的礼物集合
    private List<SealListEntity> channel_seal_list;         //印章数据
    private String channel_class_id;                        //房间类目id
    private List<OnlineEntity> channel_online_list;
    private boolean channel_class_status;                  //房间管理 开启与关闭
    private String channel_anchorId_userId;
    private String channel_live_time;
    /**
     * false until set; channel_live_roomId and channel_live_time are stored separately and do not
     * change it.
     */
    private boolean channel_islive_status;
    private String channel_live_roomId;
    private String channel_anchor_name;                    //主播名称
    private String channel_anchor_img;                     //主播头像
    private String channel_anchor_title;                     //主播头衔
    /**
     * No default is applied, so the getter returns null until the setter supplies one of the
     * listed codes.
     */
    private String channel_follow_anchor_status;         //是否已经关注主播  0-游客 1-已关注 2-未关注
    private String channel_anchor_fans_num;              //粉丝数量
    private String channel_anchor_reception;              //主播接待
    private String channel_live_tip;                      //主播的语音提示
    /**
     * Independent of channel_anchorId_userId; each has its own setter and neither is derived from
     * the other.
     */
    private String channel_anchorId;
    /**
     * The only single nested object here; null until setChannel_relation_group runs.
     */
    private GuildGroupInfoEntity channel_relation_group;  //关联的群组
    /**
     * Read through getChannel_anchor_remind, which returns the comma-separated text as stored, for
     * example "0,1", and only replaces an empty value.
     */
    private String channel_anchor_remind;    //0-通知主播的评论 1-通知主播的@ 多个用","隔开  "0,1"
    /**
     * When StringUtils.isEmpty reports the value empty, the getter writes "0" into the field
     * before returning it, so the default sticks for later reads while a later setter can still
     * replace it. Example: after setChannel_anchor_remind("") this returns "0"; after
     * setChannel_anchor_remind("0,1") it returns "0,1".
     */
    public String getChannel_anchor_remind() {
        if(StringUtils.isEmpty(channel_anchor_remind)){
            channel_anchor_remind="0";
        }
        return channel_anchor_remind;
    }

    public void setChannel_anchor_remind(String channel_anchor_remind) {
        this.channel_anchor_remind = channel_anchor_remind;
    }


    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null if setChannel_online_id_list
     * was never called.
     */
    public List<String> getChannel_online_id_list() {
        return channel_online_id_list;
    }
    /**
     * Same write-back default as getChannel_anchor_remind: an empty value becomes "0" in the
     * field, so for example after setChannel_type_islive("") both this call and every later one
     * return "0", while a stored "1" is returned as is.
     */
    public String  getChannel_type_islive() {
        if(StringUtils.isEmpty(channel_type_islive)){
            channel_type_islive="0";
        }
        return channel_type_islive;
    }

    public void setChannel_type_islive(String channel_type_islive) {
        this.channel_type_islive = channel_type_islive;
    }

    public void setChannel_online_id_list(List<String> channel_online_id_list) {
        this.channel_online_id_list = channel_online_id_list;
    }

    /**
     * Returns the stored goods list; it is null until its setter runs, and toString does not print
     * it.
     */
    public List<GudeGoodsListEntity> getChannel_shop_list() {
        return channel_shop_list;
    }

    public void setChannel_shop_list(List<GudeGoodsListEntity> channel_shop_list) {
        this.channel_shop_list = channel_shop_list;
    }

    public String getChannel_class_id() {
        return channel_class_id;
    }

    public void setChannel_class_id(String channel_class_id) {
        this.channel_class_id = channel_class_id;
    }

    /**
     * Returns the stored list of OnlineEntity values; it is filled only by its own setter, never
     * from channel_online_id_list.
     */
    public List<OnlineEntity> getChannel_online_list() {
        return channel_online_list;
    }

    public void setChannel_online_list(List<OnlineEntity> channel_online_list) {
        this.channel_online_list = channel_online_list;
    }

    /**
     * A plain boolean, false until set; channel_class_id is stored separately and does not affect
     * it.
     */
    public boolean isChannel_class_status() {
        return channel_class_status;
    }

    public void setChannel_class_status(boolean channel_class_status) {
        this.channel_class_status = channel_class_status;
    }

    /**
     * Returns the stored text, null until set, with no link to channel_anchorId.
     */
    public String getChannel_anchorId_userId() {
        return channel_anchorId_userId;
    }

    public void setChannel_anchorId_userId(String channel_anchorId_userId) {
        this.channel_anchorId_userId = channel_anchorId_userId;
    }

    public String getChannel_live_time() {
        return channel_live_time;
    }

    public void setChannel_live_time(String channel_live_time) {
        this.channel_live_time = channel_live_time;
    }

    /**
     * false until set; nothing here derives it from the live room id or live time.
     */
    public boolean isChannel_islive_status() {
        return channel_islive_status;
    }

    public void setChannel_islive_status(boolean channel_islive_status) {
        this.channel_islive_status = channel_islive_status;
    }

    public String getChannel_live_roomId() {
        return channel_live_roomId;
    }

    public void setChannel_live_roomId(String channel_live_roomId) {
        this.channel_live_roomId = channel_live_roomId;
    }

    public String getChannel_anchor_name() {
        return channel_anchor_name;
    }

    public void setChannel_anchor_name(String channel_anchor_name) {
        this.channel_anchor_name = channel_anchor_name;
    }

    public String getChannel_anchor_title() {
        return channel_anchor_title;
    }

    public void setChannel_anchor_title(String channel_anchor_title) {
        this.channel_anchor_title = channel_anchor_title;
    }

    public String getChannel_anchor_img() {
        return channel_anchor_img;
    }

    public void setChannel_anchor_img(String channel_anchor_img) {
        this.channel_anchor_img = channel_anchor_img;
    }

    /**
     * Returns the stored code with no default, so null is possible before a setter runs.
     */
    public String getChannel_follow_anchor_status() {
        return channel_follow_anchor_status;
    }

    public void setChannel_follow_anchor_status(String channel_follow_anchor_status) {
        this.channel_follow_anchor_status = channel_follow_anchor_status;
    }

    public String getChannel_anchor_fans_num() {
        return channel_anchor_fans_num;
    }

    public void setChannel_anchor_fans_num(String channel_anchor_fans_num) {
        this.channel_anchor_fans_num = channel_anchor_fans_num;
    }

    public String getChannel_anchor_reception() {
        return channel_anchor_reception;
    }

    public void setChannel_anchor_reception(String channel_anchor_reception) {
        this.channel_anchor_reception = channel_anchor_reception;
    }

    public String getChannel_live_tip() {
        return channel_live_tip;
    }

    public void setChannel_live_tip(String channel_live_tip) {
        this.channel_live_tip = channel_live_tip;
    }

    public String getChannel_anchorId() {
        return channel_anchorId;
    }

    public void setChannel_anchorId(String channel_anchorId) {
        this.channel_anchorId = channel_anchorId;
    }

    /**
     * Returns the stored group object, or null when no group was set.
     */
    public GuildGroupInfoEntity getChannel_relation_group() {
        return channel_relation_group;
    }

    public void setChannel_relation_group(GuildGroupInfoEntity channel_relation_group) {
        this.channel_relation_group = channel_relation_group;
    }

    /**
     * Returns the stored seal list reference; null until setChannel_seal_list is called.
     */
    public List<SealListEntity> getChannel_seal_list() {
        return channel_seal_list;
    }

    public void setChannel_seal_list(List<SealListEntity> channel_seal_list) {
        this.channel_seal_list = channel_seal_list;
    }

    public List<GiftEntity> getChannel_gift_list() {
        return channel_gift_list;
    }

    public void setChannel_gift_list(List<GiftEntity> channel_gift_list) {
        this.channel_gift_list = channel_gift_list;
    }

    public List<LiveBroadCastEntity> getChannel_all_broadcast_list() {
        return channel_all_broadcast_list;
    }

    public void setChannel_all_broadcast_list(List<LiveBroadCastEntity> channel_all_broadcast_list) {
        this.channel_all_broadcast_list = channel_all_broadcast_list;
    }

    /**
     * Returns the stored flag, false until a setter runs.
     */
    public boolean isChannel_wheat_status() {
        return channel_wheat_status;
    }

    public void setChannel_wheat_status(boolean channel_wheat_status) {
        this.channel_wheat_status = channel_wheat_status;
    }

    /**
     * Returns "" until a setter runs, since the field starts as "".
     */
    public String getChannel_model() {
        return channel_model;
    }

    public void setChannel_model(String channel_model) {
        this.channel_model = channel_model;
    }

    /**
     * Returns "0" from the initializer until a setter runs; unlike the remind and type display
     * getters, it never refills an empty value.
     */
    public String getChannel_memberRestriction_status() {
        return channel_memberRestriction_status;
    }

    public void setChannel_memberRestriction_status(String channel_memberRestriction_status) {
        this.channel_memberRestriction_status = channel_memberRestriction_status;
    }

    public String getChannel_textLength() {
        return channel_textLength;
    }

    public void setChannel_textLength(String channel_textLength) {
        this.channel_textLength = channel_textLength;
    }

    public String getChannel_waitSend() {
        return channel_waitSend;
    }

    public void setChannel_waitSend(String channel_waitSend) {
        this.channel_waitSend = channel_waitSend;
    }

    public String getChannel_forbidRole() {
        return channel_forbidRole;
    }

    public void setChannel_forbidRole(String channel_forbidRole) {
        this.channel_forbidRole = channel_forbidRole;
    }

    public String getChannel_forbidUrl() {
        return channel_forbidUrl;
    }

    public void setChannel_forbidUrl(String channel_forbidUrl) {
        this.channel_forbidUrl = channel_forbidUrl;
    }

    public String getChannel_forbidWheat() {
        return channel_forbidWheat;
    }

    public void setChannel_forbidWheat(String channel_forbidWheat) {
        this.channel_forbidWheat = channel_forbidWheat;
    }

    public String getChannel_forbidVoice() {
        return channel_forbidVoice;
    }

    public void setChannel_forbidVoice(String channel_forbidVoice) {
        this.channel_forbidVoice = channel_forbidVoice;
    }

    public String getChannel_notice() {
        return channel_notice;
    }

    public void setChannel_notice(String channel_notice) {
        this.channel_notice = channel_notice;
    }

    /**
     * Returns the stored wheat list reference; callers that change its entries change this
     * entity's list too.
     */
    public List<WheatListEntity> getChannel_wheat_list() {
        return channel_wheat_list;
    }

    public void setChannel_wheat_list(List<WheatListEntity> channel_wheat_list) {
        this.channel_wheat_list = channel_wheat_list;
    }

    public List<ForbiddenWordsEntity> getChannel_forbidden_list() {
        return channel_forbidden_list;
    }

    public void setChannel_forbidden_list(List<ForbiddenWordsEntity> channel_forbidden_list) {
        this.channel_forbidden_list = channel_forbidden_list;
    }

    public String getChannel_max_number() {
        return channel_max_number;
    }

    public void setChannel_max_number(String channel_max_number) {
        this.channel_max_number = channel_max_number;
    }

    public String getChannel_mx_time() {
        return channel_mx_time;
    }

    public void setChannel_mx_time(String channel_mx_time) {
        this.channel_mx_time = channel_mx_time;
    }

    /**
     * Returns "" until set, and an empty value is returned as it is, with no mapping to a listed
     * code.
     */
    public String getChannel_publicchat_status() {
        return channel_publicchat_status;
    }

    public void setChannel_publicchat_status(String channel_publicchat_status) {
        this.channel_publicchat_status = channel_publicchat_status;
    }

    public String getChannel_privatemsg_status() {
        return channel_privatemsg_status;
    }

    public void setChannel_privatemsg_status(String channel_privatemsg_status) {
        this.channel_privatemsg_status = channel_privatemsg_status;
    }

    public String getChannel_ischatroom_status() {
        return channel_ischatroom_status;
    }

    public void setChannel_ischatroom_status(String channel_ischatroom_status) {
        this.channel_ischatroom_status = channel_ischatroom_status;
    }

    public String getChannel_chatmoney() {
        return channel_chatmoney;
    }

    public void setChannel_chatmoney(String channel_chatmoney) {
        this.channel_chatmoney = channel_chatmoney;
    }

    /**
     * Returns "" until set, with no default mapping to either code.
     */
    public String getChannel_feaze_status() {
        return channel_feaze_status;
    }

    public void setChannel_feaze_status(String channel_feaze_status) {
        this.channel_feaze_status = channel_feaze_status;
    }

    /**
     * Returns "" until set; like the other status strings it is never checked against a set of
     * codes.
     */
    public String getChannel_lock_status() {
        return channel_lock_status;
    }

    public void setChannel_lock_status(String channel_lock_status) {
        this.channel_lock_status = channel_lock_status;
    }

    public String getChannel_content() {
        return channel_content;
    }

    public void setChannel_content(String channel_content) {
        this.channel_content = channel_content;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    /**
     * Returns the stored code without checking it; channel_type_name must be set on its own.
     */
    public String getChannel_type() {
        return channel_type;
    }

    public void setChannel_type(String channel_type) {
        this.channel_type = channel_type;
    }

    public String getChannel_type_name() {
        return channel_type_name;
    }

    public void setChannel_type_name(String channel_type_name) {
        this.channel_type_name = channel_type_name;
    }

    public String getChannel_number() {
        return channel_number;
    }

    public void setChannel_number(String channel_number) {
        this.channel_number = channel_number;
    }

    public String getChannel_cover_img() {
        return channel_cover_img;
    }

    public void setChannel_cover_img(String channel_cover_img) {
        this.channel_cover_img = channel_cover_img;
    }

    public String getChannel_head_img() {
        return channel_head_img;
    }

    public void setChannel_head_img(String channel_head_img) {
        this.channel_head_img = channel_head_img;
    }

    public String getChannel_reception() {
        return channel_reception;
    }

    public void setChannel_reception(String channel_reception) {
        this.channel_reception = channel_reception;
    }

    public String getChannel_task_status() {
        return channel_task_status;
    }

    public void setChannel_task_status(String channel_task_status) {
        this.channel_task_status = channel_task_status;
    }

    public String getChannel_broadcast_frequency() {
        return channel_broadcast_frequency;
    }

    public void setChannel_broadcast_frequency(String channel_broadcast_frequency) {
        this.channel_broadcast_frequency = channel_broadcast_frequency;
    }

    public String getChannel_heat() {
        return channel_heat;
    }

    public void setChannel_heat(String channel_heat) {
        this.channel_heat = channel_heat;
    }

    public String getChannel_address() {
        return channel_address;
    }

    public void setChannel_address(String channel_address) {
        this.channel_address = channel_address;
    }

    public String getGuildId() {
        return guildId;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannel_ow_id() {
        return channel_ow_id;
    }

    public void setChannel_ow_id(String channel_ow_id) {
        this.channel_ow_id = channel_ow_id;
    }

    /**
     * Lists fields in declaration order but skips guildName, channel_type_islive,
     * channel_shop_list, channel_online_id_list and every field declared after channel_seal_list.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes while lists and booleans are appended bare,
        // so a null string prints as 'null' and a null list prints as null; list contents print
        // through each element's own toString.
        return "NewLiveInfoEntity{" +
                "guildId='" + guildId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", channel_ow_id='" + channel_ow_id + '\'' +
                ", channel_name='" + channel_name + '\'' +
                ", channel_type='" + channel_type + '\'' +
                ", channel_type_name='" + channel_type_name + '\'' +
                ", channel_number='" + channel_number + '\'' +
                ", channel_cover_img='" + channel_cover_img + '\'' +
                ", channel_head_img='" + channel_head_img + '\'' +
                ", channel_reception='" + channel_reception + '\'' +
                ", channel_task_status='" + channel_task_status + '\'' +
                ", channel_max_number='" + channel_max_number + '\'' +
                ", channel_broadcast_frequency='" + channel_broadcast_frequency + '\'' +
                ", channel_heat='" + channel_heat + '\'' +
                ", channel_address='" + channel_address + '\'' +
                ", channel_content='" + channel_content + '\'' +
                ", channel_mx_time='" + channel_mx_time + '\'' +
                ", channel_publicchat_status='" + channel_publicchat_status + '\'' +
                ", channel_privatemsg_status='" + channel_privatemsg_status + '\'' +
                ", channel_ischatroom_status='" + channel_ischatroom_status + '\'' +
                ", channel_chatmoney='" + channel_chatmoney + '\'' +
                ", channel_feaze_status='" + channel_feaze_status + '\'' +
                ", channel_lock_status='" + channel_lock_status + '\'' +
                ", channel_pwd='" + channel_pwd + '\'' +
                ", channel_forbidden_list=" + channel_forbidden_list +
                ", channel_wheat_list=" + channel_wheat_list +
                ", channel_notice='" + channel_notice + '\'' +
                ", channel_memberRestriction_status='" + channel_memberRestriction_status + '\'' +
                ", channel_textLength='" + channel_textLength + '\'' +
                ", channel_waitSend='" + channel_waitSend + '\'' +
                ", channel_forbidRole='" + channel_forbidRole + '\'' +
                ", channel_forbidUrl='" + channel_forbidUrl + '\'' +
                ", channel_forbidWheat='" + channel_forbidWheat + '\'' +
                ", channel_forbidVoice='" + channel_forbidVoice + '\'' +
                ", channel_model='" + channel_model + '\'' +
                ", channel_wheat_status=" + channel_wheat_status +
                ", channel_all_broadcast_list=" + channel_all_broadcast_list +
                ", channel_gift_list=" + channel_gift_list +
                ", channel_seal_list=" + channel_seal_list +
                '}';
    }
}
