/*
 * Shows recently visited channels (RecentVistEntity) as list rows with an avatar, title, number, a
 * level badge and styling for the liang number. Tapping a row enters the channel through
 * InToLiveUtils.V1IntoLive. The ViewHolder also has a two-step server chain. isLive asks whether
 * the current account is already broadcasting and decides whether entry may go on. check then asks
 * about the target channel and opens LiveActivity in guest, lecture or plain channel mode. Both
 * requests ignore errors, so a failed call leaves the screen unchanged.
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
import com.elvatra.mvpframework.enumerate.SexEnum;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XScreenUtils;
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
import com.garnevio.entity.MyORLiveEntity;
import com.garnevio.entity.RecentVistEntity;
import com.garnevio.enumerate.LevelArrayUtil;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.channel.live.LiveActivity;
import com.garnevio.utils.InToLiveUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The outer class's onClick is empty; row taps are handled by ViewHolder.onClick.
 */
public class LastChannelHolder extends IViewHolder implements View.OnClickListener {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_my_chanl_list;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Package-private, so only code in this package can refer to the row type directly.
     */
    class ViewHolder extends XViewHolder<RecentVistEntity> {

        protected TextView tvName;
        protected ImageView imgHead;
        private ImageView level_img;
        private ImageView liang_img;
        private TextView liang_number;
        private RelativeLayout liang_rl;


        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            imgHead = (ImageView) view.findViewById(R.id.head_img);
            tvName = (TextView) view.findViewById(R.id.name_tv);
            level_img = (ImageView) view.findViewById(R.id.level_img);
            liang_img = (ImageView) view.findViewById(R.id.liang_img);
            liang_number = (TextView) view.findViewById(R.id.liang_number);
            liang_rl = (RelativeLayout) view.findViewById(R.id.lianghao_rl);

        }

        @Override
        protected void onBindData(RecentVistEntity entity) {
            // Draws the avatar with corners of 4 dp, converted to pixels for the current screen,
            // and R.color.color_hint as the colour resource.
            X.image().loadRoundImage(mContext,entity.getImg(), imgHead, R.color.color_hint, XScreenUtils.dip2px(mContext, 4));
            liang_number.setText(entity.getNumber());

            tvName.setText(entity.getTitle());
            // A roleType of 10 hides the badge. Any other role looks up its badge by roleType,
            // with 0 as the second argument when the logged-in user (not the visited channel) is a
            // man and 1 otherwise.
            if (entity.getRoleType()!=10){
                level_img.setVisibility(View.VISIBLE);
                if (UserInfoUtil.getUserInfo().getSex() == SexEnum.MAN) {
                    LevelArrayUtil.LevelEntity level = levelArrayUtil.getLevel(entity.getRoleType(), 0);
                    level_img.setBackgroundResource(level.getBg());
                }else{
                LevelArrayUtil.LevelEntity level = levelArrayUtil.getLevel(entity.getRoleType(), 1);
                level_img.setBackgroundResource(level.getBg());
                }
            }else{
                level_img.setVisibility(View.GONE);
            }
            // A liangNumber of 0 gets grey text, the ID icon and a white background. Otherwise the
            // row gets orange text and the liang icon. The else branch never sets liang_rl's
            // background, so a recycled row keeps whatever was set on it before.
            if(entity.getLiangNumber()==0){
                liang_number.setTextColor(Color.parseColor("#A9A9A9"));
                liang_img.setBackgroundResource(R.drawable.wdpd_icon_id);
                liang_img.setVisibility(View.VISIBLE);
                liang_rl.setBackgroundColor(Color.WHITE);
            }else{
                liang_number.setTextColor(Color.parseColor("#F7822B"));
                liang_img.setVisibility(View.VISIBLE);
                liang_img.setBackgroundResource(R.mipmap.pd_icon_liang);
            }
        }

        /**
         * Each holder gets its own instance, and onBindData reads it for every badge lookup.
         */
        LevelArrayUtil levelArrayUtil = new LevelArrayUtil();


