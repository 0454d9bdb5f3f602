/*
 * Bottom-anchored, full-width action sheet that lets the current user change another member's role
 * or speaking state in the live room held by LiveRoomManage. The caller opens it through show(...)
 * with the target's ids, current level, mute flag and rank. That method reveals and relabels
 * buttons so that the button matching the target's level reads as a revoke action. A click then
 * goes through onClick to promote, revoke or changeWheat, each of which derives a room id from the
 * shared live info, starts an asynchronous request through BaseApi and toasts the server message
 * or the error.
 */
package com.garnevio.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.JobEntity;
import com.garnevio.live.LiveRoomManage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * One onClick serves every option button. The context given to the constructor is later cast to
 * XBaseActivity for each request, so it must be one, or each request throws a ClassCastException.
 */
public class OnlinePeopleDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;
    /**
     * Holds the inverse of the mute flag given to show: 0 becomes 1, and any other value becomes
     * 0. changeWheat sends this flipped value, so it is the state the next request asks for.
     */
    private int isJy;
    private String guildId;
    /**
     * Recomputed by promote, revoke and changeWheat just before each request, so it holds nothing
     * useful until one of them has run.
     */
    private String roomid;
    private String roomId;
    private String pUserId;
    private String name;
    private boolean isHigh;
    LiveTypeEnum type;
    /**
     * Target's current level from show. Levels 3 to 11 pick which button gets a revoke label, and
     * each level equals the role code that button would otherwise promote to.
     */
    private int userLevel;
    private int rank;
    /**
     * Set to "2" for a CHANNEL-type room and "1" otherwise, right before each promote or revoke
     * request.
     */
    private String isLive;
    protected TextView tvCkczrz;
    protected TextView tvCxpdhy;
    protected TextView tvTswpdzgl;
    protected TextView tvTswpdgly;
    protected TextView tvTswejpdgly;
    protected TextView tvTswyjpdgly;
    protected TextView tvTswhy;
    protected TextView tvYcbpd;
    protected TextView tvCancle;
    protected View rootView;
    protected TextView tv_tswjb;
    protected TextView tv_tswlsjb;
    private TextView tvGby;

    public OnlinePeopleDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_promote);
        // Anchors the window at the bottom, full width and only as tall as its content; the edited
        // attributes only take effect once they are set back on the window.
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.height = ActionBar.LayoutParams.WRAP_CONTENT;
        attr.width = ActionBar.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(attr);

        // Views are looked up from the decor view, so this must follow setContentView, or every
        // findViewById returns null.
        initView(getWindow().getDecorView());

    }

    private void initView(View rootView) {

        tvCxpdhy = (TextView) rootView.findViewById(R.id.tv_cxpdhy);
        tv_tswjb = (TextView) rootView.findViewById(R.id.tv_tswjb);
        tv_tswlsjb = (TextView) rootView.findViewById(R.id.tv_tswlsjb);
        tvCxpdhy.setOnClickListener(this);
        tv_tswjb.setOnClickListener(this);
        tv_tswlsjb.setOnClickListener(this);

        tvTswpdzgl = (TextView) rootView.findViewById(R.id.tv_tswpdzgl);
        tvTswpdzgl.setOnClickListener(this);

        tvTswpdgly = (TextView) rootView.findViewById(R.id.tv_tswpdgly);
        tvTswpdgly.setOnClickListener(this);

        tvTswejpdgly = (TextView) rootView.findViewById(R.id.tv_tswejpdgly);
        tvTswejpdgly.setOnClickListener(this);

        tvTswyjpdgly = (TextView) rootView.findViewById(R.id.tv_tswyjpdgly);
        tvTswyjpdgly.setOnClickListener(this);

        tvTswhy = (TextView) rootView.findViewById(R.id.tv_tswhy);
        tvTswhy.setOnClickListener(this);

        tvCkczrz = (TextView) rootView.findViewById(R.id.tv_ckczrz);
        tvCkczrz.setOnClickListener(this);

        tvYcbpd = (TextView) rootView.findViewById(R.id.tv_ycbpd);
        tvYcbpd.setOnClickListener(this);

        tvCancle = (TextView) rootView.findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(this);

        tvGby = (TextView) rootView.findViewById(R.id.tv_tswgby);
        tvGby.setOnClickListener(this);

        // This option is hidden here and again in every level case of show, so no path shown
        // reveals it.
        tvYcbpd.setVisibility(View.GONE);
        // onCreate runs inside the first show() call in show(...), before the fields are assigned,
        // so isJy is still 0 here on first use; show(...) then flips the real value and overwrites
        // this label.
        if (isJy == 0) {
            isJy = 1;
            tvCkczrz.setText("禁言");
        } else {
            isJy = 0;
            tvCkczrz.setText("取消禁言");
        }

    }

    /**
     * Calls show() before touching any view because the views only exist after onCreate; setting
     * their text earlier would throw a NullPointerException on the first call. The arguments are
     * stored for the later requests.
     */
    public void show(String guildId, String pUserId, String name, boolean isHigh, int isJy, LiveTypeEnum type, String to_uid, int user_level, int rank) {
        show();
        this.guildId = guildId;
        this.rank = rank;
        this.pUserId = pUserId;
        this.name = name;
        this.isHigh = isHigh;
        this.isJy = isJy;
        this.type = type;
        this.userLevel = user_level;
        // Example: isJy 0 is stored as 1 with the "禁言" label, so the next changeWheat sends "1";
        // isJy 1 or 2 is stored as 0 with "取消禁言".
        if (this.isJy == 0) {
            this.isJy = 1;
            tvCkczrz.setText("禁言");
        } else {
            this.isJy = 0;
            tvCkczrz.setText("取消禁言");
        }
        Log.e("-1--->>", "" + LiveRoomManage.getInstance().getLiveInfo().getRole());
        Log.e("-2--->>", "" + LiveRoomManage.getInstance().getLiveInfo().getRo());
        LiveRoomManage.getInstance().getLiveInfo();
        // The broadcaster option appears only for live-info roles 2 and 3, and onClick checks the
        // same roles again before acting.
        if (LiveRoomManage.getInstance().getLiveInfo().getRole() == 2 || LiveRoomManage.getInstance().getLiveInfo().getRole() == 3) {
            tvGby.setVisibility(View.VISIBLE);
        }
        // Each case reveals options and renames the one matching the level to a text containing
        // "撤销", which onClick tests to choose revoke over promote. Example: level 4 relabels
        // tvTswpdgly, so clicking it calls revoke("2") instead of promote("4"). Level 10 relabels
        // nothing, and levels outside 3 to 11 change no visibility.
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
                tvYcbpd.setVisibility(View.GONE);
                tvCkczrz.setVisibility(View.VISIBLE);
                tvTswejpdgly.setVisibility(View.VISIBLE);
                tvTswhy.setVisibility(View.VISIBLE);
                tv_tswjb.setVisibility(View.VISIBLE);
                tv_tswlsjb.setVisibility(View.VISIBLE);
                tv_tswlsjb.setText("撤销临时嘉宾");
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
        // Without a sub-channel id, both sub-channel admin options are hidden, whatever the level
        // switch showed.
        if (TextUtils.isEmpty(LiveRoomManage.getInstance().getLiveInfo().getSonChanlId())) {
            tvTswyjpdgly.setVisibility(View.GONE);
            tvTswejpdgly.setVisibility(View.GONE);
        }
        // Runs last, so rank overrides the hiding above. With no sub-channel id and rank 2,
        // tvTswyjpdgly is shown again while tvTswejpdgly stays hidden. Other ranks leave both as
        // they are.
        if (rank == 2) {
            tvTswejpdgly.setVisibility(View.GONE);
            tvTswyjpdgly.setVisibility(View.VISIBLE);
        } else if (rank == 3) {
            tvTswejpdgly.setVisibility(View.VISIBLE);
            tvTswyjpdgly.setVisibility(View.GONE);
        }

    }

    /**
     * 设置用户身份
     */
    public void promote(String guild_role) {
        // Both branches derive roomid the same way: "c" plus the sub-channel id when there is one,
        // otherwise the live info's guild id. Only isLive depends on the room type. Example:
        // sub-channel id "15" gives roomid "c15".
        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
            isLive = "2";
            if (!TextUtils.isEmpty(LiveRoomManage.getInstance().getLiveInfo().getSonChanlId())) {
                roomid = "c" + LiveRoomManage.getInstance().getLiveInfo().getSonChanlId();
            } else {
                roomid = LiveRoomManage.getInstance().getLiveInfo().getGuildId();
            }
        } else {
            isLive = "1";
            if (!TextUtils.isEmpty(LiveRoomManage.getInstance().getLiveInfo().getSonChanlId())) {
                roomid = "c" + LiveRoomManage.getInstance().getLiveInfo().getSonChanlId();
            } else {
                roomid = LiveRoomManage.getInstance().getLiveInfo().getGuildId();
            }
        }
        // Sends the guildId stored by show, the live info's sub-channel id, the target user, the
        // requested role code and the caller's own uid.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).promote(guildId,
                        LiveRoomManage.getInstance().getLiveInfo().getSonChanlId(), pUserId, guild_role, isLive, UserInfoUtil.getUserInfo().getUid(), roomid),
                new Observer<CommonEntity<String>>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> value) {
                        // Only toasts the server message. No view is updated, since onClick
                        // dismisses the dialog right after starting the request.
                        XToastUtil.showToast(value.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures appear only as a toast of the exception
                        // message.
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 撤销用户
     */
    public void revoke(String guild_role) {
        // Follows the same room-id and isLive rules as promote. Every revoke in onClick passes
        // role "2" whichever option was clicked, so the button only decides between this method
        // and promote.
        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
            isLive = "2";
            if (!TextUtils.isEmpty(LiveRoomManage.getInstance().getLiveInfo().getSonChanlId())) {
                roomid = "c" + LiveRoomManage.getInstance().getLiveInfo().getSonChanlId();
            } else {
                roomid = LiveRoomManage.getInstance().getLiveInfo().getGuildId();
            }
        } else {
            isLive = "1";
            if (!TextUtils.isEmpty(LiveRoomManage.getInstance().getLiveInfo().getSonChanlId())) {
                roomid = "c" + LiveRoomManage.getInstance().getLiveInfo().getSonChanlId();
            } else {
                roomid = LiveRoomManage.getInstance().getLiveInfo().getGuildId();
            }
        }
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).revoke(guildId,
                        LiveRoomManage.getInstance().getLiveInfo().getSonChanlId(), pUserId, guild_role, isLive, UserInfoUtil.getUserInfo().getUid(), roomid),
                new Observer<CommonEntity<String>>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> value) {
                        XToastUtil.showToast(value.getMsg());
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
     * Toggles the target's speaking state using the flipped isJy from show. Its room id differs
     * from promote and revoke: a CHANNEL room without a sub-channel uses the live info's id rather
     * than the guild id, and any other room type always uses "c" plus the room id, even when a
     * sub-channel exists.
     */
    public void changeWheat() {
        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
            if (!TextUtils.isEmpty(LiveRoomManage.getInstance().getLiveInfo().getSonChanlId())) {
                roomid = "c" + LiveRoomManage.getInstance().getLiveInfo().getSonChanlId();
            } else {
                roomid = LiveRoomManage.getInstance().getLiveInfo().getId();
            }
        } else {
            roomid = "c" + LiveRoomManage.getInstance().getLiveInfo().getRoomId();
        }
        // Passes the target's name from show and two null arguments; isJy goes as its string form,
        // "0" or "1".
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).changeWheat(guildId, name, UserInfoUtil.getUserInfo().getUid(), isJy + "", roomid, null, null, pUserId),
                new Observer<CommonEntity<String>>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> value) {
                        XToastUtil.showToast(value.getMsg());
                        // Only on success are the shared room manager and EventBus subscribers
                        // notified, the latter with a new JobEntity; an error leaves both
                        // untouched.
                        LiveRoomManage.getInstance().banned();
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


    @Override
    public void onClick(View v) {
        // Dispatches by view id. tv_cxpdhy and tv_ycbpd always revoke, while the other role
        // options read their own label, so the revoke-or-promote choice depends on the text show
        // set.
        if (v.getId() == R.id.tv_cxpdhy) {
            revoke("2");
        } else if (v.getId() == R.id.tv_tswpdzgl) {
            if (tvTswpdzgl.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                // Promote codes per option: 3 here, then 4, 6 for tvTswejpdgly, 5 for
                // tvTswyjpdgly, 7, 8, 9, and 11 for the broadcaster option.
                promote("3");
            }
        } else if (v.getId() == R.id.tv_tswpdgly) {
            if (tvTswpdgly.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("4");
            }
        } else if (v.getId() == R.id.tv_tswejpdgly) {
            if (tvTswejpdgly.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("6");
            }
        } else if (v.getId() == R.id.tv_tswyjpdgly) {
            if (tvTswyjpdgly.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("5");
            }
        } else if (v.getId() == R.id.tv_tswhy) {
            if (tvTswhy.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("7");
            }
        } else if (v.getId() == R.id.tv_ckczrz) {
            // No label test: changeWheat sends whatever isJy show stored.
            changeWheat();
        } else if (v.getId() == R.id.tv_ycbpd) {
            revoke("2");
        } else if (v.getId() == R.id.tv_tswjb) {
            if (tv_tswjb.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("8");
            }
        } else if (v.getId() == R.id.tv_tswlsjb) {
            if (tv_tswlsjb.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("9");
            }
        } else if (v.getId() == R.id.tv_tswgby) {
            // Role is read at click time rather than taken from show. Without role 2 or 3, only a
            // toast appears.
            if (LiveRoomManage.getInstance().getLiveInfo().getRole() == 2 || LiveRoomManage.getInstance().getLiveInfo().getRole() == 3) {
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
        }
        // Runs after every branch, so any click closes the dialog at once while its request
        // continues in the background.
        dismiss();

    }
}
