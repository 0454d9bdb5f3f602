/*
 * Binds one channel-list item into a RecyclerView row and turns a tap on that row into entry to
 * the item's live room. The outer IViewHolder gives the adapter the row layout and creates the
 * inner ViewHolder. That holder finds its views once in initView and refills them in onBindData
 * each time the row is rebound. A tap goes straight to InToLiveUtils. A separate chain of three
 * requests runs findZpd, then isLive, then check, and ends by building a LiveActivity Intent. The
 * int type carried along that chain picks the target: 1 uses the sub-channel returned by findZpd,
 * and 2 uses the list item itself.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.enumerate.SexEnum;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.garnevio.R;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.ChannelORLiveEntity;
import com.garnevio.entity.CheckSonEntity;
import com.garnevio.entity.MyChanlEntity;
import com.garnevio.entity.MyORLiveEntity;
import com.garnevio.enumerate.LevelArrayUtil;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.channel.live.LiveActivity;
import com.garnevio.utils.InToLiveUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Gives the adapter the row layout and creates the inner ViewHolder, which binds the data and
 * handles row taps.
 */
public class MyChanlHolder extends IViewHolder implements View.OnClickListener {
    protected View rootView;

    /**
     * The inner class is non-static, so each ViewHolder built here keeps an implicit reference to
     * this outer instance.
     */
    @Override
    protected XViewHolder create(View rootView, XRecyclerViewAdapter adapter) {
        return new MyChanlHolder.ViewHolder(rootView, adapter);
    }

    private void initView(View view) {

    }

    /**
     * This outer listener does nothing; the tap on a row is handled by ViewHolder.onClick.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    public int getLayout() {
        // The inflated layout must contain every id that ViewHolder.initView looks up, or the
        // matching field stays null and onBindData fails on it.
        return R.layout.holder_my_chanl_list;
    }

    /**
     * itemData and mContext are not declared here. The click and request callbacks read them when
     * each one runs rather than when its request starts.
     */
    public class ViewHolder extends XViewHolder<MyChanlEntity> {
        protected ImageView imgHead;
        protected TextView tvName;
        private ImageView level_img;
        private ImageView liang_img;
        private TextView liang_number;
        private TextView tv_integral;
        private RelativeLayout liang_rl;
        /**
         * One helper per holder, reused across binds, that maps a role type and a sex index to a
         * badge drawable.
         */
        LevelArrayUtil levelArrayUtil = new LevelArrayUtil();

        public ViewHolder(View rootView, XRecyclerViewAdapter adapter) {
            super(rootView, adapter);
        }

        /**
         * Runs once per holder so that onBindData only sets content. Rows are reused, so
         * onBindData sets the visibility of level_img and liang_img on both branches and no
         * earlier item's state carries over.
         */
        @Override
        protected void initView(View view) {
            imgHead = (ImageView) view.findViewById(R.id.head_img);
            tvName = (TextView) view.findViewById(R.id.name_tv);
            level_img = (ImageView) view.findViewById(R.id.level_img);
            liang_img = (ImageView) view.findViewById(R.id.liang_img);
            liang_number = (TextView) view.findViewById(R.id.liang_number);
            liang_rl = (RelativeLayout) view.findViewById(R.id.lianghao_rl);
            tv_integral = (TextView) view.findViewById(R.id.tv_integral);
        }

