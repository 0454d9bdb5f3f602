/*
 * Bottom-sheet dialog of moderation actions on one person in a live room. show(String, ...) opens
 * the dialog, stores the target's data and picks which buttons appear. That choice depends on the
 * target's level, the rank, the holder's own level and the type. A click then sends one request:
 * promote or revoke with a numeric code, a mute toggle through changeWheat, or a kick or ban
 * message built from the stored OnlineEntity. Room ids, the holder's level and the acting uid are
 * read from LiveManager's holder entity and UserInfoUtil when they are needed, not cached. Every
 * successful request posts a JobEntity on EventBus for its subscribers.
 */
package com.garnevio.ui.newlive.wheatandperson.person;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.google.gson.Gson;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.JobEntity;
import com.garnevio.entity.channel.LiveMessageEntity;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.ui.newlive.LiveManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * The Context must be an XBaseActivity for promote, revoke and mute, and a BaseActivity for kick
 * and ban, because each request casts mContext to that type.
 */
public class PersonListPeopleDialog extends Dialog implements View.OnClickListener {
    /**
     * Action buttons bound in initView. show() changes their visibility and sometimes their label,
     * and onClick reads the label to choose between promote and revoke.
     */
    protected TextView tvCxpdhy;
    protected TextView tv_tswjb;
    protected TextView tv_tswlsjb;
    protected TextView tvTswpdzgl;
    protected TextView tvTswpdgly;
    protected TextView tvTswejpdgly;
    protected TextView tvTswyjpdgly;
    protected TextView tvTswhy;
    protected TextView tvCkczrz;
    protected TextView tvYcbpd;
    protected TextView tvCancle;
    protected View rootView;
    /**
     * Rank passed to show(). Only 2 and 3 have an effect: they decide which of the two sub-channel
     * buttons stay visible.
     */
    private int rank;
    private TextView tvFjyh;
    private TextView tvGby;
    /**
     * Target's level from show(). The values 3 to 11 choose the visible buttons, and the value is
     * compared numerically with the holder's own level.
     */
    private int userLevel;
    /**
     * Target's online record from show(). It is serialized into kick and ban messages, so show()
     * must run before either of them.
     */
    private OnlineEntity onlineEntity;
    private String guildId;
    private String pUserId;
    /**
     * Recomputed by promote and revoke on every call, together with isLive, so no earlier value
     * carries over.
     */
    private String roomid;
    /**
     * Holds the value that changeWheat sends, which is the inverse of the mute state passed to
     * show(): 0 in gives 1 stored, and any other value gives 0.
     */
    private int isJy;
    private boolean isHigh;
    private String name;
    private String isLive;
    LiveTypeEnum type;
    private String roomId;
    private final Context mContext;

