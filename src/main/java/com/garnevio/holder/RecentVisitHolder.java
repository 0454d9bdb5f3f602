/*
 * Shows one recently visited channel as a list row: title, rounded cover, circular avatar, "ID:"
 * number, online count and a live-status tag that stays hidden when the entry has no guild id.
 * Tapping a row passes the entry's id to InToLiveUtils.V1IntoLive. isLive and check form a
 * two-step request chain. isLive asks the server for the account's live state and, depending on
 * that state and on type (1 for a sub-channel described by a CheckSonEntity, anything else for the
 * main channel), calls check, shows an error toast or offers a dialog to rejoin a class. check
 * then queries the target room and starts LiveActivity with extras for a guest view, a lecture or
 * a plain channel, reading itemData from whatever entry is bound when the response arrives.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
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
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.ChannelORLiveEntity;
import com.garnevio.entity.CheckSonEntity;
import com.garnevio.entity.MyORLiveEntity;
import com.garnevio.entity.RecentVistEntity;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.channel.live.LiveActivity;
import com.garnevio.utils.InToLiveUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//最近浏览列表holder
public class RecentVisitHolder extends IViewHolder implements View.OnClickListener {

    protected View rootView;

    /**
     * Each row gets the inner ViewHolder, tied to the adapter that owns the list.
     */
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    private void initView(View view) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Layout inflated for every row; the ids looked up in ViewHolder.initView must exist in it.
     */
    @Override
    public int getLayout() {
        return R.layout.holder_recent_vist_list;
    }


    /**
     * Binds a RecentVistEntity and owns the request chain. itemData and mContext come from
     * XViewHolder and are read again inside the async callbacks.
     */
    public class ViewHolder extends XViewHolder<RecentVistEntity> {

        protected ImageView ivCover;
        protected TextView tvLable;
        protected ImageView imgHead;
        protected TextView tvId;
        protected TextView tv_name;
        private TextView tv_num;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            ivCover = (ImageView) view.findViewById(R.id.iv_cover);
            tvLable = (TextView) view.findViewById(R.id.tv_lable);
            imgHead = (ImageView) view.findViewById(R.id.img_head);
            tvId = (TextView) view.findViewById(R.id.tv_id);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_num = (TextView) view.findViewById(R.id.tv_num);

        }

        @Override
        protected void onBindData(RecentVistEntity data) {


            tv_name.setText(data.getTitle());
            // The last argument is 4dp converted to pixels for the screen density, e.g. 8px at
            // density 2.0; color_hint is passed along with it.
            X.image().loadRoundImage(mContext, data.getImg(), ivCover, R.color.color_hint, XScreenUtils.dip2px(mContext, 4));
            X.image().loadCircleImage(mContext, data.getImgPath(), imgHead);
            tvId.setText("ID:" + data.getNumber());
            // Online count followed by the character for people, e.g. 12 gives "12人".
            tv_num.setText(data.getOnlineNum() + "人");
            // Online value 0 shows the "未直播" (not live) tag on black; any other value, not only 1,
            // shows "直播中" (live) on orange.
            if (data.getOnline() == 0) {
                tvLable.setVisibility(View.VISIBLE);
                tvLable.setText("未直播");
                tvLable.setBackground(mContext.getResources().getDrawable(R.drawable.bg_channel_tag_black));
                tvLable.setTextColor(mContext.getResources().getColor(R.color.color_white));
            } else {

                tvLable.setVisibility(View.VISIBLE);
                tvLable.setText("直播中");
                tvLable.setBackground(mContext.getResources().getDrawable(R.drawable.bg_channel_tag_orange));
                tvLable.setTextColor(mContext.getResources().getColor(R.color.color_white));
            }

            // Runs after the status block and overrides its visibility: a null or empty guild id
            // hides the tag. Otherwise the tag shows and the title set above is replaced by the
            // entry's name. Moving this block earlier would let the status block make the tag
            // visible again.
            if(TextUtils.isEmpty(data.getGuildId())){
                tvLable.setVisibility(View.GONE);
            }else{
                tvLable.setVisibility(View.VISIBLE);
                tv_name.setText(data.getName());
            }
        }

        @Override
        public void onClick(View v) {
            // The id becomes a string by concatenation; every other argument is a fixed value.
            InToLiveUtils.V1IntoLive(mContext, itemData.getId()+"", "", "0", "0", "", false, false, false);
        }


        /**
         * type 1 means entering the sub-channel in entity, and entity must then be non-null; any
         * other type targets the main channel, and entity is not read on those paths. The
         * response's isLive value picks the branch: 0 means free, 1 means live, 2 means live with
         * a source that decides between a dialog and the same checks as 1.
         */
        public void isLive(int type, CommonEntity<CheckSonEntity> entity) {
            BaseApi.request(BaseApi.createApi(ApiChannel.class).isLive(), new Observer<CommonEntity<MyORLiveEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<MyORLiveEntity> entity1) {

                    // Account not live: go straight to check. The sub-channel id is the sonId for
                    // type 1; the main channel uses "".
                    if (entity1.getData().isLive() == 0) {
                        if(type == 1){
                            check(1, entity, itemData.getId() + "", entity.getData().getId() + "");
                        }else{
                            check(2, null, itemData.getId() + "", "");
                        }

                    } else if (entity1.getData().isLive() == 1) {
                        // Already live: entry is allowed only into the room the account is live
                        // in. That means the same guild and, for type 1, the same channel id; for
                        // the main channel, the live channel must be flagged as main with "1".
                        if(type == 1){
                            if(entity1.getData().getGuildId().equals(itemData.getId()) && entity1.getData().getChannelId().equals(entity.getData().getId() + "")){
                                check(1, entity, itemData.getId() + "", entity.getData().getId() + "");
                            }else{
                                // Any other target is refused with a toast and no request is made.
                                XToastUtil.showError("该账号正在直播,无法进入其他频道");
                            }
                        }else{
                            if(entity1.getData().getGuildId().equals(itemData.getId()) && entity1.getData().getIsMainChannel().equals("1")){
                                check(2, null, itemData.getId() + "", "");
                            }else{
                                XToastUtil.showError("该账号正在直播,无法进入其他频道");
                            }
                        }
                    } else if (entity1.getData().isLive() == 2) {
                        // State 2 from an Android source offers to return to the class; other
                        // sources fall through to the same rules as state 1.
                        if(entity1.getData().getSource().equals("android")){
                            TipsDialog tipsDialog = new TipsDialog(mContext);
                            // Cancel only dismisses. Confirm opens LiveActivity as a channel with
                            // isAttend 1, using the guild from this response rather than the
                            // tapped entry.
                            tipsDialog.showListener("提示", "当前账号正在开课,无法进入其他频道,是否进入课堂?", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                                @Override
                                public void cancelClick() {
                                    tipsDialog.dismiss();
                                }

                                @Override
                                public void sureClick() {
                                    tipsDialog.dismiss();
                                    Intent liveIntent = new Intent(mContext, LiveActivity.class);
                                    liveIntent.putExtra("isAttend", 1);
                                    liveIntent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);
                                    liveIntent.putExtra("GUILD_ID", entity1.getData().getGuildId());
                                    // isSon is only added when the response has a non-empty
                                    // channel id; otherwise the extra is absent.
                                    if (!TextUtils.isEmpty(entity1.getData().getChannelId()))
                                        liveIntent.putExtra("isSon", entity1.getData().getChannelId());
                                    liveIntent.putExtra("INTENT_KEY_LIVE_TITLE", "");
                                    liveIntent.putExtra("INTENT_KEY_HEAD_IMG_URL", "");
                                    mContext.startActivity(liveIntent);
                                }
                            });
                        }else{
                            // Same guild and channel comparison as state 1, repeated for
                            // non-Android sources.
                            if(type == 1){
                                if(entity1.getData().getGuildId().equals(itemData.getId()) && entity1.getData().getChannelId().equals(entity.getData().getId() + "")){
                                    check(1, entity, itemData.getId() + "", entity.getData().getId() + "");
                                }else{
                                    XToastUtil.showError("该账号正在直播,无法进入其他频道");
                                }
                            }else{
                                if(entity1.getData().getGuildId().equals(itemData.getId()) && entity1.getData().getIsMainChannel().equals("1")){
                                    check(2, null, itemData.getId() + "", "");
                                }else{
                                    XToastUtil.showError("该账号正在直播,无法进入其他频道");
                                }
                            }
                        }
                    }

                }

                // A failed request is dropped here: no toast, no navigation.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });

        }


        /**
         * roomId is the guild id and sonId the sub-channel id, or "" for the main channel. The
         * response is tested in order: live wins over course, and course wins over the plain
         * channel.
         */
        private void check(int type, CommonEntity<CheckSonEntity> entity, String roomId, String sonId) {
            BaseApi.request(BaseApi.createApi(ApiChannel.class).check(roomId, sonId), new Observer<CommonEntity<ChannelORLiveEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<ChannelORLiveEntity> entity1) {
                    // A room that is live opens as a guest view whatever type is, so entity is not
                    // read on this path.
                    if ((entity1.getData().isLive())) {
                        Intent intent = new Intent(mContext, LiveActivity.class);
                        intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.LIVE_GUEST);
                        // sonId fills both INTENT_KEY_ID and isSon, so both are "" when entering
                        // the main channel.
                        intent.putExtra("INTENT_KEY_ID", "" + sonId);
                        intent.putExtra("LIVE_ROOM_ID", entity1.getData().getRoomId());
                        intent.putExtra("INTENT_KEY_ANCHOR_ID", entity1.getData().getAnchorId());
                        intent.putExtra("INTENT_KEY_LIVE_TITLE", itemData.getTitle());
                        // Reads the channel id from LiveRoomManage's current live info, which must
                        // be set before this response arrives.
                        intent.putExtra("INTENT_KEY_CHANNEL_ID", LiveRoomManage.getInstance().getLiveInfo().getId());
                        intent.putExtra("INTENT_KEY_CHANNEL_TYPE", LiveTypeEnum.LIVE_GUEST);
                        intent.putExtra("isSon", "" + sonId);
                        intent.putExtra("GUILD_ID", "" + itemData.getId());
                        mContext.startActivity(intent);

                    } else if (entity1.getData().getIsCourse()) {
                        Intent intent = new Intent(mContext, LiveActivity.class);
                        // type 1 takes id, room number, name and head image from the sub-channel
                        // entity; the else branch uses the tapped entry.
                        if(type == 1){
                            intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.ATTEND_LECTURES);
                            intent.putExtra("ATTEND_ID", entity1.getData().getAttendId());
                            intent.putExtra("INTENT_KEY_ID", "" + entity.getData().getId());
                            intent.putExtra("LIVE_ROOM_ID", entity.getData().getGuildNumber());
                            intent.putExtra("INTENT_KEY_LIVE_TITLE", entity.getData().getName());
                            intent.putExtra("INTENT_KEY_HEAD_IMG_URL", entity.getData().getImghead());
                            intent.putExtra("INTENT_KEY_CHANNEL_ID", LiveRoomManage.getInstance().getLiveInfo().getId());
                            intent.putExtra("isSon", "" + entity.getData().getId());
                            intent.putExtra("GUILD_ID", "" + itemData.getId());
                            intent.putExtra("INTENT_KEY_CHANNEL_TYPE", "");
                            mContext.startActivity(intent);
                        }else{
                            // For the main channel, ids and title come from itemData; isSon is "",
                            // and no head image or channel-id extra is added.
                            intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.ATTEND_LECTURES);
                            intent.putExtra("ATTEND_ID", entity1.getData().getAttendId());
                            intent.putExtra("INTENT_KEY_ID", "" + itemData.getId());
                            intent.putExtra("LIVE_ROOM_ID", itemData.getNumber());
                            intent.putExtra("INTENT_KEY_LIVE_TITLE", itemData.getTitle());
                            intent.putExtra("GUILD_ID", "" + itemData.getId());
                            intent.putExtra("isSon", "");
                            intent.putExtra("INTENT_KEY_CHANNEL_TYPE", "");
                            mContext.startActivity(intent);
                        }

                    } else {
                        // Neither live nor a course: plain channel entry, with the same split
                        // between sub-channel and main channel as the lecture case.
                        Intent intent = new Intent(mContext, LiveActivity.class);
                        if(type == 1){
                            intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);
                            intent.putExtra("INTENT_KEY_ID", "" + entity.getData().getId());
                            intent.putExtra("LIVE_ROOM_ID", entity.getData().getGuildNumber());
                            intent.putExtra("INTENT_KEY_LIVE_TITLE", entity.getData().getName());
                            intent.putExtra("INTENT_KEY_HEAD_IMG_URL", entity.getData().getImghead());
                            intent.putExtra("INTENT_KEY_CHANNEL_ID", LiveRoomManage.getInstance().getLiveInfo().getId());
                            intent.putExtra("isSon", "" + entity.getData().getId());
                            intent.putExtra("GUILD_ID", "" + itemData.getId());
                            intent.putExtra("INTENT_KEY_CHANNEL_TYPE", "");
                            mContext.startActivity(intent);
                        }else{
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

                // Errors are ignored here as well, so a failed check leaves the user on the list.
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
