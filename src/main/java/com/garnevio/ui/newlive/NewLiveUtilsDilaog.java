/*
 * Shows a bottom tool panel for a live channel room. Its buttons are shown or hidden by the
 * viewer's role and numeric level, and each one either opens another screen or hands a choice back
 * to the host through a callback. The constructor inflates the layout, wires every button to one
 * click handler, records the creation time and starts an asynchronous sign-in info request whose
 * result later goes to the sign dialog. showDialog must supply the channel and permission entities
 * first; until then onClick ignores every click. The group button asks the server how to proceed,
 * and the answer's type picks one of four join or chat paths.
 */
package com.garnevio.ui.newlive;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.entity.GroupSetting;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.SelectUserGroupLeves;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.okui.AddGroupFail.AddGroupFailActivity;
import com.elvatra.yychat.okui.addfriendset.AddGroupSetActivity;
import com.elvatra.yychat.ui.groupChat.GroupChatActivity;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.SignDialog;
import com.garnevio.entity.GuildGroupInfoEntity;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.channel.chanlBroadcast.ChanlBroadcastActivity;
import com.garnevio.ui.channel.chanlChargeSetting.ChanlChargeSettingActivity;
import com.garnevio.ui.channel.nobleList.NobleListActivity;
import com.garnevio.ui.channel.subChanl.SubChanlActivity;
import com.garnevio.ui.live.forbiddenWords.ForbiddenWordsActivity;
import com.garnevio.ui.newlive.data.BeautyCheckEvent;
import com.garnevio.ui.newlive.data.NewEntrantsEntity;
import com.garnevio.ui.newlive.data.NewLiveInfoEntity;
import com.garnevio.ui.newlive.notice.ChannelNoticeActivity;
import com.garnevio.ui.newlive.report.RepoftActivity;
import com.garnevio.utils.NumberUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//直播间工具栏
public class NewLiveUtilsDilaog extends Dialog implements View.OnClickListener {
    /**
     * Used to start every activity and cast to XBaseActivity for each network request. The cast
     * already runs during construction in getSignInfo, so the host must pass an XBaseActivity.
     */
    private Context context;
    /**
     * Each button is looked up in iniView and shares this dialog as its click listener; initAllTv
     * and showDialog decide which ones are visible.
     */
    private TextView tv_report, tv_subchannel, tv_forbiddenwordslist, tv_publicchatstatus, tv_privatechatstatus, tv_channel_model, tv_chargesetting, tv_switch, tv_sign, tv_notice, tv_broadcast, tv_group, tv_noble, tv_beauty;//举报;子频道列表;屏蔽词列表;公聊状态;私信状态;频道麦序;收费设置
    private final String TAG = "NewLiveUtilsDilaog";
    /**
     * Set only by showDialog and null before it, which makes onClick log and ignore any click.
     */
    private NewLiveInfoEntity liveInfoEntity;
    /**
     * Also set only by showDialog; its type and level strings drive both button visibility and
     * several click branches.
     */
    private NewEntrantsEntity entrantsEntity;//权限实体类
    /**
     * Passed unchanged to SignDialog.setData together with type and watchTime.
     */
    private long startTime;//创建弹窗时的时间戳
    /**
     * Filled from the "watchTime" entry of the sign-in info response. It stays 0 if the sign
     * button is pressed before the response arrives or if the request fails.
     */
    private int watchTime;
    /**
     * Filled from the "type" entry of the same response and likewise 0 until that response is
     * handled.
     */
    private int type;
    /**
     * Inflation, view wiring and the sign-in request all run inside this constructor, so the
     * context must already work as an XBaseActivity when the dialog is created.
     */
    public NewLiveUtilsDilaog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    /**
     * Receives the mode to switch to: 2 when the channel model is "1", otherwise 1.
     */
    private OnWheatModelChange wheatModelChange;

    public void setWheatModelChange(OnWheatModelChange wheatModelChange) {
        this.wheatModelChange = wheatModelChange;
    }

    /**
     * Receives true when the current private message status is "1", false for any other value.
     */
    private OnPrivateMsgChange privateMsgChange;

    public void setPrivateMsgChange(OnPrivateMsgChange privateMsgChange) {
        this.privateMsgChange = privateMsgChange;
    }


    /**
     * Receives true when the current public chat status is "1", false for any other value.
     */
    private OnPublicChatChange publicChatChange;