        @Override
        protected void onBindData(MyChanlEntity itemData) {
            // The avatar URL comes from the item, and the rounded-image loader also gets the
            // portrait drawable.
            X.image().loadRoundImage(mContext, itemData.getImghead(), imgHead, R.drawable.union_icon_portrait, 5);
            liang_number.setText(itemData.getNumber());
            // Role type 10 gets no badge and any other value gets one. The badge is set VISIBLE
            // again here because a recycled row may have hidden it.
            if (itemData.getRoleType() != 10) {
                level_img.setVisibility(View.VISIBLE);
                // The badge variant follows the logged-in user's sex, not the item's. SexEnum.MAN
                // gives index 0 and any other value gives 1, so role 3 seen by a non-male user
                // uses getLevel(3, 1).
                if (UserInfoUtil.getUserInfo().getSex() == SexEnum.MAN) {
                    LevelArrayUtil.LevelEntity levelEntity = levelArrayUtil.getLevel(itemData.getRoleType(), 0);
                    level_img.setBackgroundResource(levelEntity.getBg());
                } else {
                    LevelArrayUtil.LevelEntity levelEntity = levelArrayUtil.getLevel(itemData.getRoleType(), 1);
                    level_img.setBackgroundResource(levelEntity.getBg());
                }
            } else {
                level_img.setVisibility(View.GONE);
            }
            // A zero getLiangNumber gives grey number text, the wdpd_icon_id icon and a white
            // strip; any other value gives orange text and the pd_icon_liang icon. The else branch
            // does not touch liang_rl's background.
            if (itemData.getLiangNumber() == 0) {
                liang_number.setTextColor(Color.parseColor("#A9A9A9"));
                liang_img.setBackgroundResource(R.drawable.wdpd_icon_id);
                liang_img.setVisibility(View.VISIBLE);
                liang_rl.setBackgroundColor(Color.WHITE);
            } else {
                liang_number.setTextColor(Color.parseColor("#F7822B"));
                liang_img.setVisibility(View.VISIBLE);
                liang_img.setBackgroundResource(R.mipmap.pd_icon_liang);
            }
            tvName.setText(itemData.getName());
            // The contribution label is prefixed to the integral, so an integral of 120 shows
            // 贡献值:120.
            tv_integral.setText("贡献值:" + itemData.getIntegral());
        }

        /**
         * Concatenating with an empty string turns the item id into a String before it is passed
         * to InToLiveUtils.V1IntoLive, along with fixed values for the other arguments.
         */
        @Override
        public void onClick(View view) {

            InToLiveUtils.V1IntoLive(mContext, "" + itemData.getId(), "", "0", "0", "", false, false, false);
        }