        @Override
        public void onClick(View v) {
            // Enters the channel by its id turned into a string. The other arguments are the same
            // fixed values for every row.
            InToLiveUtils.V1IntoLive(mContext,itemData.getId()+"","","0","0","",false,false,false);
        }
        /**
         * A type of 1 enters the sub-channel carried in listCommonEntity; any other type enters
         * the main channel and passes null. The server status decides what happens. Status 0 goes
         * straight to check. Status 1 goes on only if the current broadcast is in this same guild
         * and channel. Status 2 with source "android" offers to rejoin the class instead. Any
         * other status does nothing.
         */
        public void isLive(int type, CommonEntity<CheckSonEntity> listCommonEntity){
            BaseApi.request(BaseApi.createApi(ApiChannel.class).isLive(), new Observer<CommonEntity<MyORLiveEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<MyORLiveEntity> channelORLiveEntityCommonEntity) {
                    if (channelORLiveEntityCommonEntity.getData().isLive() == 0) {
                        if (type == 1) {
                            check(1, listCommonEntity, itemData.getId() + "", listCommonEntity.getData().getId() + "");
                        } else {
                            check(2, null, itemData.getId() + "", "");
                        }
                    }else if(channelORLiveEntityCommonEntity.getData().isLive() == 1){
                        if (type == 1) {
                            // Both the guild and the sub-channel id must match the current
                            // broadcast. If either differs, an error toast is shown and entry
                            // stops.
                            if (!channelORLiveEntityCommonEntity.getData().getGuildId().equals(itemData.getId()) || !channelORLiveEntityCommonEntity.getData().getChannelId().equals("" + listCommonEntity.getData().getId())) {
                                XToastUtil.showError("该账号正在直播,无法进入其他频道");
                                return;
                            } else {
                                check(1, listCommonEntity, itemData.getId() + "", listCommonEntity.getData().getId() + "");
                            }
                        } else {
                            // For the main channel, the broadcast must be in this guild and be
                            // flagged as the main channel with "1"; otherwise an error toast is
                            // shown and entry stops.
                            if (!channelORLiveEntityCommonEntity.getData().getGuildId().equals(itemData.getId()) || !channelORLiveEntityCommonEntity.getData().getIsMainChannel().equals("1")) {
                                XToastUtil.showError("该账号正在直播,无法进入其他频道");
                                return;
                            } else
                                check(2, null, itemData.getId() + "", "");
                        }
                    }else if (channelORLiveEntityCommonEntity.getData().isLive() == 2) {
                        // Only a broadcast whose source is "android" triggers the dialog. Any
                        // other source falls through to check, just as if the account were not
                        // live.
                        if (channelORLiveEntityCommonEntity.getData().getSource().equals("android")){
                            TipsDialog tipsDialog = new TipsDialog(mContext);
                            // Cancel only dismisses the dialog. Confirm dismisses it and reopens
                            // the running session in CHANNEL mode, using the guild and channel ids
                            // returned by the server.
                            tipsDialog.showListener("提示", "当前账号正在开课,无法进入其他频道,是否进入课堂?", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                                @Override
                                public void cancelClick() {
                                    tipsDialog.dismiss();
                                }

                                @Override
                                public void sureClick() {
                                    tipsDialog.dismiss();
                                    Intent intent = new Intent(mContext, LiveActivity.class);
                                    intent.putExtra("isAttend",1);
                                    intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);
                                    intent.putExtra("GUILD_ID", channelORLiveEntityCommonEntity.getData().getGuildId());
                                    // When the channel id is empty, isSon is left out entirely
                                    // rather than sent as an empty string.
                                    if (!TextUtils.isEmpty(channelORLiveEntityCommonEntity.getData().getChannelId())) {
                                        intent.putExtra("isSon", channelORLiveEntityCommonEntity.getData().getChannelId());
                                    }
                                    intent.putExtra("INTENT_KEY_LIVE_TITLE","");
                                    intent.putExtra("INTENT_KEY_HEAD_IMG_URL","");
                                    mContext.startActivity(intent);
                                }
                            });
                        }else {
                            if (type == 1) {
                                check(1, listCommonEntity, itemData.getId() + "", listCommonEntity.getData().getId() + "");
                            } else {
                                check(2, null, itemData.getId() + "", "");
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
         * Sends the guild id s and sonChannelId, which is empty for the main channel, to the
         * server and opens LiveActivity from the reply. If the channel is live it opens in
         * LIVE_GUEST mode; else if a course is running it opens in ATTEND_LECTURES mode; otherwise
         * it opens in CHANNEL mode. In the last two cases, type 1 takes ids, name and head image
         * from listCommonEntity, which must then be non-null, and any other type takes them from
         * itemData.
         */
        private void check(int type, CommonEntity<CheckSonEntity> listCommonEntity, String s, String sonChannelId) {
            BaseApi.request(BaseApi.createApi(ApiChannel.class).check(s, sonChannelId), new Observer<CommonEntity<ChannelORLiveEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<ChannelORLiveEntity> entity) {
                    // For a live channel, INTENT_KEY_ID and isSon both carry sonChannelId, which
                    // is "" when entering the main channel.
                    if (entity.getData().isLive()) {
                        Intent intent = new Intent(mContext, LiveActivity.class);
                        intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.LIVE_GUEST);
                        intent.putExtra("INTENT_KEY_ID", "" + sonChannelId);
                        intent.putExtra("LIVE_ROOM_ID", entity.getData().getRoomId());
                        intent.putExtra("INTENT_KEY_ANCHOR_ID", entity.getData().getAnchorId());
                        intent.putExtra("INTENT_KEY_LIVE_TITLE", itemData.getTitle());
                        // Reads the channel id from the LiveRoomManage singleton's current live
                        // info, which must be non-null here because it is dereferenced.
                        intent.putExtra("INTENT_KEY_CHANNEL_ID", LiveRoomManage.getInstance().getLiveInfo().getId());
                        intent.putExtra("INTENT_KEY_CHANNEL_TYPE", LiveTypeEnum.LIVE_GUEST);
                        intent.putExtra("isSon", "" + sonChannelId);
                        intent.putExtra("GUILD_ID", "" + itemData.getId());
                        mContext.startActivity(intent);
                    } else {
                        if (entity.getData().getIsCourse()) {
                            Intent intent = new Intent(mContext, LiveActivity.class);
                            if (type == 1) {
                                intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.ATTEND_LECTURES);
                                intent.putExtra("ATTEND_ID", entity.getData().getAttendId());
                                // Lecture entry into a sub-channel uses childChannelId for both
                                // INTENT_KEY_ID and isSon, whereas the plain channel branch uses
                                // the sub-channel's getId.
                                intent.putExtra("INTENT_KEY_ID", "" + listCommonEntity.getData().getChildChannelId());
                                intent.putExtra("LIVE_ROOM_ID", listCommonEntity.getData().getGuildNumber());
                                intent.putExtra("INTENT_KEY_LIVE_TITLE", listCommonEntity.getData().getName());
                                intent.putExtra("INTENT_KEY_HEAD_IMG_URL", listCommonEntity.getData().getImghead());
                                intent.putExtra("INTENT_KEY_CHANNEL_ID", LiveRoomManage.getInstance().getLiveInfo().getId());
                                intent.putExtra("isSon", "" + listCommonEntity.getData().getChildChannelId());
                                intent.putExtra("GUILD_ID", "" + itemData.getId());
                                intent.putExtra("INTENT_KEY_CHANNEL_TYPE", "");
                                mContext.startActivity(intent);
                            } else {
                                // Lecture entry into the main channel sends neither a head image
                                // URL nor INTENT_KEY_CHANNEL_ID.
                                intent.putExtra("ATTEND_ID", entity.getData().getAttendId());
                                intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.ATTEND_LECTURES);
                                intent.putExtra("INTENT_KEY_ID", "" + itemData.getId());
                                intent.putExtra("LIVE_ROOM_ID", itemData.getNumber());
                                intent.putExtra("INTENT_KEY_LIVE_TITLE", itemData.getTitle());
                                intent.putExtra("GUILD_ID", "" + itemData.getId());
                                intent.putExtra("isSon", "");
                                intent.putExtra("INTENT_KEY_CHANNEL_TYPE", "");
                                mContext.startActivity(intent);
                            }

                        } else {
                            Intent intent = new Intent(mContext, LiveActivity.class);
                            if (type == 1) {
                                intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);
                                intent.putExtra("INTENT_KEY_ID", "" + listCommonEntity.getData().getId());
                                intent.putExtra("LIVE_ROOM_ID", listCommonEntity.getData().getGuildNumber());
                                intent.putExtra("INTENT_KEY_LIVE_TITLE", listCommonEntity.getData().getName());
                                intent.putExtra("INTENT_KEY_HEAD_IMG_URL", listCommonEntity.getData().getImghead());
                                intent.putExtra("INTENT_KEY_CHANNEL_ID", LiveRoomManage.getInstance().getLiveInfo().getId());
                                intent.putExtra("isSon", "" + listCommonEntity.getData().getId());
                                intent.putExtra("GUILD_ID", "" + itemData.getId());
                                intent.putExtra("INTENT_KEY_CHANNEL_TYPE", "");
                                mContext.startActivity(intent);
                            } else {
                                intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);
                                intent.putExtra("INTENT_KEY_ID", "" + itemData.getId());
                                intent.putExtra("LIVE_ROOM_ID", itemData.getNumber());
                                intent.putExtra("INTENT_KEY_LIVE_TITLE", itemData.getTitle());
                                intent.putExtra("GUILD_ID", "" + itemData.getId());
                                intent.putExtra("isSon", "");
                                intent.putExtra("INTENT_KEY_CHANNEL_TYPE", "");
                                mContext.startActivity(intent);
                            }
                        }
                    }
                }

                // Left empty, so a failed check request opens nothing and shows no message.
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