    public void setPublicChatChange(OnPublicChatChange publicChatChange) {
        this.publicChatChange = publicChatChange;
    }
    /**
     * Invoked with no arguments from the camera button, which showDialog reveals only for the
     * anchor role.
     */
    private OnSwitchCamera switchCamera;

    public void setSwitchCamera(OnSwitchCamera switchCamera) {
        this.switchCamera = switchCamera;
    }
    /**
     * Applies the bottom dialog theme; onCreate also pins the window to the bottom edge.
     */
    public NewLiveUtilsDilaog(@NonNull Context context) {
        this(context, R.style.AppTheme_dialog_buttom);
    }

    /**
     * Runs from the constructor, so startTime marks when the dialog was built, not each later
     * showDialog call. setContentView must come before iniView, or the view lookups find nothing.
     */
    public void init() {
        setContentView(R.layout.dilaog_newliveutils_layout);
        setCancelable(true);
        iniView();
        startTime= System.currentTimeMillis();
        getSignInfo();

    }

    /**
     * Binds all fourteen buttons from the layout and routes their clicks to onClick.
     */
    public void iniView() {
        tv_report = findViewById(R.id.tv_report);
        tv_subchannel = findViewById(R.id.tv_subchannel);
        tv_forbiddenwordslist = findViewById(R.id.tv_forbiddenwordslist);
        tv_publicchatstatus = findViewById(R.id.tv_publicchatstatus);
        tv_privatechatstatus = findViewById(R.id.tv_privatechatstatus);
        tv_channel_model = findViewById(R.id.tv_channel_model);
        tv_chargesetting = findViewById(R.id.tv_chargesetting);
        tv_switch = findViewById(R.id.tv_switch);
        tv_sign = findViewById(R.id.tv_sign);
        tv_notice = findViewById(R.id.tv_notice);
        tv_broadcast = findViewById(R.id.tv_broadcast);
        tv_group = findViewById(R.id.tv_group);
        tv_noble = findViewById(R.id.tv_noble);
        tv_beauty=findViewById(R.id.tv_beauty);
        tv_beauty.setOnClickListener(this);
        tv_report.setOnClickListener(this);
        tv_subchannel.setOnClickListener(this);
        tv_forbiddenwordslist.setOnClickListener(this);
        tv_publicchatstatus.setOnClickListener(this);
        tv_privatechatstatus.setOnClickListener(this);
        tv_channel_model.setOnClickListener(this);
        tv_chargesetting.setOnClickListener(this);
        tv_switch.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        tv_notice.setOnClickListener(this);
        tv_broadcast.setOnClickListener(this);
        tv_group.setOnClickListener(this);
        tv_noble.setOnClickListener(this);
    }

