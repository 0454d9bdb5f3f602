/*
 * A floating bar that shows the channel the user is in, with avatar and title, and lets them go
 * back into it or leave it. In init the view registers with LiveRoomManage, and observerUpData
 * then keeps liveManageEntity and the display in step with the room state; setChannelInfo can also
 * fill the bar directly. A tap on the bar calls isLive, which asks the server about the account's
 * own live status and then refuses entry, opens LiveActivity directly, or calls check to choose
 * the live type first. The close button goes through isChannelisLive, which tears down the room
 * state, asking for confirmation first when status 2 is reported. onDestroy must be called to undo
 * the registration.
 */
package com.garnevio.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.MarqueeTextView;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.garnevio.R;
import com.garnevio.common.ApiChannel;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.ChannelORLiveEntity;
import com.garnevio.entity.MyORLiveEntity;
import com.garnevio.entity.channel.ChannelEntity;
import com.garnevio.entity.channel.LiveManageEntity;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.observer.ObserverListener;
import com.garnevio.ui.channel.live.LiveActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 当前频道
 */
public class CurrentChannelView extends FrameLayout implements View.OnClickListener, ObserverListener {

    private ImageView mIvChannelHead;
    private MarqueeTextView mTvChannelTitle;
    private ChannelEntity channelInfo;
    private ImageView mBtnChannelClose;
    /**
     * Latest room pushed by LiveRoomManage; null hides the bar. isLive and check read it when
     * their responses arrive, not when the request was sent, so it may have changed or become null
     * in between.
     */
    private LiveManageEntity liveManageEntity;
    private Context context;

    /**
     * Every constructor runs init, so however the view is created it starts hidden and registered
     * with LiveRoomManage.
     */
    public CurrentChannelView(@NonNull Context context) {
        super(context);
        init();
    }