    public PersonListPeopleDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Runs during the first show(). It places the dialog at the bottom at full width with its
     * height wrapped to the content, then binds the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_promote);
        // The attributes are edited and written back with setAttributes so the new width and
        // height take effect.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(attributes);
        View decorView = getWindow().getDecorView();
        initView(decorView);
    }


    /**
     * Registers this dialog as the click listener of every button, so all actions go through
     * onClick.
     */
    private void initView(View view) {
        tvCxpdhy = view.findViewById(R.id.tv_cxpdhy);
        tv_tswjb = view.findViewById(R.id.tv_tswjb);
        tv_tswlsjb = view.findViewById(R.id.tv_tswlsjb);
        tvCxpdhy.setOnClickListener(this);
        tv_tswjb.setOnClickListener(this);
        tv_tswlsjb.setOnClickListener(this);
        tvTswpdzgl = view.findViewById(R.id.tv_tswpdzgl);
        tvTswpdzgl.setOnClickListener(this);
        tvTswpdgly = view.findViewById(R.id.tv_tswpdgly);
        tvTswpdgly.setOnClickListener(this);
        tvTswejpdgly = view.findViewById(R.id.tv_tswejpdgly);
        tvTswejpdgly.setOnClickListener(this);
        tvTswyjpdgly = view.findViewById(R.id.tv_tswyjpdgly);
        tvTswyjpdgly.setOnClickListener(this);
        tvTswhy = view.findViewById(R.id.tv_tswhy);
        tvTswhy.setOnClickListener(this);
        tvCkczrz = view.findViewById(R.id.tv_ckczrz);
        tvCkczrz.setOnClickListener(this);
        tvYcbpd = view.findViewById(R.id.tv_ycbpd);
        tvYcbpd.setOnClickListener(this);
        tvFjyh = view.findViewById(R.id.tv_fjyh);
        tvFjyh.setOnClickListener(this);
        tvCancle = view.findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(this);
        tvGby = view.findViewById(R.id.tv_tswgby);
        tvGby.setOnClickListener(this);
        // The kick button starts hidden; show() reveals it only when the level check there passes.
        tvYcbpd.setVisibility(View.GONE);
        // On a first show this runs before show() has stored anything, so isJy is still 0 here.
        // The branch sets 1 and the mute label, and show() then applies the same toggle to the
        // value it receives.
        if (isJy == 0) {
            isJy = 1;
            tvCkczrz.setText("禁言");
        } else {
            isJy = 0;
            tvCkczrz.setText("取消禁言");
        }
    }

    /**
     * show() must come first so that onCreate has bound the views before they are touched. The
     * blocks that follow override one another in order, so the type switch has the last word on
     * visibility.
     */
    public void show(String guildId, String pUserId, String name, boolean isHigh, int isJy, String roomId, int userLevel, int rank, OnlineEntity onlineEntity, int type) {
        show();
        this.onlineEntity = onlineEntity;
        this.guildId = guildId;
        this.rank = rank;
        this.pUserId = pUserId;
        this.name = name;
        this.isHigh = isHigh;
        this.isJy = isJy;
        this.userLevel = userLevel;
        this.roomId = roomId;
        // Stores the value to send rather than the current state. For example, isJy 0 is stored as
        // 1 with the mute label, while isJy 1 is stored as 0 with the unmute label.
        if (this.isJy == 0) {
            this.isJy = 1;
            tvCkczrz.setText("禁言");
        } else {
            this.isJy = 0;
            tvCkczrz.setText("取消禁言");
        }
        // Only a holder whose user_level is 2 or 3 gets the broadcaster button. user_level must be
        // a numeric string, or parseInt throws NumberFormatException.
        if (Integer.parseInt(LiveManager.getInstance().getHolderEntity().getUser_level()) == 2 || Integer.parseInt(LiveManager.getInstance().getHolderEntity().getUser_level()) == 3) {
            tvGby.setVisibility(View.VISIBLE);
        }
        tvFjyh.setVisibility(View.GONE);
        // Shows the buttons for the target's level and gives the button matching that level a
        // label containing 撤销, which onClick turns into revoke("2"). For example, userLevel 4
        // relabels tvTswpdgly, so clicking it revokes instead of calling promote("4"). Levels
        // outside 3 to 11 change nothing here.
        switch (this.userLevel) {
            case 3:
                tvTswpdzgl.setText("撤销频道总管理");
                tvTswpdzgl.setVisibility(View.VISIBLE);
                tvYcbpd.setVisibility(View.GONE);
                tvCkczrz.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvTswpdzgl.setVisibility(View.VISIBLE);
                tvYcbpd.setVisibility(View.GONE);
                tvCkczrz.setVisibility(View.VISIBLE);
                tvTswpdgly.setText("撤销频道管理员");
                tvTswpdgly.setVisibility(View.VISIBLE);

                break;
            case 5:
                tvTswpdgly.setVisibility(View.VISIBLE);
                tvTswpdzgl.setVisibility(View.VISIBLE);
                tvYcbpd.setVisibility(View.GONE);
                tvCkczrz.setVisibility(View.VISIBLE);
                tvTswyjpdgly.setText("撤销一级子频道管理员");
                tvTswyjpdgly.setVisibility(View.VISIBLE);
                break;
            case 6:
                tvTswyjpdgly.setVisibility(View.VISIBLE);
                tvTswpdgly.setVisibility(View.VISIBLE);
                tvTswpdzgl.setVisibility(View.VISIBLE);
                tvYcbpd.setVisibility(View.GONE);
                tvCkczrz.setVisibility(View.VISIBLE);
                tvTswejpdgly.setVisibility(View.VISIBLE);
                tvTswejpdgly.setText("撤销二级子频道管理员");
                break;
            case 7:
                tvTswyjpdgly.setVisibility(View.VISIBLE);
                tvTswpdgly.setVisibility(View.VISIBLE);
                tvTswpdzgl.setVisibility(View.VISIBLE);
                tvYcbpd.setVisibility(View.GONE);
                tvCkczrz.setVisibility(View.VISIBLE);
                tvTswejpdgly.setVisibility(View.VISIBLE);
                tvTswhy.setVisibility(View.VISIBLE);
                tv_tswjb.setVisibility(View.VISIBLE);
                tv_tswlsjb.setVisibility(View.VISIBLE);
                tvTswhy.setText("撤销频道会员");
                break;
            case 8:
                tvTswyjpdgly.setVisibility(View.VISIBLE);
                tvTswpdgly.setVisibility(View.VISIBLE);
                tvTswpdzgl.setVisibility(View.VISIBLE);
                tvYcbpd.setVisibility(View.GONE);
                tvCkczrz.setVisibility(View.VISIBLE);
                tvTswhy.setVisibility(View.VISIBLE);
                tvTswejpdgly.setVisibility(View.VISIBLE);
                tv_tswjb.setVisibility(View.VISIBLE);
                tv_tswjb.setText("撤销嘉宾");
                break;
            case 9:
                tvTswyjpdgly.setVisibility(View.VISIBLE);
                tvTswpdgly.setVisibility(View.VISIBLE);
                tvTswpdzgl.setVisibility(View.VISIBLE);
                tv_tswjb.setVisibility(View.VISIBLE);
                tvTswhy.setVisibility(View.VISIBLE);
                tv_tswlsjb.setVisibility(View.VISIBLE);
                tv_tswlsjb.setText("撤销临时嘉宾");
                tvYcbpd.setVisibility(View.GONE);
                tvCkczrz.setVisibility(View.VISIBLE);
                tvTswejpdgly.setVisibility(View.VISIBLE);
                break;
            case 10:
                tvTswyjpdgly.setVisibility(View.VISIBLE);
                tvTswpdgly.setVisibility(View.VISIBLE);
                tvTswpdzgl.setVisibility(View.VISIBLE);
                tv_tswjb.setVisibility(View.VISIBLE);
                tvTswhy.setVisibility(View.VISIBLE);
                tv_tswlsjb.setVisibility(View.VISIBLE);
                tvYcbpd.setVisibility(View.GONE);
                tvCkczrz.setVisibility(View.VISIBLE);
                tvTswejpdgly.setVisibility(View.VISIBLE);
                break;
            case 11:
                tvTswyjpdgly.setVisibility(View.VISIBLE);
                tvTswpdgly.setVisibility(View.VISIBLE);
                tvTswpdzgl.setVisibility(View.VISIBLE);
                tv_tswjb.setVisibility(View.VISIBLE);
                tvTswhy.setVisibility(View.VISIBLE);
                tv_tswlsjb.setVisibility(View.VISIBLE);
                tvYcbpd.setVisibility(View.GONE);
                tvCkczrz.setVisibility(View.VISIBLE);
                tvTswejpdgly.setVisibility(View.VISIBLE);
                tvGby.setText("撤销广播员");
                tvGby.setVisibility(View.VISIBLE);
                break;
        }
        // Without a channelId both sub-channel buttons are hidden, although the rank block below
        // can show them again.
        if(TextUtils.isEmpty(LiveManager.getInstance().getHolderEntity().getChannelId())){
            tvTswyjpdgly.setVisibility(View.GONE);
            tvTswejpdgly.setVisibility(View.GONE);
        }
        // Rank 2 shows only tvTswyjpdgly. Rank 3 shows tvTswejpdgly and keeps tvTswyjpdgly only
        // when the target's level is 5.
        if (rank == 2) {
            tvTswejpdgly.setVisibility(View.GONE);
            tvTswyjpdgly.setVisibility(View.VISIBLE);

        } else if (rank == 3) {
            tvTswejpdgly.setVisibility(View.VISIBLE);
            if (userLevel == 5) {
                tvTswyjpdgly.setVisibility(View.VISIBLE);
            } else {
                tvTswyjpdgly.setVisibility(View.GONE);
            }
        }

        // Kick and ban appear only when the holder's level is below 5 and the target's level is
        // numerically higher. For example, holder 3 and target 7 shows both, while a holder at
        // level 5 or above never sees them.
        if (Integer.parseInt(LiveManager.getInstance().getHolderEntity().getUser_level()) < 5) {
            if (this.userLevel > Integer.parseInt(LiveManager.getInstance().getHolderEntity().getUser_level())) {
                tvYcbpd.setVisibility(View.VISIBLE);
                tvFjyh.setVisibility(View.VISIBLE);
            }
        }
        // Type 2 hides every role, broadcaster, kick and ban button, and leaves the mute button as
        // it was set above.
        switch (type) {
            case 2:
                tvTswyjpdgly.setVisibility(View.GONE);
                tvTswpdgly.setVisibility(View.GONE);
                tvTswpdzgl.setVisibility(View.GONE);
                tv_tswjb.setVisibility(View.GONE);
                tvTswhy.setVisibility(View.GONE);
                tv_tswlsjb.setVisibility(View.GONE);
                tvYcbpd.setVisibility(View.GONE);
                tvTswejpdgly.setVisibility(View.GONE);
                tvGby.setVisibility(View.GONE);
                tvFjyh.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 推什么管理
     */
    public void promote(String type) {
        // The two branches differ only in isLive: "2" when channel_type equals "channel", else
        // "1". roomid is "c" plus the channelId when one is set, so channelId 12 gives c12;
        // otherwise it is the guildId. channel_type must not be null, or equals throws.
        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
            isLive = "2";
            if (!TextUtils.isEmpty(LiveManager.getInstance().getHolderEntity().getChannelId())) {
                roomid = "c" + LiveManager.getInstance().getHolderEntity().getChannelId();
            } else {
                roomid = LiveManager.getInstance().getHolderEntity().getGuildId();
            }

        } else {
            isLive = "1";
            if (!TextUtils.isEmpty(LiveManager.getInstance().getHolderEntity().getChannelId())) {
                roomid = "c" + LiveManager.getInstance().getHolderEntity().getChannelId();
            } else {
                roomid = LiveManager.getInstance().getHolderEntity().getGuildId();
            }
        }
        // Sends the guild, channel, target, role code, flag, acting uid and room. On success the
        // server's getMsg() is toasted and a JobEntity is posted; on failure the exception message
        // is toasted.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).promote(guildId, LiveManager.getInstance().getHolderEntity().getChannelId(), pUserId, type, isLive, UserInfoUtil.getUserInfo().getUid(), roomid), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                XToastUtil.showToast(entity.getMsg());
                EventBus.getDefault().post(new JobEntity());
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
     * Applies the same room and flag rules as promote but calls the revoke endpoint; every revoke
     * issued from onClick passes "2" as the code.
     */
    public void revoke(String type) {
        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
            isLive = "2";
            if (!TextUtils.isEmpty(LiveManager.getInstance().getHolderEntity().getChannelId())) {
                roomid = "c" + LiveManager.getInstance().getHolderEntity().getChannelId();
            } else {
                roomid = LiveManager.getInstance().getHolderEntity().getGuildId();
            }
        } else {
            isLive = "1";
            if (!TextUtils.isEmpty(LiveManager.getInstance().getHolderEntity().getChannelId())) {
                roomid = "c" + LiveManager.getInstance().getHolderEntity().getChannelId();
            } else {
                roomid = LiveManager.getInstance().getHolderEntity().getGuildId();
            }
        }
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).revoke(guildId, LiveManager.getInstance().getHolderEntity().getChannelId(), pUserId, type, isLive, UserInfoUtil.getUserInfo().getUid(), roomid), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // The result is reported the same way as promote, so JobEntity subscribers cannot
                // tell the two apart.
                XToastUtil.showToast(entity.getMsg());
                EventBus.getDefault().post(new JobEntity());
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
     * 禁言、取消禁言
     */
    public void changeWheat() {
        // Sends isJy as a string after show() has inverted it, so a target passed in with 0 is
        // sent 1. The two null arguments are left empty, and the room ids come from the holder
        // entity, not from the stored guildId.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).changeWheat(LiveManager.getInstance().getHolderEntity().getGuildId(), name, UserInfoUtil.getUserInfo().getUid(), isJy + "", null, null, LiveManager.getInstance().getHolderEntity().getChannelId(), pUserId), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                XToastUtil.showToast(entity.getMsg());
                // Posted after a mute change as well, so JobEntity subscribers reload after any
                // successful action here.
                EventBus.getDefault().post(new JobEntity());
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
     * A button whose label contains 撤销 calls revoke("2"); otherwise it calls promote with that
     * button's code. Every click, cancel included, ends in the dismiss() at the bottom, and the
     * request finishes through its callbacks after the dialog is gone.
     */
    @Override
    public void onClick(View v) {
        // tv_cxpdhy has no label check and always revokes.
        if (v.getId() == R.id.tv_cxpdhy) {
            revoke("2");
        } else if (v.getId() == R.id.tv_tswpdzgl) {//设为频道总管理
            if (tvTswpdzgl.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("3");
            }
        } else if (v.getId() == R.id.tv_tswpdgly) {//设为频道管理员
            if (tvTswpdgly.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("4");
            }
        } else if (v.getId() == R.id.tv_tswejpdgly) {//设为二级频道管理员
            if (tvTswejpdgly.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("6");
            }
        } else if (v.getId() == R.id.tv_tswyjpdgly) {//设为一级频道管理员
            if (tvTswyjpdgly.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("5");
            }
        } else if (v.getId() == R.id.tv_tswhy) {//设为频道会员
            if (tvTswhy.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("7");
            }
        } else if (v.getId() == R.id.tv_ckczrz) {//禁言、取消禁言
            changeWheat();
        } else if (v.getId() == R.id.tv_tswjb) {//设为嘉宾
            if (tv_tswjb.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("8");
            }
        } else if (v.getId() == R.id.tv_tswlsjb) {//设为临时嘉宾
            if (tv_tswlsjb.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("9");
            }
        } else if (v.getId() == R.id.tv_tswgby) {//设为广播员
            // Re-checks the holder's level at click time and toasts a refusal for any level other
            // than 2 or 3.
            if (Integer.parseInt(LiveManager.getInstance().getHolderEntity().getUser_level()) == 2 || Integer.parseInt(LiveManager.getInstance().getHolderEntity().getUser_level()) == 3) {
                if (tvGby.getText().toString().contains("撤销")) {
                    revoke("2");

                } else {
                    promote("11");
                }
            } else {
                XToastUtil.showToast("没有操作权限");
            }
        } else if (v.getId() == R.id.tv_cancle) {
            dismiss();
        } else if (v.getId() == R.id.tv_ycbpd) {//踢出麦序
            KickMq();
        } else if (v.getId() == R.id.tv_fjyh) {//封禁用户
            Ban();
        }
        dismiss();
    }


    //封禁用户
    private void Ban() {
        // The room path here is "/c/" plus the guildId, unlike the "c" prefix used by promote and
        // revoke. onlineEntity must be set, or getTargetId throws.
        String roomId = "/c/" + LiveManager.getInstance().getHolderEntity().getGuildId();
        String operateId = UserInfoUtil.getUserInfo().getUid();
        LiveMessageEntity liveMessageEntity = new LiveMessageEntity();
        // The message carries the target's whole OnlineEntity as JSON, its id and name as sender,
        // the guild as receiver, type 31 and this device's id. The message itself is then
        // serialized again as the request body.
        liveMessageEntity.content = new Gson().toJson(onlineEntity);
        liveMessageEntity.senderId = onlineEntity.getTargetId();
        liveMessageEntity.receiveId = LiveManager.getInstance().getHolderEntity().getGuildId();
        liveMessageEntity.senderName = onlineEntity.getName();
        liveMessageEntity.type = 31;
        liveMessageEntity.deviceId = XAppUtil.getDeviceID(X.app());
        String content = new Gson().toJson(liveMessageEntity);
        // Mode 1 on the KickMq endpoint; KickMq() below builds the same message and differs only
        // in mode 2. A loading dialog is passed to BaseApi.request, and the server text is read
        // with getMessage() rather than getMsg().
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(ApiChannel.class).KickMq(roomId, operateId, 1, content), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                XToastUtil.showToast(entity.getMessage());
                EventBus.getDefault().post(new JobEntity());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));

    }

    //踢出麦序
    private void KickMq() {
        // Builds exactly the same message and room path as Ban(), with the same null precondition
        // on onlineEntity.
        String roomId = "/c/" + LiveManager.getInstance().getHolderEntity().getGuildId();
        String operateId = UserInfoUtil.getUserInfo().getUid();
        LiveMessageEntity liveMessageEntity = new LiveMessageEntity();
        liveMessageEntity.content = new Gson().toJson(onlineEntity);
        liveMessageEntity.senderId = onlineEntity.getTargetId();
        liveMessageEntity.receiveId = LiveManager.getInstance().getHolderEntity().getGuildId();
        liveMessageEntity.senderName = onlineEntity.getName();
        liveMessageEntity.type = 31;
        liveMessageEntity.deviceId = XAppUtil.getDeviceID(X.app());
        String content = new Gson().toJson(liveMessageEntity);

        // Mode 2 is the only difference from Ban(); the results are reported the same way.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(ApiChannel.class).KickMq(roomId, operateId, 2, content), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                XToastUtil.showToast(entity.getMessage());
                EventBus.getDefault().post(new JobEntity());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));

    }
}
