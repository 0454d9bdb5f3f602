/*
 * Shows a bottom-sheet dialog of live-room tools. Building it inflates the layout, wires each
 * found button to onClick, records a start time and starts an async sign-info request. Callers set
 * speakModel, pulicChat, privateChat and the listeners, then call show(liveInfo, guild). show
 * stores the data, shows the window, and picks which buttons are visible from the live type and
 * parsed Ro values, then sets button labels from the flags. onClick starts activities with extras
 * from liveInfo, opens other dialogs, asks the server about the guild group, or passes the choice
 * to a listener, then dismisses.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.LiveTypeEnum;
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
import com.garnevio.entity.GuildGroupInfoEntity;
import com.garnevio.entity.channel.LiveManageEntity;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.channel.chanlBroadcast.ChanlBroadcastActivity;
import com.garnevio.ui.channel.chanlChargeSetting.ChanlChargeSettingActivity;
import com.garnevio.ui.channel.nobleList.NobleListActivity;
import com.garnevio.ui.channel.subChanl.SubChanlActivity;
import com.garnevio.ui.live.AfficheActivity;
import com.garnevio.ui.live.forbiddenWords.ForbiddenWordsActivity;
import com.garnevio.ui.live.shopGuide.ShopGuideActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LiveToolDialog extends Dialog implements View.OnClickListener {
    private TextView btnInform;
    private TextView btnChildChannel;
    private TextView btnNoble, btnSign;
    private LiveManageEntity liveInfo;
    private TextView btnBannedList;
    /**
     * Cast to XBaseActivity for every network request in this class, so the dialog must be built
     * from an XBaseActivity or those casts throw ClassCastException.
     */
    private Context context;
    private GuildGroupInfoEntity guildGroupInfoEntity;
    /**
     * Everything in init runs here, before onCreate, so the views exist and the sign-info request
     * is already running by the time a caller uses the setters or show.
     */
    private LiveToolDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    /**
     * The only public way in; it always applies the AppTheme_dialog_buttom style.
     */
    public LiveToolDialog(Context context) {
        this(context, R.style.AppTheme_dialog_buttom);
    }

    private void init() {
        // setContentView must come before initView, since each findViewById there searches this
        // content.
        setContentView(R.layout.live_tool);
        setCancelable(true);
        initView();
        // Construction time, passed to SignDialog on a sign click, so it marks when the dialog was
        // built, not when it was shown.
        startTime = System.currentTimeMillis();
        // Asynchronous: watchTime and type stay 0 until the reply arrives, and a sign click before
        // that passes the zeros.
        getSignInfo();
    }

    private void initView() {
        btnInform = findViewById(R.id.btn_inform);
        btnChildChannel =  findViewById(R.id.btn_childChannel);
        btnShot = findViewById(R.id.btn_shot);
        btnBannedList = findViewById(R.id.btn_BannedList);
        btnNoble = findViewById(R.id.btn_noble);
        btnSign = findViewById(R.id.btn_sign);
        mBtnModel = findViewById(R.id.btn_model);
        mBtnAffiche = findViewById(R.id.btn_affiche);
        mBtnPublicChat = findViewById(R.id.btn_public_chat);
        mBtnPrivateChat = findViewById(R.id.btn_private_chat);
        mBtnBroadcast = findViewById(R.id.btn_broadcast);
        mBtnGroup = findViewById(R.id.btn_group);
        mBtnCharge = findViewById(R.id.btn_charge);

        btnInform.setOnClickListener(this);
        btnChildChannel.setOnClickListener(this);
        btnShot.setOnClickListener(this);
        btnBannedList.setOnClickListener(this);
        btnNoble.setOnClickListener(this);
        btnSign.setOnClickListener(this);
        mBtnModel.setOnClickListener(this);
        mBtnAffiche.setOnClickListener(this);
        mBtnPrivateChat.setOnClickListener(this);
        mBtnPublicChat.setOnClickListener(this);
        mBtnBroadcast.setOnClickListener(this);
        mBtnGroup.setOnClickListener(this);
        mBtnCharge.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to full width, lets its height follow the content, pins it to the
        // bottom edge and dims what lies behind to half.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setDimAmount(0.5f);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // With no liveInfo (show not yet called or given null) every click only toasts and
        // returns, skipping the dismiss at the end.
        if(liveInfo == null){
            XToastUtil.showToast("频道信息错误");
            return;
        }
        switch (v.getId()) {
            case R.id.btn_shoppers:  //店铺
                context.startActivity(new Intent(context, ShopGuideActivity.class)
                        .putExtra("anchorUserId",liveInfo.getAnchorUserId()));
                break;
            case R.id.btn_sign://签到
                SignDialog signDialog = new SignDialog(context);
                // type and watchTime come from getSignInfo's reply, and startTime from
                // construction.
                signDialog.setData(startTime,type,watchTime);
                signDialog.show();
                break;
            case R.id.btn_childChannel://子频道
                // Both branches build the same intent; the level extra is the raw Ro string from
                // liveInfo.
                if (liveInfo.getType()== LiveTypeEnum.CHANNEL){
                    context.startActivity(new Intent(context, SubChanlActivity.class).putExtra("guildId",liveInfo.getGuildId()).putExtra("channelId",liveInfo.getSonChanlId()).putExtra("level",liveInfo.getRo()));
                }else {
                    context.startActivity(new Intent(context, SubChanlActivity.class).putExtra("guildId",liveInfo.getGuildId()).putExtra("channelId",liveInfo.getSonChanlId()).putExtra("level",liveInfo.getRo()));
                }

                break;
            case R.id.btn_affiche://公告
                context.startActivity(new Intent(context, AfficheActivity.class).putExtra("guildId",liveInfo.getGuildId()).putExtra("channelId",liveInfo.getSonChanlId()));
                break;
            case R.id.btn_shot: //翻转镜头
                if (onSwitchCamera != null) {
                    onSwitchCamera.onSwitchCamera();
                }
                break;
            case R.id.btn_inform:  //举报
                ReportDialog reportDialog = new ReportDialog(context);
                // A CHANNEL report carries an empty guild id; every other type carries the anchor
                // id instead.
                if(liveInfo.getType() == LiveTypeEnum.CHANNEL) {
                    reportDialog.setGuildId("");
                } else {
                    reportDialog.setAnchorId(liveInfo.getAnchorId());
                }
                reportDialog.show();
                break;
            case R.id.btn_noble://贵族
                context.startActivity(new Intent(context, NobleListActivity.class).putExtra("INTENT_KEY_ANCHOR_ID",liveInfo.getAnchorId()));
                break;
            case R.id.btn_BannedList: //违禁词列表
                context.startActivity(new Intent(context, ForbiddenWordsActivity.class).putExtra("guildId",liveInfo.getGuildId()).putExtra("roomId",liveInfo.getRoomId()).putExtra("channelId",liveInfo.getSonChanlId()));
                break;
            case R.id.btn_model://切换模式
                // The dialog asks for the other mode and leaves speakModel unchanged; the caller
                // must call setSpeakModel to record it. Example: speakModel 2 sends 1, while
                // speakModel 1 sends 2 unless isChatRoom is 1, which only toasts.
                if(onChangeModel != null) {
                    if(speakModel == 1) {
                        if(liveInfo.getIsChatRoom() != 1) {
                            onChangeModel.onChangeModel(2);
                        } else {
                            XToastUtil.showToast("收费模式下无法设置麦序模式");
                        }
                    } else {
                        onChangeModel.onChangeModel(1);
                    }
                }
                break;
            case R.id.btn_public_chat:   //公聊
                if (onChatSettings != null){
                    // Sends the negation of the current flag with type 1 (public). The private
                    // branch below uses type 2. Neither changes the field here, so the owner must
                    // call setPulicChat or setPrivateChat.
                    if (pulicChat){
                        onChatSettings.OnChatSettings(false,1);
                    }else {
                        onChatSettings.OnChatSettings(true,1);
                    }
                }
                break;
            case R.id.btn_private_chat:   //私聊
                if (onChatSettings != null){
                    if (privateChat){
                        onChatSettings.OnChatSettings(false,2);
                    }else {
                        onChatSettings.OnChatSettings(true,2);
                    }
                }
                break;
            case R.id.btn_broadcast:  //广播
                Intent intent = new Intent(context,ChanlBroadcastActivity.class);
                intent.putExtra("broadcast",liveInfo.getBroadcast());
                // The receiving activity must read this exact key, "guidlId", spelled as here.
                intent.putExtra("guidlId",liveInfo.getGuildId());
                intent.putExtra("name",liveInfo.getId());
                context.startActivity(intent);
                break;
            case R.id.btn_group:  //群聊
                selectUserGroupLeves();
                break;
            case R.id.btn_charge:  //收费
                // Charge settings open only in speakModel 1; any other mode only toasts.
                if (getSpeakModel() == 1){
                    Intent intent1 = new Intent(context, ChanlChargeSettingActivity.class);
                    intent1.putExtra("guildId",liveInfo.getGuildId());
                    intent1.putExtra("sonChannelId",liveInfo.getSonChanlId());
                    intent1.putExtra("isChatRoom",liveInfo.getIsChatRoom());
                    intent1.putExtra("moeny",liveInfo.getMoeny());
                    context.startActivity(intent1);
                }else {
                    XToastUtil.showToast("麦序模式无法设置收费模式");
                }
                break;
        }
        // Reached after every case and for ids that match no case, so any click with liveInfo set
        // closes the dialog.
        dismiss();
    }

    /**
     * Needs guildGroupInfoEntity to be non-null. In the CHANNEL case, show displays the group
     * button only when the group is non-null and its id is not 0, and the other typed cases hide
     * it.
     */
    private void selectUserGroupLeves() {
        Api api = BaseApi.createApi(Api.class);
        // Queries the user's standing in the group by uid and group id. The reply's type selects
        // one of the branches in onNext.
        BaseApi.request((XBaseActivity) context, api.selectUserGroupLeves(UserInfoUtil.getUserInfo().getUid(),guildGroupInfoEntity.getId()), new Observer<CommonEntity<SelectUserGroupLeves>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<SelectUserGroupLeves> tCommonEntity) {
                // The reply's type picks the action: 2 opens group settings, 1 sends a join
                // request, 4 opens the group chat, and 3 shows the refusal screen. Any other
                // value, a reply without data, and any request error, do nothing.
                if (tCommonEntity.getData() == null) {
                    return;
                }
                if (tCommonEntity.getData().getType() == 2){
                    Intent intent = new Intent(getContext(), AddGroupSetActivity.class);
                    intent.putExtra("name",guildGroupInfoEntity.getGroupName());
                    intent.putExtra("img",guildGroupInfoEntity.getGroupLogo());
                    intent.putExtra("id", guildGroupInfoEntity.getId() + "");
                    getContext().startActivity(intent);
                }else if (tCommonEntity.getData().getType() == 1){
                    // Sends a join request for the group, passing the reply type as its last
                    // argument, which is always "1" in this branch.
                    com.elvatra.yychat.common.Api api1 = BaseApi.createApi(com.elvatra.yychat.common.Api.class);
                    BaseApi.request((XBaseActivity) context, api1.sendGroup1(UserInfoUtil.getUserInfo().getImUserId(),guildGroupInfoEntity.getId() + "","申请加入群","",tCommonEntity.getData().getType()+""), new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity commonEntity) {
                            // After the join request succeeds, the server's message is shown. A
                            // command message is then sent to the group and the contact groupings
                            // are synced.
                            XToastUtil.showToast(commonEntity.getMsg());
                            GroupSetting setting = new GroupSetting();
                            setting.groupId = guildGroupInfoEntity.getId()+"";
                            // The setting travels as the message content through
                            // setting.toString(), so the text the group receives depends on
                            // GroupSetting's toString.
                            setting.type = 2;
                            setting.memberId = YChatApp.getInstance_1().getUser().getYChatImId();
                            MsgEntity msgEntity = new MsgEntity();
                            msgEntity.setType(MsgTypeEnum.MessageCommand);
                            msgEntity.setContent(setting.toString());
                            // Group ids take an "@" prefix, matching the ContactEntity id built
                            // for type 4 below. The topic instead uses the bare id after "/m/g/".
                            msgEntity.setReceiveId("@" + guildGroupInfoEntity.getId());
                            msgEntity.setSenderId(YChatApp.getInstance_1().getUser().getYChatImId());
                            msgEntity.setSenderName(YChatApp.getInstance_1().getUser().getNickName());
                            msgEntity.setReceiveAvatar(YChatApp.getInstance_1().getUser().getHeadImg());
                            msgEntity.setTime(System.currentTimeMillis());
                            msgEntity.setTopic("/m/g/" + guildGroupInfoEntity.getId());
                            msgEntity.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);
                            YChatApp.getInstance_1().getMessage().send(msgEntity);
                            YChatApp.getInstance_1().getContacts().syncGrouping();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error's message is shown and no command message is sent.
                            XToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                }else if (tCommonEntity.getData().getType() == 4){
                    // The contact is assembled from the guild group's fields alone, with the same
                    // "@"-prefixed id used for group messages.
                    ContactEntity entity = new ContactEntity();
                    entity.setName(guildGroupInfoEntity.getGroupName());
                    entity.setId("@" + guildGroupInfoEntity.getId());
                    entity.setHeadImg(guildGroupInfoEntity.getGroupLogo());

                    GroupChatActivity.startActivity(getContext(),entity);
                }else if (tCommonEntity.getData().getType() == 3){
                    XToastUtil.showToast("该群不允许加入");
                    // The refusal screen receives the group id and the server's content text from
                    // the reply.
                    Intent intent = new Intent(context, AddGroupFailActivity.class);
                    intent.putExtra("id",guildGroupInfoEntity.getId()+"");
                    intent.putExtra("content",tCommonEntity.getData().getContent());
                    context.startActivity(intent);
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

    public void setOnSwitchCamera(OnSwitchCamera onSwitchCamera) {
        this.onSwitchCamera = onSwitchCamera;
    }

    /**
     * Fields are assigned before super.show so that onClick and the group request see this data. A
     * null liveInfo or null type returns straight after showing, leaving the layout's visibility
     * and labels untouched.
     */
    public void show(LiveManageEntity liveInfo,GuildGroupInfoEntity guild) {
        this.liveInfo = liveInfo;
        this.guildGroupInfoEntity = guild;
        super.show();
        if(liveInfo == null || liveInfo.getType() == null) {
            return;
        }
        switch (liveInfo.getType()) {
            // Guests lose six buttons here. An empty Ro stops there and leaves the chat buttons as
            // laid out. Otherwise Ro must be numeric text, or Integer.parseInt throws.
            case LIVE_GUEST:   //游客
                btnShot.setVisibility(View.GONE);
                btnBannedList.setVisibility(View.GONE);
                mBtnModel.setVisibility(View.GONE);
                mBtnBroadcast.setVisibility(View.GONE);
                mBtnGroup.setVisibility(View.GONE);
                mBtnCharge.setVisibility(View.GONE);
                if (TextUtils.isEmpty(liveInfo.getRo())){
                    break;
                }
                // Example: Ro "3" shows both chat buttons and the broadcast button. Ro "11" hides
                // the chat buttons but shows broadcast again after it was hidden above. Ro "6"
                // hides all three.
                if (Integer.parseInt(liveInfo.getRo()) < 5){
                    mBtnPublicChat.setVisibility(View.VISIBLE);
                    mBtnPrivateChat.setVisibility(View.VISIBLE);
                }else {
                    mBtnPublicChat.setVisibility(View.GONE);
                    mBtnPrivateChat.setVisibility(View.GONE);
                }
                if (Integer.parseInt(liveInfo.getRo()) <=4 || Integer.parseInt(liveInfo.getRo()) == 11){
                    mBtnBroadcast.setVisibility(View.VISIBLE);
                }else {
                    mBtnBroadcast.setVisibility(View.GONE);
                }
                break;
            case LIVE_HOST:  //主播
                // The banned-list VISIBLE set here is overridden after the switch; the camera
                // button is shown only in this case.
                btnShot.setVisibility(View.VISIBLE);
                btnBannedList.setVisibility(View.VISIBLE);
                btnSign.setVisibility(View.GONE);
                btnNoble.setVisibility(View.GONE);
                mBtnModel.setVisibility(View.GONE);
                btnChildChannel.setVisibility(View.GONE);
                mBtnPublicChat.setVisibility(View.GONE);
                mBtnPrivateChat.setVisibility(View.GONE);
                mBtnBroadcast.setVisibility(View.GONE);
                mBtnGroup.setVisibility(View.GONE);
                mBtnCharge.setVisibility(View.GONE);
                break;
            case CHANNEL:  //频道身份
                btnShot.setVisibility(View.GONE);
                btnSign.setVisibility(View.GONE);
                btnNoble.setVisibility(View.GONE);
                // The model button follows the Ro value held by the LiveRoomManage singleton's
                // live info, not the liveInfo argument. An empty value hides the button.
                String anchorRole = LiveRoomManage.getInstance().getLiveInfo().getRo();
                if (TextUtils.isEmpty(anchorRole)) {
                    mBtnModel.setVisibility(View.GONE);
                } else if (Integer.parseInt(anchorRole) < 5){
                    mBtnModel.setVisibility(View.VISIBLE);
                }else {
                    mBtnModel.setVisibility(View.GONE);
                }

                // An empty Ro in the argument leaves the chat and broadcast buttons as laid out;
                // the thresholds match the guest case.
                if (!TextUtils.isEmpty(liveInfo.getRo())){
                    if (Integer.parseInt(liveInfo.getRo())<5){
                        mBtnPublicChat.setVisibility(View.VISIBLE);
                        mBtnPrivateChat.setVisibility(View.VISIBLE);
                    }else {
                        mBtnPublicChat.setVisibility(View.GONE);
                        mBtnPrivateChat.setVisibility(View.GONE);
                    }
                    if (Integer.parseInt(liveInfo.getRo()) <=4 || Integer.parseInt(liveInfo.getRo()) ==11){
                        mBtnBroadcast.setVisibility(View.VISIBLE);
                    }else {
                        mBtnBroadcast.setVisibility(View.GONE);
                    }
                }

                if (guildGroupInfoEntity == null || guildGroupInfoEntity.getId() == 0){
                    mBtnGroup.setVisibility(View.GONE);
                }else {
                    mBtnGroup.setVisibility(View.VISIBLE);
                }
                // getChannelTypeName must not be null, since equals is called on it. The charge
                // button needs that exact name and Ro below 4, so "3" shows it and "4" hides it.
                if (liveInfo.getChannelTypeName().equals("娱乐频道") && !TextUtils.isEmpty(liveInfo.getRo()) && Integer.parseInt(liveInfo.getRo()) < 4){
                    mBtnCharge.setVisibility(View.VISIBLE);
                }else {
                    mBtnCharge.setVisibility(View.GONE);
                }
                break;
        }
        // This runs after the switch, so it overrides the banned-list visibility set by any case,
        // including LIVE_HOST's VISIBLE. It reads LiveRoomManage's info, and an empty value hides
        // the button.
        if (!TextUtils.isEmpty(LiveRoomManage.getInstance().getLiveInfo().getRo()) && Integer.parseInt(LiveRoomManage.getInstance().getLiveInfo().getRo())<5){
            btnBannedList.setVisibility(View.VISIBLE);
        }else {
            btnBannedList.setVisibility(View.GONE);
        }
        // speakModel 1 gets the pd_btn_free text and icon, and any other value gets the
        // pd_btn_maixu pair. The mode must therefore be set before show.
        if(speakModel == 1) {  //收费（自由）
            mBtnModel.setText("自由模式");
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.pd_btn_free);
            // setCompoundDrawables draws with the bounds already set on the drawable, so each icon
            // is given its minimum size first or it would not appear.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mBtnModel.setCompoundDrawables(null,drawable, null, null);
        } else {
            mBtnModel.setText("麦序模式");
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.pd_btn_maixu);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mBtnModel.setCompoundDrawables(null,drawable, null, null);
        }

        // Each label and icon pair mirrors the current flag, and onClick sends that flag's
        // negation. Changing a flag after show has no effect on the labels until show runs again.
        if (pulicChat){
            mBtnPublicChat.setText("禁止公聊");
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.pd_btn_bdpbct);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mBtnPublicChat.setCompoundDrawables(null,drawable, null, null);
        }else {
            mBtnPublicChat.setText("开启公聊");
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.pd_btn_bdpbct2);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mBtnPublicChat.setCompoundDrawables(null,drawable, null, null);
        }

        if (privateChat){
            mBtnPrivateChat.setText("禁止私信");
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.pd_btn_bdletter);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mBtnPrivateChat.setCompoundDrawables(null,drawable, null, null);
        }else {
            mBtnPrivateChat.setText("开启私信");
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.pd_btn_bdletter2);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mBtnPrivateChat.setCompoundDrawables(null,drawable, null, null);
        }
    }

    private TextView btnShot;
    private TextView mBtnModel;
    /**
     * Starts at 2, so a dialog whose mode was never set shows the pd_btn_maixu label and hides the
     * charge screen behind a toast.
     */
    private int speakModel = 2;
    OnSwitchCamera onSwitchCamera;
    private TextView mBtnAffiche;
    private TextView mBtnPublicChat;
    /**
     * Both chat flags start true until the owner sets them.
     */
    private boolean pulicChat = true;
    private boolean privateChat = true;
    private TextView mBtnPrivateChat;
    private TextView mBtnBroadcast; //广播
    private TextView mBtnGroup; //群聊
    private TextView mBtnCharge; //收费

    /**
     * Read both when show builds the label and when onClick handles the model and charge buttons.
     */
    public void setSpeakModel(int speakModel) {
        this.speakModel = speakModel;
    }

    public interface OnSwitchCamera {
        void onSwitchCamera();
    }

    public interface  OnChangeModel{
        /**
         * Receives the mode requested by a model click, 1 or 2.
         */
        void onChangeModel(int i);
    }

    OnChangeModel onChangeModel;
    public void setOnChangeModel(OnChangeModel onChangeModel) {
        this.onChangeModel = onChangeModel;
    }

    public interface OnChatSettings{
        /**
         * isChat is the requested new state; type is 1 for public chat and 2 for private chat.
         */
        void OnChatSettings(boolean isChat,int type);
    }
    /**
     * Registration method for the chat listener, named like the interface's method; it holds a
     * single listener, replacing any earlier one.
     */
    public void OnChatSettings(OnChatSettings onChatSettings){
        this.onChatSettings = onChatSettings;
    }
    OnChatSettings onChatSettings;

    /**
     * Filled from the sign-info reply and handed to SignDialog; both stay 0 until that reply
     * arrives.
     */
    private int watchTime;
    private int type;
    private long startTime;

    private void getSignInfo(){
        Api api1 = BaseApi.createApi(Api.class);
        // Sends the device id from XAppUtil and the user's uid. A failed request is ignored, so
        // the fields keep their earlier values.
        BaseApi.request((XBaseActivity) context, api1.signInfo(XAppUtil.getDeviceID(X.app()), UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<Map<String,String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Map<String, String>> stringCommonEntity) {
                // The reply map must hold numeric "watchTime" and "type" entries, since
                // Integer.parseInt throws on null or non-numeric text.
                watchTime = Integer.parseInt(stringCommonEntity.getData().get("watchTime"));
                type = Integer.parseInt(stringCommonEntity.getData().get("type"));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public boolean isPulicChat() {
        return pulicChat;
    }

    /**
     * Only affects the labels if set before show; onClick reads it to choose which state to send.
     */
    public void setPulicChat(boolean pulicChat) {
        this.pulicChat = pulicChat;
    }

    public boolean isPrivateChat() {
        return privateChat;
    }

    public void setPrivateChat(boolean privateChat) {
        this.privateChat = privateChat;
    }

    /**
     * Used by onClick's charge case; returns whatever the caller last set, or the default 2.
     */
    public int getSpeakModel() {
        return speakModel;
    }

    private void addGroup() {}
}