    /**
     * Sizes the created window to full width with a height that fits the buttons, anchors it at
     * the bottom and dims the screen behind it at half strength.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setDimAmount(0.5f);
        getWindow().setAttributes(params);
    }

    /**
     * The guard comes first so no branch reads a missing entity. Most branches fall out of the
     * switch to the final dismiss. The seat-order and charge branches instead return early after a
     * toast, which leaves the dialog open.
     */
    @Override
    public void onClick(View v) {
        if (liveInfoEntity == null) {
            Log.i(TAG, "频道信息错误");
            return;
        } else if (entrantsEntity == null) {
            Log.i(TAG, "用户信息错误");
            return;
        }
        switch (v.getId()) {
            // Audience members report the anchor, sending type "2" with anchorId. Every other role
            // reports the guild, sending type "1" with guildId.
            case R.id.tv_report:
                //举报
                if (entrantsEntity.getEntrants_type().equals("audience")) {
                    Intent user = new Intent(context, RepoftActivity.class);
                    user.putExtra("type", "2");
                    user.putExtra("anchorId", liveInfoEntity.getChannel_anchorId());
                    context.startActivity(user);
                } else {
                    Intent user = new Intent(context, RepoftActivity.class);
                    user.putExtra("type", "1");
                    user.putExtra("guildId", liveInfoEntity.getGuildId());
                    context.startActivity(user);
                }

                break;
            case R.id.tv_subchannel:
                //子频道列表
                Intent subChanl = new Intent(context, SubChanlActivity.class);
                subChanl.putExtra("guildId", liveInfoEntity.getGuildId());
                subChanl.putExtra("channelId", liveInfoEntity.getChannelId());
                subChanl.putExtra("level", entrantsEntity.getEntrants_level());
                context.startActivity(subChanl);
                break;
            case R.id.tv_forbiddenwordslist:
                //屏蔽词列表
                Intent list = new Intent(context, ForbiddenWordsActivity.class);
                list.putExtra("guildId", liveInfoEntity.getGuildId());
                list.putExtra("roomId", liveInfoEntity.getChannel_live_roomId());
                list.putExtra("channelId", liveInfoEntity.getChannelId());
                context.startActivity(list);
                break;
            case R.id.tv_publicchatstatus:
                //公聊状态
                checkNowLivePublicChatIsError();
                // The callback gets the current state rather than the target: status "1" yields
                // true and any other value false. The label set in showDialog shows the block text
                // only for status "0".
                if (publicChatChange != null) {
                    if (liveInfoEntity.getChannel_publicchat_status().equals("1")) {
                        publicChatChange.onPublicChatChange(true);//禁止公聊
                    } else {
                        publicChatChange.onPublicChatChange(false);//开启公聊
                    }
                }
                break;
            case R.id.tv_privatechatstatus:
                //私信状态
                checkNowLivePrivateMsgIsError();
                // Same pattern as the public chat branch: status "1" passes true and anything else
                // passes false.
                if (privateMsgChange != null) {
                    if (liveInfoEntity.getChannel_privatemsg_status().equals("1")) {
                        privateMsgChange.onPrivateMsgChange(true);//关闭私信
                    } else {
                        privateMsgChange.onPrivateMsgChange(false);//开启私信
                    }
                }
                break;
            case R.id.tv_channel_model:
                //频道麦序
                checkNowLiveWheatModelIsError();
                // The holder entity from LiveManager, not liveInfoEntity, decides this check. When
                // its is_chat_room value is "1", a toast appears and the method returns before
                // dismiss, so the dialog stays on screen.
                if (LiveManager.getInstance().getHolderEntity().getIs_chat_room().equals("1")){
                    XToastUtil.showToast("收费模式不可切换麦序");
                    return;
                }
                if (wheatModelChange != null) {
                    // Example: channel model "1" sends 2, switching to seat order; "2" or any
                    // other value sends 1.
                    if (liveInfoEntity.getChannel_model().equals("1")) {
                        wheatModelChange.onWheatModelChange(2);//切换为麦序模式
                    } else {
                        wheatModelChange.onWheatModelChange(1);//切换为自由模式
                    }
                }
                break;
            case R.id.tv_chargesetting:
                //频道收费设置
                if (LiveManager.getInstance().getHolderEntity().getChannel_model().equals("2")){
                    XToastUtil.showToast("麦序模式不可设置收费");
                    return;
                }
                // Reached only when the holder's channel model is not "2"; that case shows a toast
                // above and leaves the dialog open.
                Intent mpney = new Intent(context, ChanlChargeSettingActivity.class);
                mpney.putExtra("guildId", liveInfoEntity.getGuildId());
                mpney.putExtra("sonChannelId", liveInfoEntity.getChannelId());
                // isChatRoom is 0 only for status "0"; every other value, including "2", is sent
                // as 1.
                mpney.putExtra("isChatRoom", (liveInfoEntity.getChannel_ischatroom_status().equals("0") ? 0 : 1));//是否是收费模式
                // The amount extra is added only when the amount string is non-empty. It is parsed
                // as a double, so "12.5" becomes 12.5, and a non-numeric string makes parseDouble
                // throw.
                if (!StringUtils.isEmpty(liveInfoEntity.getChannel_chatmoney())) {
                    mpney.putExtra("moeny", Double.parseDouble(liveInfoEntity.getChannel_chatmoney()));
                }
                context.startActivity(mpney);
                break;
            case R.id.tv_switch:
                //切换摄像头
                if (switchCamera != null) {
                    // Does nothing beyond the final dismiss when the host has not set a camera
                    // callback.
                    switchCamera.onSwitchCamera();
                }
                break;
            case R.id.tv_sign:
                //每日签到
                // the dialog sends the anchor of the old room's holder; this room holds its own
                LiveRoomManage.getInstance().getLiveInfo().setAnchorId(liveInfoEntity.getChannel_anchorId());
                // If signInfo has not answered yet, type and watchTime are still 0 when they are
                // handed over here.
                SignDialog sign = new SignDialog(context);
                sign.setData(startTime,type,watchTime);
                sign.show();
                break;
            case R.id.tv_notice:
                //频道公告
                Intent notice = new Intent(context, ChannelNoticeActivity.class);
                notice.putExtra("guildId", liveInfoEntity.getGuildId());
                notice.putExtra("channelId", liveInfoEntity.getChannelId());
                notice.putExtra("level", entrantsEntity.getEntrants_level());
                notice.putExtra("notice", liveInfoEntity.getChannel_notice());
                notice.putExtra("jj", liveInfoEntity.getChannel_content());
                context.startActivity(notice);
                break;
            case R.id.tv_broadcast:
                //频道喇叭
                Intent broadcast = new Intent(context, ChanlBroadcastActivity.class);
                // The frequency string is parsed as an int, so "30" gives 30; an empty or null
                // string falls back to 60.
                if (!StringUtils.isEmpty(liveInfoEntity.getChannel_broadcast_frequency())) {
                    broadcast.putExtra("broadcast", Integer.parseInt(liveInfoEntity.getChannel_broadcast_frequency()));
                }else {
                    broadcast.putExtra("broadcast", 60);
                }
                // The guild id goes under the key "guidlId", and the receiving screen must read
                // that exact key.
                broadcast.putExtra("guidlId", liveInfoEntity.getGuildId());
                context.startActivity(broadcast);
                break;
            // The lookup runs asynchronously. The final dismiss happens at once, and the chosen
            // screen opens only when the server answers.
            case R.id.tv_group:
                //群
                //查询跳转方式
                selectUserGroupLeves();
                break;
            // Opens the noble list keyed by the channel's anchor id.
            case R.id.tv_noble:
                //骑士榜(主播)
                context.startActivity(new Intent(context, NobleListActivity.class).putExtra("INTENT_KEY_ANCHOR_ID", liveInfoEntity.getChannel_anchorId()));
                break;
            case R.id.tv_beauty:
                //美颜
                dismiss();
                EventBus.getDefault().post(new BeautyCheckEvent("test"));
                break;
        }
        // Reached by every branch except the two early returns in the seat-order and charge cases.
        dismiss();
    }