    public CurrentChannelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CurrentChannelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CurrentChannelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();

    }

    private void init() {
        // Inflating with a null parent drops the root layout params from the XML, so addView gives
        // the child FrameLayout's default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_current_channel, null);
        addView(view);
        // Stays hidden until setChannelInfo or a non-null observerUpData makes it visible.
        setVisibility(GONE);

        // These lookups search the child just added, so they must run after addView.
        mIvChannelHead = findViewById(R.id.iv_channel_head);
        mTvChannelTitle = findViewById(R.id.tv_channel_title);
        mBtnChannelClose = findViewById(R.id.btn_channel_close);
        mBtnChannelClose.setOnClickListener(this);
        // The bar and the close button share one listener; onClick tells them apart by view id.
        setClickable(true);
        setOnClickListener(this);
        // Must be balanced by onDestroy, or the manager keeps a reference to this view and its
        // Activity.
        LiveRoomManage.getInstance().add(this);
    }


    @Override
    public void onClick(View v) {
        // Close button: leaving is decided by the server's live status in isChannelisLive.
        if (v.getId() == R.id.btn_channel_close) {
            isChannelisLive();

        } else {
            // Tapping the bar with a known room tries to re-enter it; with no room it only hides
            // the bar.
            if (liveManageEntity != null) {
                // For any type other than CHANNEL, a leave event is posted on the EventBus before
                // the re-entry check starts.
                if (liveManageEntity.getType() != LiveTypeEnum.CHANNEL) {
                    EventBus.getDefault().post("完全离开频道");
                }
                isLive(liveManageEntity.getGuildId(), liveManageEntity.getSonChanlId());
            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * 校验账号是否正在直播中
     */
    private void isChannelisLive() {
        // Calls the same isLive endpoint as isLive, but uses only the status value.
        ApiChannel api = BaseApi.createApi(ApiChannel.class);
        BaseApi.request(api.isLive(), new Observer<CommonEntity<MyORLiveEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<MyORLiveEntity> entity) {
                // Only status 2 asks for confirmation; any other status, and a request error, tear
                // the room down at once.
                if (entity.getData().isLive() == 2) {
                    TipsDialog tipsDialog = new TipsDialog(getContext());
                    tipsDialog.showListener("提示", "正在开课,是否退出?", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            tipsDialog.dismiss();
                        }

                        @Override
                        public void sureClick() {
                            // Hides the bar, posts the leave event, clears the stored message list
                            // and finishes the room. Only this confirm path also calls this view's
                            // finishClass request.
                            tipsDialog.dismiss();
                            setVisibility(GONE);
                            EventBus.getDefault().post("完全离开频道1");
                            LiveRoomManage.getInstance().getLiveInfo().setLiveMsgContentEntityList(new ArrayList<>());
                            LiveRoomManage.getInstance().finishClass();
                            finishClass();
                        }
                    });
                } else {
                    setVisibility(View.GONE);
                    EventBus.getDefault().post("完全离开频道1");
                    LiveRoomManage.getInstance().getLiveInfo().setLiveMsgContentEntityList(new ArrayList<>());
                    LiveRoomManage.getInstance().finishClass();

                }
            }

            @Override
            public void onError(Throwable e) {
                // Leaving still happens on a network error, so the bar always closes.
                setVisibility(View.GONE);
                EventBus.getDefault().post("完全离开频道1");
                LiveRoomManage.getInstance().getLiveInfo().setLiveMsgContentEntityList(new ArrayList<>());
                LiveRoomManage.getInstance().finishClass();
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Status 0 goes straight to check. Status 1 goes to check only when the server's guild and
     * channel both match the requested ones, and otherwise shows a toast. Status 2 first decides
     * whether the room can be reopened directly.
     */
    public void isLive(String guildId, String sonChannelId) {
        ApiChannel api = BaseApi.createApi(ApiChannel.class);
        BaseApi.request(api.isLive(), new Observer<CommonEntity<MyORLiveEntity>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<MyORLiveEntity> entity) {
                if (entity.getData().isLive() == 0) {
                    check(guildId, sonChannelId);
                } else if (entity.getData().isLive() == 1) {
                    if (entity.getData().getGuildId().equals(guildId) && entity.getData().getChannelId().equals(sonChannelId)) {
                        check(guildId, sonChannelId);
                    } else {
                        XToastUtil.showError("该账号正在直播,无法进入其他频道");
                    }
                } else if (entity.getData().isLive() == 2) {
                    boolean isOpen = false;

                    // When both channel ids are non-empty, guild and channel must both match;
                    // otherwise only the guild is compared. For example, an empty server channel
                    // id with an equal guild id gives isOpen true.
                    if (!TextUtils.isEmpty(entity.getData().getChannelId()) && !TextUtils.isEmpty(sonChannelId)) {
                        if (entity.getData().getGuildId().equals(guildId) && entity.getData().getChannelId().equals(sonChannelId)) {
                            isOpen = true;
                        } else {
                            XToastUtil.showError("该账号正在上课,无法进入其他频道");
                        }
                    } else {
                        if (!entity.getData().getGuildId().equals(guildId)) {
                            XToastUtil.showError("该账号正在上课,无法进入其他频道");

                        } else {
                            isOpen = true;

                        }
                    }

                    // Reopens LiveActivity directly only when isOpen is true and the reported
                    // source is "android". Every other status-2 case falls through to check.
                    if (isOpen && entity.getData().getSource().equals("android")) {
                        // The room may have been cleared while the request was in flight.
                        if (liveManageEntity == null) {
                            return;
                        }
                        Intent intent = new Intent(getContext(), LiveActivity.class);
                        // This direct path always passes isAttend 1 and the CHANNEL type, without
                        // calling check.
                        intent.putExtra("isAttend", 1);
                        intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);

                        // The sub-channel id is preferred as the room key; the entity id is used
                        // only when it is empty.
                        if (!TextUtils.isEmpty(liveManageEntity.getSonChanlId())) {
                            intent.putExtra("INTENT_KEY_ID", liveManageEntity.getSonChanlId());
                        } else {
                            intent.putExtra("INTENT_KEY_ID", liveManageEntity.getId());
                        }
                        intent.putExtra("GUILD_ID", liveManageEntity.getGuildId());
                        intent.putExtra("isSon", liveManageEntity.getSonChanlId());
                        intent.putExtra("LIVE_ROOM_ID", liveManageEntity.getRoomId());
                        intent.putExtra("anchorUserId", liveManageEntity.getAnchorUserId());
                        intent.putExtra("INTENT_KEY_ANCHOR_ID", liveManageEntity.getAnchorId());
                        intent.putExtra("INTENT_KEY_LIVE_TITLE", liveManageEntity.getTitle());
                        intent.putExtra("INTENT_KEY_HEAD_IMG_URL", liveManageEntity.getHeadImgUrl());
                        intent.putExtra("INTENT_KEY_CHANNEL_TYPE", liveManageEntity.getChannelTypeName());
                        getContext().startActivity(intent);

                    } else {
                        check(guildId, sonChannelId);
                    }
                }
            }

            // Errors are ignored, so a failed request leaves the tap with no visible result.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Asks the server about the given guild and sub-channel, then opens LiveActivity with a live
     * type chosen from the reply.
     */
    private void check(String guildId, String sonChannelId) {
        ApiChannel api = BaseApi.createApi(ApiChannel.class);
        BaseApi.request(api.check(guildId, sonChannelId), new Observer<CommonEntity<ChannelORLiveEntity>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ChannelORLiveEntity> entity) {
                // Read once into a local, so every extra comes from the same room snapshot.
                LiveManageEntity liveManageEntity = CurrentChannelView.this.liveManageEntity;
                if (liveManageEntity == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), LiveActivity.class);
                // Live takes priority: the room's own type is used. A course gives ATTEND_LECTURES
                // plus its attend id. Anything else opens as a plain CHANNEL.
                if (entity.getData().isLive()) {
                    intent.putExtra("INTENT_KEY_LIVE_TYPE", liveManageEntity.getType());
                } else if (entity.getData().getIsCourse()) {
                    intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.ATTEND_LECTURES);
                    intent.putExtra("ATTEND_ID", entity.getData().getAttendId());
                } else {
                    intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);
                }

                // The same extras as the direct path in isLive; keys read by LiveActivity must
                // stay identical in both places.
                if (!TextUtils.isEmpty(liveManageEntity.getSonChanlId())) {
                    intent.putExtra("INTENT_KEY_ID", liveManageEntity.getSonChanlId());
                } else {
                    intent.putExtra("INTENT_KEY_ID", liveManageEntity.getId());
                }
                intent.putExtra("GUILD_ID", liveManageEntity.getGuildId());
                intent.putExtra("isSon", liveManageEntity.getSonChanlId());
                intent.putExtra("LIVE_ROOM_ID", liveManageEntity.getRoomId());
                intent.putExtra("anchorUserId", liveManageEntity.getAnchorUserId());
                intent.putExtra("INTENT_KEY_ANCHOR_ID", liveManageEntity.getAnchorId());
                intent.putExtra("INTENT_KEY_LIVE_TITLE", liveManageEntity.getTitle());
                intent.putExtra("INTENT_KEY_HEAD_IMG_URL", liveManageEntity.getHeadImgUrl());
                intent.putExtra("INTENT_KEY_CHANNEL_TYPE", liveManageEntity.getChannelTypeName());
                getContext().startActivity(intent);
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
     * channelInfo must not be null. Its image and name are shown and the bar becomes visible.
     */
    public void setChannelInfo(ChannelEntity channelInfo) {
        this.channelInfo = channelInfo;
        // 加载频道头像
        com.elvatra.mvpframework.X.image().loadCircleImage(getContext(), channelInfo.getImg(), mIvChannelHead, R.mipmap.default_head);
        // 加载频道名
        mTvChannelTitle.setText(channelInfo.getName());
        setVisibility(VISIBLE);
    }

    /**
     * Unregisters from LiveRoomManage; without this call the manager keeps pushing updates to a
     * dead view.
     */
    public void onDestroy() {
        LiveRoomManage.getInstance().remove(this);
    }

    @Override
    public void observerUpData(LiveManageEntity liveManageEntity) {
        this.liveManageEntity = liveManageEntity;
        if (liveManageEntity == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The title is updated before the context checks, so text changes even when the image load
        // is skipped.
        mTvChannelTitle.setText(liveManageEntity.getTitle());
        if (getContext() == null) {
            return;
        }
        // isDestroyed exists only from API 17, so older devices load the image without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // The cast requires the view to have been created with an Activity context. No
                // image load is started for a destroyed Activity.
                if (((Activity) getContext()).isDestroyed()) {
                    return;
                }

        }
        com.elvatra.mvpframework.X.image().loadCircleImage(mIvChannelHead, liveManageEntity.getHeadImgUrl(), R.mipmap.default_head);
    }

    /**
     * Sends a finish-class request and ignores both its result and any error; within this view it
     * is called only after the user confirms in isChannelisLive.
     */
    public void finishClass() {
        ApiChannel api = BaseApi.createApi(ApiChannel.class);
        BaseApi.request(api.finishClass(), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {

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
