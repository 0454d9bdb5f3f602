/*
 * Binds rows of a live-room list (cover, anchor name, anchor number) and, on tap, starts entry
 * into the tapped room. The outer holder keeps a task string, set through setLookTimeTotask, and
 * its ViewHolder passes it into every entry call. A tap first asks the channel API about the
 * room's password, optionally collects one in a dialog, then lets InToLiveUtils.V1IntoLiveByTask
 * do the entry. isLive and checkIsLive form a second path: they check the account's own live
 * status, then confirm the room is still live before opening LiveActivity as a guest. Every
 * request goes through BaseApi.request with the context cast to XBaseActivity, so the context must
 * be one.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.ChannelORLiveEntity;
import com.garnevio.entity.CheckSonEntity;
import com.garnevio.entity.LiveListEntiy;
import com.garnevio.entity.MyORLiveEntity;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.channel.live.LiveActivity;
import com.garnevio.utils.InToLiveUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class LiveListHolder extends IViewHolder {


    /**
     * ViewHolder is an inner class, so every holder created here reads this value at tap time. Set
     * it before taps happen, or entries carry null.
     */
    private String lookTimeTotask;

    public String getLookTimeTotask() {
        return lookTimeTotask;
    }

    public void setLookTimeTotask(String lookTimeTotask) {
        this.lookTimeTotask = lookTimeTotask;
    }

    @Override
    public int getLayout() {
        return R.layout.holder_live_list;
    }

    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    public class ViewHolder extends XViewHolder<LiveListEntiy>{

        private ImageView mIvCover;
        private TextView mTvTitle;
        private TextView mTvId;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View v) {
            mIvCover = (ImageView)findViewById(R.id.iv_cover);
            mTvTitle = (TextView)findViewById(R.id.tv_title);
            mTvId = (TextView)findViewById(R.id.tv_id);
            ViewGroup.LayoutParams layoutParams = mIvCover.getLayoutParams();
            // Cover height is half the screen width minus 24dp. A 1080px screen at density 3 gives
            // 540 - 72 = 468px. This is done once in initView because it depends only on the
            // screen.
            layoutParams.height = XScreenUtils.getScreenWidth(mContext)/2- XScreenUtils.dip2px(mContext,24);
            mIvCover.setLayoutParams(layoutParams);
        }

        @Override
        protected void onBindData(LiveListEntiy entiy) {
            X.image().loadCenterImage(mContext,entiy.getLiveImg(),mIvCover);
            mTvTitle.setText(entiy.getAnchorName());
            mTvId.setText(entiy.getAnchorNumber());
        }

        /**
         * Calls isReceiveByGuildId with the user's uid and the guild id of the room held by
         * LiveRoomManage. On a response it opens LiveActivity as a CHANNEL room, using the
         * returned id, number, name and head image. The tapped item supplies only GUILD_ID.
         */
        private void findZpd(){
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).isReceiveByGuildId(UserInfoUtil.getUserInfo().getUid(), LiveRoomManage.getInstance().getLiveInfo().getGuildId()), new Observer<CommonEntity<CheckSonEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<CheckSonEntity> entity) {
                    Intent intent = new Intent(mContext, LiveActivity.class);
                    intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);
                    // isSon below gets the same returned id as INTENT_KEY_ID.
                    intent.putExtra("INTENT_KEY_ID", entity.getData().getId());
                    intent.putExtra("LIVE_ROOM_ID", entity.getData().getNumber());
                    intent.putExtra("INTENT_KEY_LIVE_TITLE", entity.getData().getName());
                    intent.putExtra("INTENT_KEY_HEAD_IMG_URL", entity.getData().getImghead());
                    intent.putExtra("INTENT_KEY_CHANNEL_ID", LiveRoomManage.getInstance().getLiveInfo().getId());
                    intent.putExtra("isSon", entity.getData().getId());
                    intent.putExtra("GUILD_ID", itemData.getGuildId());
                    mContext.startActivity(intent);
                }

                // Failures open nothing and show nothing to the user.
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {

                }
            });
        }

        @Override
        public void onClick(View v) {
            // Guild and channel ids go out as strings built by concatenation. A loading dialog
            // from CustomDialogUtil is passed as the last argument of BaseApi.request.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).checkChannelPwd(""+itemData.getGuildId(),""+itemData.getChannelId()), new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Object> entity) {
                    // Any non-null data is taken as a password requirement, and the dialog's
                    // callback enters with the typed password. Otherwise entry is made at once
                    // with an empty password. Both calls pass the same fixed "1", "0" and three
                    // false flags.
                    if (entity != null && entity.getData() != null) {
                        DialogUtils.psd(mContext, new DialogUtilsOld.onPwdCheck() {
                            @Override
                            public void onCheckPwd(String pwd) {
                                InToLiveUtils.V1IntoLiveByTask(lookTimeTotask,mContext,""+itemData.getGuildId(),""+itemData.getChannelId(), "1", "0", pwd,false,false,false);
                            }
                        }).show();
                    }else {
                        InToLiveUtils.V1IntoLiveByTask(lookTimeTotask,mContext,""+itemData.getGuildId(),""+itemData.getChannelId(), "1", "0","",false,false,false);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            },CustomDialogUtil.showLoadDialog(mContext,""));
        }

        /**
         * Checks the account's own live status first. A value of 0 goes straight to checkIsLive. A
         * value of 1 allows entry only into the guild and channel the account is live in, and any
         * other room gets an error toast instead. Values other than 0 and 1 lead to no action.
         */
        public void isLive(){
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).isLive(), new Observer<CommonEntity<MyORLiveEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<MyORLiveEntity> entity) {
                    if (entity.getData().isLive()==0){
                        checkIsLive();
                    }else if (entity.getData().isLive()==1){
                        // Ids are compared as strings: a response with guildId "12" and channelId
                        // "0" matches an item with guild 12 and channel 0.
                        if (entity.getData().getGuildId().equals(""+itemData.getGuildId())&&entity.getData().getChannelId().equals(""+itemData.getChannelId())){
                            checkIsLive();
                        }else {
                            XToastUtil.showError("当前账号正在直播,无法进入其他直播间");
                        }
                    }else {
                        entity.getData().isLive();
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

        public void checkIsLive(){
            // A channel id of 0 is sent as an empty string, so the request carries only the guild
            // id.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).check(""+itemData.getGuildId(), itemData.getChannelId()==0?"":""+itemData.getChannelId()), new Observer<CommonEntity<ChannelORLiveEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<ChannelORLiveEntity> entity) {
                    // When the room is live, LiveActivity opens as LIVE_GUEST with every extra
                    // taken from the tapped item and ids turned into strings.
                    if (entity.getData().isLive()){
                        Intent intent = new Intent(mContext, LiveActivity.class);
                        intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.LIVE_GUEST);
                        intent.putExtra("INTENT_KEY_ID", itemData.getChannelId()+"");
                        intent.putExtra("LIVE_ROOM_ID", itemData.getAnchorNumber()+"");
                        intent.putExtra("INTENT_KEY_ANCHOR_ID", itemData.getAnchorId()+"");
                        intent.putExtra("INTENT_KEY_LIVE_TITLE", itemData.getAnchorName());
                        intent.putExtra("INTENT_KEY_HEAD_IMG_URL", itemData.getLiveImg());
                        intent.putExtra("INTENT_KEY_CHANNEL_ID", itemData.getChannelId()+"");
                        intent.putExtra("GUILD_ID", itemData.getGuildId()+"");
                        // isSon carries the channel id only when it is nonzero, else an empty
                        // string, matching how the check request treats 0.
                        if (itemData.getChannelId()!=0){
                            intent.putExtra("isSon", itemData.getChannelId()+"");
                        }else {
                            intent.putExtra("isSon", "");
                        }
                       mContext.startActivity(intent);
                    }else {
                        // When the room is closed, an error toast shows and the plain string
                        // "live_stop_error" is posted, so String subscribers on the default
                        // EventBus can react.
                        XToastUtil.showError("对不起，该直播间已经关闭");
                        EventBus.getDefault().post("live_stop_error");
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