        /**
         * First step of the entry chain: it sends the current user's uid and this item's id to the
         * ApiChannel service and hands the answer on to isLive. mContext is cast to XBaseActivity,
         * so this holder has to sit inside an XBaseActivity or the cast throws ClassCastException.
         */
        private void findZpd() {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).isReceiveByGuildId(UserInfoUtil.getUserInfo().getUid(), itemData.getId()),
                    new Observer<CommonEntity<CheckSonEntity>>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<CheckSonEntity> listCommonEntity) {
                            CheckSonEntity checkSonEntity = listCommonEntity.getData();
                            // This String event goes to the default EventBus before the null test,
                            // so subscribers get it whether or not a sub-channel came back.
                            EventBus.getDefault().post("完全离开频道");
                            // A non-null payload continues as type 1 with the sub-channel's
                            // channel id and child channel id. A null payload falls back to type 2
                            // with the item's own id and an empty sub-channel id.
                            if (checkSonEntity != null) {
                                if (itemData.getType().equals("1") || itemData.getType().equals("2") ||
                                        itemData.getType().equals("3") || itemData.getType().equals("4")) {
                                }
                                isLive(1, listCommonEntity, "" + listCommonEntity.getData().getChannelId(), "" + listCommonEntity.getData().getChildChannelId());
                            } else {
                                isLive(2, null, itemData.getId(), "");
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
         * Second step: it asks whether the current account is already busy, then either goes on to
         * check or stops. With type 1, listCommonEntity must be non-null because its data is read
         * in several branches. Status values other than 0, 1 and 2 do nothing.
         */
        public void isLive(int type, CommonEntity<CheckSonEntity> listCommonEntity, String channelId, String sonChannelId) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).isLive(),
                    new Observer<CommonEntity<MyORLiveEntity>>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<MyORLiveEntity> channelORLiveEntityCommonEntity) {
                            // Status 0 means the account is not busy, so check receives the same
                            // target this step was given.
                            if (channelORLiveEntityCommonEntity.getData().isLive() == 0) {
                                if (type == 1) {
                                    check(1, listCommonEntity, "" + listCommonEntity.getData().getChannelId(),
                                            "" + listCommonEntity.getData().getChildChannelId());
                                } else {
                                    check(2, null, itemData.getId(), "");
                                }
                            } else if (channelORLiveEntityCommonEntity.getData().isLive() == 1) {
                                // Status 1 allows entry only into the room the account is already
                                // live in. For type 1, the guild id must equal the sub-channel's
                                // channel id and the live channel id must equal its child channel
                                // id. For type 2, the guild id must equal the item id and
                                // getIsMainChannel must be "1". Any mismatch shows the toast
                                // saying the account is live and cannot enter another channel.
                                if (type == 1) {
                                    if (channelORLiveEntityCommonEntity.getData().getGuildId()
                                            .equals(listCommonEntity.getData().getChannelId())
                                            && channelORLiveEntityCommonEntity.getData()
                                            .getChannelId()
                                            .equals(listCommonEntity.getData().getChildChannelId())) {
                                        check(1, listCommonEntity,
                                                "" + listCommonEntity.getData().getChannelId(),
                                                "" + listCommonEntity.getData().getChildChannelId());
                                    } else {
                                        XToastUtil.showError("当前账号正在直播,无法进入其他频道");
                                    }
                                } else {
                                    if (channelORLiveEntityCommonEntity.getData()
                                                    .getGuildId().equals(itemData.getId())
                                            && channelORLiveEntityCommonEntity.getData()
                                            .getIsMainChannel().equals("1")) {
                                        check(2, null, itemData.getId(), "");
                                    } else {
                                        XToastUtil.showError("当前账号正在直播,无法进入其他频道");
                                    }
                                }

                            } else if (channelORLiveEntityCommonEntity.getData().isLive() == 2) {
                                // Status 2 with source "android" opens a dialog offering to go
                                // back to the class. Any other source goes on to check, but with
                                // type 1 it passes the item id and the sub-channel's own id rather
                                // than its channel and child channel ids.
                                if (channelORLiveEntityCommonEntity.getData().getSource().equals("android")) {
                                    // Declared final so that both listener buttons can dismiss
                                    // this same dialog instance.
                                    final TipsDialog tipsDialog = new TipsDialog(mContext);
                                    tipsDialog.showListener("提示", "当前账号正在开课,无法进入其他频道,是否进入课堂?", "取消", "确认",
                                            2, new TipsDialog.TipsDialogListener() {
                                                @Override
                                                public void cancelClick() {
                                                    tipsDialog.dismiss();
                                                }

                                                @Override
                                                public void sureClick() {
                                                    tipsDialog.dismiss();
                                                    Intent intent = new Intent(mContext, LiveActivity.class);
                                                    // Confirming opens LiveActivity in CHANNEL mode with
                                                    // isAttend 1 and the guild id of the busy session,
                                                    // not of the tapped item.
                                                    intent.putExtra("isAttend", 1);
                                                    intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);
                                                    intent.putExtra("GUILD_ID", channelORLiveEntityCommonEntity.getData().getGuildId());
                                                    // isSon is added only when the busy session reports
                                                    // a non-empty channel id; otherwise the extra is
                                                    // absent rather than empty.
                                                    if (!TextUtils.isEmpty(channelORLiveEntityCommonEntity.getData().getChannelId())) {
                                                        intent.putExtra("isSon", channelORLiveEntityCommonEntity.getData().getChannelId());
                                                    }
                                                    intent.putExtra("INTENT_KEY_LIVE_TITLE", "");
                                                    intent.putExtra("INTENT_KEY_HEAD_IMG_URL", "");
                                                    mContext.startActivity(intent);
                                                }
                                            });
                                } else {
                                    if (type == 1) {
                                        check(1, listCommonEntity, "" + itemData.getId(),
                                                "" + listCommonEntity.getData().getId());
                                    } else {
                                        check(2, null, "" + itemData.getId(), "");
                                    }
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
         * Last step: it asks for the live state of channelId and sonChannelId and picks the
         * LiveActivity mode. Someone live gives LIVE_GUEST, a running course gives
         * ATTEND_LECTURES, and otherwise type 1 gets CHANNEL and type 2 gets a mode chosen by the
         * item's status. Unlike the two earlier steps, this request is made without the activity
         * argument.
         */
        private void check(int type, CommonEntity<CheckSonEntity> listCommonEntity, String channelId, String sonChannelId) {
            BaseApi.request(BaseApi.createApi(ApiChannel.class).check(channelId, sonChannelId),
                    new Observer<CommonEntity<ChannelORLiveEntity>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<ChannelORLiveEntity> channelORLiveEntityCommonEntity) {

                            // Someone is live: the title and avatar come from the sub-channel for
                            // type 1 and from the item for type 2. INTENT_KEY_CHANNEL_ID is
                            // whatever live info LiveRoomManage holds at that moment.
                            if (channelORLiveEntityCommonEntity.getData().isLive()) {
                                Intent intent = new Intent(mContext, LiveActivity.class);
                                intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.LIVE_GUEST);
                                intent.putExtra("INTENT_KEY_ID", "" + sonChannelId);
                                intent.putExtra("LIVE_ROOM_ID", channelORLiveEntityCommonEntity.getData().getRoomId());
                                intent.putExtra("INTENT_KEY_ANCHOR_ID", channelORLiveEntityCommonEntity.getData().getAnchorId());
                                intent.putExtra("INTENT_KEY_LIVE_TITLE", type == 1 ? listCommonEntity.getData().getName() : itemData.getName());
                                intent.putExtra("INTENT_KEY_HEAD_IMG_URL", type == 1 ? listCommonEntity.getData().getImghead() : itemData.getImghead());
                                intent.putExtra("INTENT_KEY_CHANNEL_ID", LiveRoomManage.getInstance().getLiveInfo().getId());
                                intent.putExtra("INTENT_KEY_CHANNEL_TYPE", itemData.getTypename());
                                intent.putExtra("isSon", "" + sonChannelId);
                                intent.putExtra("GUILD_ID", "" + itemData.getId());
                                mContext.startActivity(intent);
                            } else {
                                if (channelORLiveEntityCommonEntity.getData().getIsCourse()) {
                                    // Course with type 1: the sub-channel's id fills both
                                    // INTENT_KEY_ID and isSon, its guild number becomes the room
                                    // id, and ATTEND_ID comes from this check response.
                                    if (type == 1) {
                                        Intent intent = new Intent(mContext, LiveActivity.class);
                                        intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.ATTEND_LECTURES);
                                        intent.putExtra("ATTEND_ID", channelORLiveEntityCommonEntity.getData().getAttendId());
                                        intent.putExtra("INTENT_KEY_ID", "" + listCommonEntity.getData().getId());
                                        intent.putExtra("LIVE_ROOM_ID", listCommonEntity.getData().getGuildNumber());
                                        intent.putExtra("INTENT_KEY_LIVE_TITLE", listCommonEntity.getData().getName());
                                        intent.putExtra("INTENT_KEY_HEAD_IMG_URL", listCommonEntity.getData().getImghead());
                                        intent.putExtra("INTENT_KEY_CHANNEL_ID", LiveRoomManage.getInstance().getLiveInfo().getId());
                                        intent.putExtra("INTENT_KEY_CHANNEL_TYPE", itemData.getTypename());
                                        intent.putExtra("isSon", "" + listCommonEntity.getData().getId());
                                        intent.putExtra("GUILD_ID", "" + itemData.getId());
                                        mContext.startActivity(intent);
                                    } else {
                                        // Course with type 2: the item itself is the target, with
                                        // its number as the room id and an empty isSon.
                                        Intent intent = new Intent(mContext, LiveActivity.class);
                                        intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.ATTEND_LECTURES);
                                        intent.putExtra("ATTEND_ID", channelORLiveEntityCommonEntity.getData().getAttendId());
                                        intent.putExtra("INTENT_KEY_ID", itemData.getId());
                                        intent.putExtra("LIVE_ROOM_ID", itemData.getNumber());
                                        // Type codes "1" to "4" map to the game, entertainment,
                                        // task and training channel labels, and any other code
                                        // maps to the other-channel label. getType must be
                                        // non-null here, or the first equals throws.
                                        intent.putExtra("INTENT_KEY_CHANNEL_TYPE", itemData.getType().equals("1") ? "游戏频道" :
                                                itemData.getType().equals("2") ? "娱乐频道" :
                                                        itemData.getType().equals("3") ? "任务频道" :
                                                                itemData.getType().equals("4") ? "培训频道" : "其他频道");
                                        intent.putExtra("INTENT_KEY_ANCHOR_ID", "" + itemData.getAnchorId());
                                        intent.putExtra("INTENT_KEY_LIVE_TITLE", itemData.getName());
                                        intent.putExtra("INTENT_KEY_HEAD_IMG_URL", itemData.getImghead());
                                        intent.putExtra("RECEPTION", itemData.getReception());
                                        intent.putExtra("isSon", "");
                                        intent.putExtra("GUILD_ID", "" + itemData.getId());
                                        mContext.startActivity(intent);
                                    }

                                } else {
                                    if (type == 1) {
                                        // No one live and no course, with type 1: the sub-channel
                                        // opens in CHANNEL mode with the same id, room number and
                                        // display fields as the course case.
                                        Intent intent = new Intent(mContext, LiveActivity.class);
                                        intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);
                                        intent.putExtra("INTENT_KEY_ID", "" + listCommonEntity.getData().getId());
                                        intent.putExtra("LIVE_ROOM_ID", listCommonEntity.getData().getGuildNumber());
                                        intent.putExtra("INTENT_KEY_LIVE_TITLE", listCommonEntity.getData().getName());
                                        intent.putExtra("INTENT_KEY_HEAD_IMG_URL", listCommonEntity.getData().getImghead());
                                        intent.putExtra("INTENT_KEY_CHANNEL_ID", LiveRoomManage.getInstance().getLiveInfo().getId());
                                        intent.putExtra("INTENT_KEY_CHANNEL_TYPE", itemData.getTypename());
                                        intent.putExtra("isSon", "" + listCommonEntity.getData().getId());
                                        intent.putExtra("GUILD_ID", "" + itemData.getId());
                                        mContext.startActivity(intent);
                                    } else {
                                        // This local LiveTypeEnum named type shadows the int
                                        // parameter type, so every use of type below refers to the
                                        // enum. Status 0 maps to CHANNEL, 1 to LIVE_GUEST, and 2
                                        // shows a toast and returns. Any other status leaves type
                                        // null. Only status 2 returns, so the Intent below is
                                        // built for every other status.
                                        LiveTypeEnum type = null;
                                        switch (itemData.getStatus()) {
                                            case 0:
                                                type = LiveTypeEnum.CHANNEL;
                                                break;
                                            case 1:
                                                type = LiveTypeEnum.LIVE_GUEST;
                                                break;
                                            case 2:
                                                XToastUtil.showError("该直播间已被封禁");
                                                return;
                                        }

                                        // When an unlisted status leaves type null, the comparison
                                        // below fails and the else branch runs. A status of 5, for
                                        // example, therefore sends the anchor's id and anchor
                                        // number, just as status 1 does.
                                        Intent intent = new Intent(mContext, LiveActivity.class);
                                        intent.putExtra("INTENT_KEY_LIVE_TYPE", type);
                                        if (type == LiveTypeEnum.CHANNEL) {
                                            intent.putExtra("INTENT_KEY_ID", itemData.getId());
                                            intent.putExtra("LIVE_ROOM_ID", itemData.getNumber());
                                        } else {
                                            intent.putExtra("INTENT_KEY_ID", itemData.getAnchorId());
                                            intent.putExtra("LIVE_ROOM_ID", itemData.getAnchorNumber());
                                        }
                                        // This uses the same type-code-to-label mapping as the
                                        // course branch for type 2, so the two copies must match
                                        // if the labels change.
                                        intent.putExtra("INTENT_KEY_CHANNEL_TYPE", itemData.getType().equals("1") ? "游戏频道" :
                                                itemData.getType().equals("2") ? "娱乐频道" :
                                                        itemData.getType().equals("3") ? "任务频道" :
                                                                itemData.getType().equals("4") ? "培训频道" : "其他频道");
                                        intent.putExtra("INTENT_KEY_ANCHOR_ID", "" + itemData.getAnchorId());
                                        intent.putExtra("INTENT_KEY_LIVE_TITLE", itemData.getName());
                                        intent.putExtra("INTENT_KEY_HEAD_IMG_URL", itemData.getImghead());
                                        intent.putExtra("RECEPTION", itemData.getReception());
                                        intent.putExtra("isSon", "");
                                        intent.putExtra("GUILD_ID", "" + itemData.getId());
                                        mContext.startActivity(intent);
                                    }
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
}