    /**
     * Stores both entities, shows the window, then resets visibility before applying the role and
     * level rules, so buttons from an earlier showing do not carry over. If either entity is null,
     * the call only logs and the dialog is not shown.
     */
    public void showDialog(NewLiveInfoEntity liveInfoEntity, NewEntrantsEntity entrantsEntity) {
        if (liveInfoEntity == null) {
            Log.i(TAG, "频道信息错误");
            return;
        } else if (entrantsEntity == null) {
            Log.i(TAG, "用户信息错误");
            return;
        }
        this.liveInfoEntity = liveInfoEntity;
        this.entrantsEntity = entrantsEntity;
        super.show();
        initAllTv();
        // The level must be a non-empty numeric string. Otherwise only the report and notice
        // buttons, left visible by initAllTv, remain.
        String level = entrantsEntity.getEntrants_level();
        if (!StringUtils.isEmpty(level)) {
            if (NumberUtils.isNumeric(level)) {
                int level1 = Integer.parseInt(level);
                //按身份类型显示按钮
                switch (entrantsEntity.getEntrants_type()) {
                    // The user, student and teacher roles add nothing here. Anchors get the camera
                    // and beauty buttons; audiences get sign-in and the noble list.
                    case "user"://游客
                        break;
                    case "student"://学生
                        break;
                    case "teacher"://老师
                        break;
                    case "anchor"://主播
                        //切换摄像头
                        tv_switch.setVisibility(View.VISIBLE);
                        tv_beauty.setVisibility(View.VISIBLE);


                        break;
                    case "audience"://观众
                        //每日签到
                        tv_sign.setVisibility(View.VISIBLE);
                        tv_noble.setVisibility(View.VISIBLE);
                        break;
                }
                //非主播显示子频道列表
                if (!entrantsEntity.getEntrants_type().equals("anchor")) {
                    // Every role except anchor also sees the sub-channel list.
                    tv_subchannel.setVisibility(View.VISIBLE);
                }
                // Levels below 5 unlock the management buttons. Worked case: a level "3" audience
                // sees report, notice, sign-in, noble list, sub-channels, the chat, message and
                // mode toggles, forbidden words and broadcast, plus charge or group when the
                // channel qualifies. A level "7" viewer gets none of the management buttons and no
                // broadcast.
                if (level1 < 5) {
                    //管理员(助理)
                    //公聊状态
                    tv_publicchatstatus.setVisibility(View.VISIBLE);
                    // An empty status returns from showDialog here, so charge, forbidden words,
                    // broadcast and group stay hidden for this showing. The private message and
                    // mode checks below behave the same way.
                    if (StringUtils.isEmpty(liveInfoEntity.getChannel_publicchat_status())) {
                        Log.i(TAG, "频道公聊状态异常");
                        return;
                    } else {
                        // Status "0" shows the block text and icon; any other value shows the open
                        // text and its icon.
                        if (liveInfoEntity.getChannel_publicchat_status().equals("0")) {
                            tv_publicchatstatus.setText("禁止公聊");
                            // setBounds is needed because setCompoundDrawables draws with the
                            // bounds already on the drawable, not its intrinsic size.
                            Drawable drawable = getContext().getResources().getDrawable(R.drawable.pd_btn_bdpbct);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_publicchatstatus.setCompoundDrawables(null, drawable, null, null);
                        } else {
                            tv_publicchatstatus.setText("开启公聊");
                            Drawable drawable = getContext().getResources().getDrawable(R.drawable.pd_btn_bdpbct2);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_publicchatstatus.setCompoundDrawables(null, drawable, null, null);
                        }
                    }
                    //私信状态
                    tv_privatechatstatus.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(liveInfoEntity.getChannel_privatemsg_status())) {
                        Log.i(TAG, "频道私信状态异常");
                        return;
                    } else {
                        // Status "0" gives the block label and icon; any other value gives the
                        // open label, matching the true/false split in onClick.
                        if (liveInfoEntity.getChannel_privatemsg_status().equals("0")) {
                            tv_privatechatstatus.setText("禁止私信");
                            Drawable drawable = getContext().getResources().getDrawable(R.drawable.pd_btn_bdletter);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_privatechatstatus.setCompoundDrawables(null, drawable, null, null);
                        } else {
                            tv_privatechatstatus.setText("开启私信");
                            Drawable drawable = getContext().getResources().getDrawable(R.drawable.pd_btn_bdletter2);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_privatechatstatus.setCompoundDrawables(null, drawable, null, null);
                        }
                    }
                    //麦序模式
                    tv_channel_model.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(liveInfoEntity.getChannel_model())) {
                        Log.i(TAG, "频道麦序状态异常");
                        return;
                    } else {
                        // Model "1" labels the button as free mode; any other value labels it as
                        // seat-order mode, matching the values onClick sends.
                        if (liveInfoEntity.getChannel_model().equals("1")) {
                            tv_channel_model.setText("自由模式");
                            Drawable drawable = getContext().getResources().getDrawable(R.drawable.pd_btn_free);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_channel_model.setCompoundDrawables(null, drawable, null, null);
                        } else {
                            tv_channel_model.setText("麦序模式");
                            Drawable drawable = getContext().getResources().getDrawable(R.drawable.pd_btn_maixu);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_channel_model.setCompoundDrawables(null, drawable, null, null);
                        }
                    }
                    //频道收费设置
                    if (liveInfoEntity.getChannel_type_name().equals("娱乐频道")) {
                        // Charging appears only for channels whose type name equals "娱乐频道". An
                        // empty charge status then returns early, which also keeps forbidden
                        // words, broadcast and group hidden.
                        tv_chargesetting.setVisibility(View.VISIBLE);
                        if (StringUtils.isEmpty(liveInfoEntity.getChannel_ischatroom_status())) {
                            Log.i(TAG, "频道收费状态异常");
                            return;
                        }
                    }
                    //屏蔽词列表
                    tv_forbiddenwordslist.setVisibility(View.VISIBLE);
                }
                //频道喇叭 (1 - 4 级 || 11)
                if (level1 < 5 || level1 == 11) {
                    // Example: level 11 shows broadcast without any management buttons, and levels
                    // 5 through 10 show neither.
                    tv_broadcast.setVisibility(View.VISIBLE);
                }
                //群
                if (liveInfoEntity.getChannel_relation_group() != null && liveInfoEntity.getChannel_relation_group().getId() != 0) {
                    // Shown only when a related group exists with a non-zero id;
                    // selectUserGroupLeves reads that same group when the button is clicked.
                    tv_group.setVisibility(View.VISIBLE);
                } else {
                    tv_group.setVisibility(View.GONE);
                }
            } else {
                Log.i(TAG, "用户权限格式错误");
            }
        } else {
            Log.i(TAG, "用户权限获取失败");
        }

    }

    //初始化所有按钮
    public void initAllTv() {
        // Report and notice are visible for every viewer. All other buttons start hidden and are
        // revealed only by showDialog.
        tv_report.setVisibility(View.VISIBLE);
        tv_subchannel.setVisibility(View.GONE);
        tv_forbiddenwordslist.setVisibility(View.GONE);
        tv_publicchatstatus.setVisibility(View.GONE);
        tv_privatechatstatus.setVisibility(View.GONE);
        tv_channel_model.setVisibility(View.GONE);
        tv_chargesetting.setVisibility(View.GONE);
        tv_switch.setVisibility(View.GONE);
        tv_beauty.setVisibility(View.GONE);
        tv_sign.setVisibility(View.GONE);
        tv_notice.setVisibility(View.VISIBLE);
        tv_broadcast.setVisibility(View.GONE);
        tv_group.setVisibility(View.GONE);
        tv_noble.setVisibility(View.GONE);
    }

    //检查当前直播间公聊状态
    public void checkNowLivePublicChatIsError() {
        // Logs when the entity is null or the public chat status is empty; it returns no value and
        // changes no state.
        if (liveInfoEntity == null) {
            Log.i(TAG, "频道信息异常");
            return;
        } else {
            if (StringUtils.isEmpty(liveInfoEntity.getChannel_publicchat_status())) {
                Log.i(TAG, "频道公聊状态异常");
                return;
            }
        }
    }

    //检查当前直播间私信状态
    public void checkNowLivePrivateMsgIsError() {
        // Logs when the entity is null or the private message status is empty; it returns no value
        // and changes no state.
        if (liveInfoEntity == null) {
            Log.i(TAG, "频道信息异常");
            return;
        } else {
            if (StringUtils.isEmpty(liveInfoEntity.getChannel_privatemsg_status())) {
                Log.i(TAG, "频道私信状态异常");
                return;
            }
        }
    }

    //检查当前直播间麦序状态
    public void checkNowLiveWheatModelIsError() {
        // Logs when the entity is null or the channel model is empty; it returns no value and
        // changes no state.
        if (liveInfoEntity == null) {
            Log.i(TAG, "频道信息异常");
            return;
        } else {
            if (StringUtils.isEmpty(liveInfoEntity.getChannel_model())) {
                Log.i(TAG, "频道麦序状态异常");
                return;
            }
        }
    }


    /**
     * Receives 2 for seat-order mode or 1 for free mode, as chosen in onClick from the current
     * channel model.
     */
    public interface OnWheatModelChange {
        void onWheatModelChange(int wheatModel);
    }

    /**
     * status is true when the current private message value is "1".
     */
    public interface OnPrivateMsgChange {
        void onPrivateMsgChange(boolean status);
    }

    /**
     * status is true when the current public chat value is "1".
     */
    public interface OnPublicChatChange {
        void onPublicChatChange(boolean status);
    }
    /**
     * Called only from the camera button, which is visible to anchors.
     */
    public interface OnSwitchCamera {
        void onSwitchCamera();
    }


    /**
     * 签到信息接口
     */
    private void getSignInfo(){
        // Sends the device id and the current user's uid. On success, both map entries are parsed
        // as ints, so a missing or non-numeric entry makes parseInt throw inside onNext. Failures
        // are ignored, leaving both fields unchanged.
        BaseApi.request((XBaseActivity) context, BaseApi.createApi(Api.class).signInfo(XAppUtil.getDeviceID(X.app()),
                UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<Map<String,String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Map<String,String>> hashMapCommonEntity) {
                watchTime=Integer.parseInt( hashMapCommonEntity.getData().get("watchTime"));
                type=Integer.parseInt( hashMapCommonEntity.getData().get("type"));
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
     * 获取跳转方式
     */
    private void selectUserGroupLeves(){
        // Reads the group again at click time. tv_group is visible only when this group is
        // non-null with a non-zero id.
        GuildGroupInfoEntity guildGroupInfoEntity = liveInfoEntity.getChannel_relation_group();
        BaseApi.request((XBaseActivity) context, BaseApi.createApi(Api.class).selectUserGroupLeves(
                UserInfoUtil.getUserInfo().getUid(), guildGroupInfoEntity.getId()), new Observer<CommonEntity<SelectUserGroupLeves>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<SelectUserGroupLeves> selectUserGroupLevesCommonEntity) {
                // A response without data does nothing; types other than 1 to 4 also pass through
                // with no action.
                if (selectUserGroupLevesCommonEntity.getData() == null) {
                    return;
                }
                // Type 2 opens the join-settings screen with the group's name, logo and id as a
                // string, so id 42 becomes "42".
                if (selectUserGroupLevesCommonEntity.getData().getType() == 2){
                    Intent add = new Intent(getContext(), AddGroupSetActivity.class);
                    add.putExtra("name", guildGroupInfoEntity.getGroupName());
                    add.putExtra("img", guildGroupInfoEntity.getGroupLogo());
                    add.putExtra("id", guildGroupInfoEntity.getId() + "");
                    getContext().startActivity(add);
                }else if (selectUserGroupLevesCommonEntity.getData().getType() == 1){
                    // Type 1 sends a join request with the user's IM id, the group id string, a
                    // fixed request text, an empty field and the type as "1".
                    BaseApi.request((XBaseActivity) context, BaseApi.createApi(com.elvatra.yychat.common.Api.class).sendGroup1(
                            UserInfoUtil.getUserInfo().getImUserId(), guildGroupInfoEntity.getId() + "", "申请加入群", "",
                            selectUserGroupLevesCommonEntity.getData().getType() + ""), new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity entity) {
                            // Shows the server's message first, then announces the change to the
                            // group over IM.
                            XToastUtil.showToast(entity.getMsg());
                            // 发送通知

                            GroupSetting setting = new GroupSetting();
                            // The setting, serialized with toString, becomes the content of a
                            // command message carrying type 2 and the current member's IM id.
                            setting.groupId = "" + (guildGroupInfoEntity.getId());
                            setting.type = 2;
                            setting.memberId = YChatApp.getInstance_1().getUser().getYChatImId();

                            MsgEntity msg = new MsgEntity();
                            msg.setType(MsgTypeEnum.MessageCommand);
                            msg.setContent(setting.toString());
                            // The receiver and topic are built from the numeric id: id 42 gives
                            // receiver "@42" and topic "/m/g/42".
                            msg.setReceiveId("@" + (guildGroupInfoEntity.getId()));
                            msg.setSenderId(YChatApp.getInstance_1().getUser().getYChatImId());
                            msg.setSenderName(YChatApp.getInstance_1().getUser().getNickName());
                            msg.setReceiveAvatar(YChatApp.getInstance_1().getUser().getHeadImg());
                            msg.setTime(System.currentTimeMillis());
                            msg.setTopic("/m/g/" + (guildGroupInfoEntity.getId()));
                            msg.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);
                            YChatApp.getInstance_1().getMessage().send(msg);
                            // Contact grouping is resynced right after the command message is
                            // sent.
                            YChatApp.getInstance_1().getContacts().syncGrouping();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed join request shows the exception message as a toast.
                            XToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }else if (selectUserGroupLevesCommonEntity.getData().getType() == 4){
                    //群聊界面
                    ContactEntity contactEntity = new ContactEntity();
                    // Type 4 opens the group chat directly; group contact ids use the "@" prefix,
                    // the same form the command message uses.
                    contactEntity.setName(guildGroupInfoEntity.getGroupName());
                    contactEntity.setId("@"+guildGroupInfoEntity.getId());
                    contactEntity.setHeadImg(guildGroupInfoEntity.getGroupLogo());
                    GroupChatActivity.startActivity(getContext(), contactEntity);
                }else if (selectUserGroupLevesCommonEntity.getData().getType() == 3){
                    // Type 3 shows a toast that the group cannot be joined, then opens the failure
                    // screen with the server's content text.
                    XToastUtil.showToast("该群不允许加入");
                    Intent intent = new Intent(context, AddGroupFailActivity.class);
                    intent.putExtra("id",guildGroupInfoEntity.getId()+"");
                    intent.putExtra("content",selectUserGroupLevesCommonEntity.getData().getContent());
                    context.startActivity(intent);
                }
            }

            // Lookup failures are ignored, and the dialog is already dismissed by then, so nothing
            // visible happens.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
