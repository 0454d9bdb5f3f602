/*
 * Renders one channel card in a recycler list and, on tap, either enters that channel or returns
 * it to the calling screen. ChannelListHolder is the factory the adapter uses: it supplies the
 * layout and creates inner ViewHolders, and its type field, read by every holder it creates, picks
 * what a tap does. onBindData fills the cover, badge, title, number and heat from a ChannelEntity.
 * A second entry path chains three requests: findZpd asks isReceiveByGuildId for the current user
 * and this item, isLive reads the user's own live or class state, and check asks the server about
 * the target channel before building a LiveActivity intent.
 */
package com.garnevio.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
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
import com.garnevio.R;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.ChannelORLiveEntity;
import com.garnevio.entity.CheckSonEntity;
import com.garnevio.entity.MyORLiveEntity;
import com.garnevio.entity.channel.ChannelEntity;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.channel.live.LiveActivity;
import com.garnevio.utils.InToLiveUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class ChannelListHolder extends IViewHolder {

    /**
     * Tap mode read by every ViewHolder in onClick. 0, the default, enters the channel, and any
     * other value returns the selection to the opening activity. Set it before items can be
     * tapped.
     */
    private int type = 0;
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Called by the adapter for each new holder. ViewHolder is an inner, non-static class, so each
     * holder reads this instance's type field.
     */
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_channel_list;
    }

    /**
     * Binds one ChannelEntity (itemData) and handles taps and the entry request chain for it.
     */
    public class ViewHolder extends XViewHolder<ChannelEntity> {

        private ImageView mIvCover;
        private TextView mTvLable;
        private TextView mTvTitle;
        private TextView mTvId;
        /**
         * Set from findZpd's response. isLive and check read the same data through their
         * listCommonEntity argument instead.
         */
        CheckSonEntity checkSonEntity;
        private TextView tv_firenum;
        private TextView tv_address;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            mIvCover = findViewById(R.id.iv_cover);
            mTvLable = findViewById(R.id.tv_lable);
            mTvTitle = findViewById(R.id.tv_title);
            mTvId = findViewById(R.id.tv_id);
            tv_firenum = findViewById(R.id.tv_firenum);
            tv_address = findViewById(R.id.tv_address);

            // Cover height is half the screen width less 10dp. For example, a 1080px screen at
            // density 3 gives 540 - 30 = 510px. The width fills the parent.
            ViewGroup.LayoutParams layoutParams = mIvCover.getLayoutParams();
            layoutParams.height = XScreenUtils.getScreenWidth(mContext) / 2 - XScreenUtils.dip2px(mContext, 10);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mIvCover.setLayoutParams(layoutParams);
        }


        @Override
        public void onClick(View v) {
            // This is the holder field, not the type parameter that isLive and check declare.
            if (type == 0) {
                // Mode 0 goes straight through InToLiveUtils with only the item id; the request
                // chain below is not used on this path.
                InToLiveUtils.V1IntoLive(mContext,itemData.getId(),"","0","0","",false,false,false);
            }else{
                // Any other mode treats the list as a picker: the caller gets result code 101 with
                // id, name and number, and this screen closes. mContext must be an Activity, or
                // the cast throws ClassCastException.
                Intent intent = new Intent();
                intent.putExtra("id", itemData.getId());
                intent.putExtra("name", itemData.getName());
                intent.putExtra("number", itemData.getNumber());
                ((Activity) mContext).setResult(101, intent);
                ((Activity) mContext).finish();
            }
        }

        /**
         * Starts the entry chain, showing a loading dialog while it asks about the current user's
         * uid and this item's id. mContext must be an XBaseActivity. onError is empty, so a failed
         * request ends the chain without a message.
         */
        private void findZpd() {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                    .isReceiveByGuildId(UserInfoUtil.getUserInfo().getUid(), itemData.getId()), new Observer<CommonEntity<CheckSonEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<CheckSonEntity> listCommonEntity) {
                    checkSonEntity = listCommonEntity.getData();
                   // Posts a fixed string event on the default EventBus before any branching, so
                   // subscribers get it whatever the later steps do.
                   EventBus.getDefault().post("完全离开频道");

                    // Non-null data means a sub-channel applies, so mode 1 carries its id down the
                    // chain. Null data gives mode 2, which targets the item's main channel.
                    if (checkSonEntity != null) {
                        isLive(1, listCommonEntity);
                    } else {
                        isLive(2, listCommonEntity);
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {

                }
            }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
        }

        /**
         * The type parameter shadows the holder field: 1 means findZpd found a sub-channel and 2
         * means it did not. check is called only when the user is free or already in the same
         * room; otherwise an error toast shows. Status values other than 0, 1 and 2 do nothing.
         */
        private void isLive(int type, CommonEntity<CheckSonEntity> listCommonEntity) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                    .isLive(), new Observer<CommonEntity<MyORLiveEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<MyORLiveEntity> channelORLiveEntityCommonEntity) {

                    // Status 0, not live: check the target, passing the sub-channel id in mode 1
                    // or an empty string in mode 2.
                    if (channelORLiveEntityCommonEntity.getData().isLive() == 0) {
                        if (type == 1) {
                            check(1, listCommonEntity, itemData.getId() + "", listCommonEntity.getData().getId() + "");
                        } else {
                            check(2, listCommonEntity, itemData.getId() + "", "");
                        }
                    } else if (channelORLiveEntityCommonEntity.getData().isLive() == 1) {//直播中
                        // While live, entry is allowed only into the room the user is already in.
                        // In mode 2 the guild must be this item and isMainChannel must be "1".
                        if (type == 2) {
                            if (channelORLiveEntityCommonEntity.getData().getGuildId().equals(itemData.getId()) && channelORLiveEntityCommonEntity.getData().getIsMainChannel().equals("1")) {
                                check(2, listCommonEntity, itemData.getId() + "", "");

                            } else {
                                XToastUtil.showError("当前账号正在直播,无法进入其他频道");
                            }
                        } else {
                            // In mode 1 the guild must be this item, and the channel id must equal
                            // the sub-channel id compared as strings.
                            if (channelORLiveEntityCommonEntity.getData().getGuildId().equals(itemData.getId()) && channelORLiveEntityCommonEntity.getData().getChannelId().equals(listCommonEntity.getData().getId() + "")) {
                                check(1, listCommonEntity, itemData.getId() + "", listCommonEntity.getData().getId() + "");

                            } else {
                                XToastUtil.showError("当前账号正在直播,无法进入其他频道");
                            }
                        }


                    } else if (channelORLiveEntityCommonEntity.getData().isLive() == 2) {//上课中
                        // A class started from source "android" gets a dialog offering to return
                        // to that class instead of checking the target. Other sources follow the
                        // same same-room rule as the live case, with class wording in the toasts.
                        if (channelORLiveEntityCommonEntity.getData().getSource().equals("android")) {
                            TipsDialog tipsDialog = new TipsDialog(mContext);
                            tipsDialog.showListener("提示", "当前账号正在开课,无法进入其他频道,是否进入课堂?", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                                @Override
                                public void cancelClick() {
                                    tipsDialog.dismiss();
                                }

                                @Override
                                public void sureClick() {
                                    tipsDialog.dismiss();
                                    // Confirm opens LiveActivity in CHANNEL mode for the class's
                                    // guild, flagged with isAttend 1. isSon is added only when the
                                    // class has a non-empty channel id.
                                    Intent intent = new Intent(mContext, LiveActivity.class);
                                    intent.putExtra("isAttend", 1);
                                    intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);
                                    intent.putExtra("GUILD_ID", channelORLiveEntityCommonEntity.getData().getGuildId());
                                    if (!TextUtils.isEmpty(channelORLiveEntityCommonEntity.getData().getChannelId())) {
                                        intent.putExtra("isSon", channelORLiveEntityCommonEntity.getData().getChannelId());
                                    }
                                    intent.putExtra("INTENT_KEY_LIVE_TITLE", "");
                                    intent.putExtra("INTENT_KEY_HEAD_IMG_URL", "");
                                    mContext.startActivity(intent);
                                }
                            });

                        } else {
                            if (type == 2) {
                                if (channelORLiveEntityCommonEntity.getData().getGuildId().equals(itemData.getId()) && channelORLiveEntityCommonEntity.getData().getIsMainChannel().equals("1")) {
                                    check(2, listCommonEntity, itemData.getId() + "", "");
                                } else {
                                    XToastUtil.showError("当前账号正在上课,无法进入其他频道");
                                }
                            } else {
                                if (channelORLiveEntityCommonEntity.getData().getGuildId().equals(itemData.getId()) && channelORLiveEntityCommonEntity.getData().getChannelId().equals(listCommonEntity.getData().getId() + "")) {
                                    check(1, listCommonEntity, itemData.getId() + "", listCommonEntity.getData().getId() + "");

                                } else {
                                    XToastUtil.showError("当前账号正在上课,无法进入其他频道");
                                }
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
         * Asks the server about channelId and sonChannelId (empty for the main channel), then
         * launches LiveActivity: LIVE_GUEST when the channel is live, ATTEND_LECTURES when a
         * course runs, otherwise CHANNEL or a mode chosen by item status. Unlike the earlier steps
         * it passes no activity and shows no loading dialog. Errors are ignored.
         */
        private void check(int type, CommonEntity<CheckSonEntity> listCommonEntity, String channelId, String sonChannelId) {

            BaseApi.request(BaseApi.createApi(ApiChannel.class).check(channelId, sonChannelId), new Observer<CommonEntity<ChannelORLiveEntity>>() {


                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<ChannelORLiveEntity> channelORLiveEntityCommonEntity) {
                    // Live: join as a guest. Title and avatar come from the sub-channel in mode 1
                    // and from the list item in mode 2. INTENT_KEY_CHANNEL_ID comes from the
                    // shared LiveRoomManage singleton, not from this item.
                    if (channelORLiveEntityCommonEntity.getData().isLive()) {

                        Intent intent = new Intent(mContext, LiveActivity.class);
                        intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.LIVE_GUEST);
                        intent.putExtra("INTENT_KEY_ID", sonChannelId + "");
                        intent.putExtra("LIVE_ROOM_ID", channelORLiveEntityCommonEntity.getData().getRoomId());
                        intent.putExtra("INTENT_KEY_ANCHOR_ID", channelORLiveEntityCommonEntity.getData().getAnchorId());
                        intent.putExtra("INTENT_KEY_LIVE_TITLE", type == 1 ? listCommonEntity.getData().getName() : itemData.getName());
                        intent.putExtra("INTENT_KEY_HEAD_IMG_URL", type == 1 ? listCommonEntity.getData().getImghead() : itemData.getImghead());
                        intent.putExtra("INTENT_KEY_CHANNEL_ID", LiveRoomManage.getInstance().getLiveInfo().getId());
                        intent.putExtra("INTENT_KEY_CHANNEL_TYPE", itemData.getTypename());
                        intent.putExtra("isSon", sonChannelId + "");
                        intent.putExtra("GUILD_ID", itemData.getId() + "");
                        mContext.startActivity(intent);
                    } else {
                        // Course running. Mode 1 targets the sub-channel and uses its guild number
                        // as the room id.
                        if (channelORLiveEntityCommonEntity.getData().getIsCourse()) {
                            if (type == 1) {
                                Intent intent = new Intent(mContext, LiveActivity.class);
                                intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.ATTEND_LECTURES);
                                intent.putExtra("INTENT_KEY_ID", listCommonEntity.getData().getId() + "");
                                intent.putExtra("LIVE_ROOM_ID", listCommonEntity.getData().getGuildNumber());
                                intent.putExtra("ATTEND_ID", channelORLiveEntityCommonEntity.getData().getAttendId());
                                intent.putExtra("INTENT_KEY_LIVE_TITLE", listCommonEntity.getData().getName());
                                intent.putExtra("INTENT_KEY_HEAD_IMG_URL", listCommonEntity.getData().getImghead());
                                intent.putExtra("INTENT_KEY_CHANNEL_ID", LiveRoomManage.getInstance().getLiveInfo().getId());
                                intent.putExtra("INTENT_KEY_CHANNEL_TYPE", itemData.getTypename());
                                intent.putExtra("isSon", listCommonEntity.getData().getId() + "");
                                intent.putExtra("GUILD_ID", itemData.getId() + "");
                                mContext.startActivity(intent);
                            } else {
                                // Mode 2 targets the item itself. INTENT_KEY_ID is put twice and
                                // Intent keeps the last value, so LiveActivity receives the anchor
                                // id as a string, not the item id.
                                Intent intent = new Intent(mContext, LiveActivity.class);
                                intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.ATTEND_LECTURES);
                                intent.putExtra("ATTEND_ID", channelORLiveEntityCommonEntity.getData().getAttendId());
                                intent.putExtra("INTENT_KEY_ID", itemData.getId());
                                intent.putExtra("LIVE_ROOM_ID", itemData.getNumber());
                                intent.putExtra("INTENT_KEY_ID", itemData.getAnchorId() + "");
                                intent.putExtra("isSon", "");
                                intent.putExtra("GUILD_ID", itemData.getId() + "");
                                intent.putExtra("INTENT_KEY_CHANNEL_TYPE", itemData.getTypename());
                                intent.putExtra("INTENT_KEY_LIVE_TITLE", itemData.getName());
                                intent.putExtra("INTENT_KEY_HEAD_IMG_URL", itemData.getImghead());
                                intent.putExtra("RECEPTION", itemData.getReception());

                                mContext.startActivity(intent);
                            }

                        } else {                        //没直播

                            // Nothing running, mode 1: open the sub-channel room in CHANNEL mode,
                            // with the same extras as the course case except ATTEND_ID.
                            if (type == 1) {
                                Intent intent = new Intent(mContext, LiveActivity.class);
                                intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);
                                intent.putExtra("INTENT_KEY_ID", listCommonEntity.getData().getId() + "");
                                intent.putExtra("LIVE_ROOM_ID", listCommonEntity.getData().getGuildNumber());
                                intent.putExtra("INTENT_KEY_LIVE_TITLE", listCommonEntity.getData().getName());
                                intent.putExtra("INTENT_KEY_HEAD_IMG_URL", listCommonEntity.getData().getImghead());
                                intent.putExtra("INTENT_KEY_CHANNEL_ID", LiveRoomManage.getInstance().getLiveInfo().getId());
                                intent.putExtra("INTENT_KEY_CHANNEL_TYPE", itemData.getTypename());
                                intent.putExtra("isSon", listCommonEntity.getData().getId() + "");
                                intent.putExtra("GUILD_ID", itemData.getId() + "");
                                mContext.startActivity(intent);
                            } else {
                                // Stays null when status is not 0, 1 or 2. The intent then carries
                                // a null live type and takes the anchor branch below.
                                LiveTypeEnum type1 = null;
                                // Status picks the mode. 0 opens the channel room and 1 the
                                // anchor's live room. 2 only shows a banned notice and returns.
                                switch (itemData.getStatus()) {
                                    case 0:
                                        type1 = LiveTypeEnum.CHANNEL;
                                        break;
                                    case 1:
                                        type1 = LiveTypeEnum.LIVE_GUEST;
                                        break;
                                    case 2:
                                        XToastUtil.showError("该直播间已被封禁");
                                        return;
                                }
                                Intent intent = new Intent(mContext, LiveActivity.class);
                                intent.putExtra("INTENT_KEY_LIVE_TYPE", type1);
                                // CHANNEL uses the item's own id and number. The other path uses
                                // the anchor's id and anchor number as the room.
                                if (type1 == LiveTypeEnum.CHANNEL) {
                                    intent.putExtra("INTENT_KEY_ID", itemData.getId());
                                    intent.putExtra("LIVE_ROOM_ID", itemData.getNumber());
                                } else {
                                    intent.putExtra("INTENT_KEY_ID", itemData.getAnchorId());
                                    intent.putExtra("LIVE_ROOM_ID", itemData.getAnchorNumber());
                                }

                                // Overwrites the INTENT_KEY_ID set just above with the anchor id
                                // as a string, so only LIVE_ROOM_ID differs between the two modes.
                                intent.putExtra("INTENT_KEY_ID", itemData.getAnchorId() + "");
                                intent.putExtra("isSon", "");
                                intent.putExtra("GUILD_ID", itemData.getId() + "");
                                intent.putExtra("INTENT_KEY_CHANNEL_TYPE", itemData.getTypename());
                                intent.putExtra("INTENT_KEY_LIVE_TITLE", itemData.getName());
                                intent.putExtra("INTENT_KEY_HEAD_IMG_URL", itemData.getImghead());
                                intent.putExtra("RECEPTION", itemData.getReception());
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

        /**
         * Runs on every bind, including recycled views, so each view it sets is refreshed for the
         * new item. The badge background is set only for the five known type names.
         */
        @Override
        protected void onBindData(ChannelEntity itemData) {
            String img = itemData.getImg();
            // Adds an OSS resize to 300px width unless the URL already holds the image process
            // parameter. For example, "a/b.jpg" becomes
            // "a/b.jpg?x-oss-process=image/resize,w_300". An empty URL goes to the loader
            // unchanged.
            if (!StringUtils.isEmpty(img)) {
                if (img.split("x-oss-process=image").length <= 1) {
                    img = img + "?x-oss-process=image/resize,w_300";
                }
            }
            // The corner radius is 4dp converted to pixels.
            X.image().loadRoundImage(mContext, img, mIvCover, XScreenUtils.dip2px(mContext, 4));
            mTvLable.setText(itemData.getTypename());
            mTvTitle.setText(itemData.getName());
            mTvId.setText("ID:" + itemData.getNumber());
            // Maps the type name to a badge index. A name outside the five leaves -1, so no
            // background is set and the view keeps its earlier one. getTypename() must not be
            // null, since a switch on a null String throws NullPointerException.
            int bgIndex = -1;
            switch (itemData.getTypename()) {
                case "娱乐频道":
                    bgIndex = 0;
                    break;
                case "培训频道":
                    bgIndex = 1;
                    break;
                case "任务频道":
                    bgIndex = 2;
                    break;
                case "游戏频道":
                    bgIndex = 3;
                    break;
                case "其他频道":
                    bgIndex = 4;
                    break;
            }
            switch (bgIndex) {
                case 0:
                    mTvLable.setBackgroundResource(R.drawable.channel_yl_bg);
                    break;
                case 1:
                    mTvLable.setBackgroundResource(R.drawable.channel_px_bg);
                    break;
                case 2:
                    mTvLable.setBackgroundResource(R.drawable.channel_rw_bg);
                    break;
                case 3:
                    mTvLable.setBackgroundResource(R.drawable.channel_game_bg);
                    break;
                case 4:
                    mTvLable.setBackgroundResource(R.drawable.channel_other_bg);
                    break;
            }

            // Heat above 9999 is shown in units of ten thousand, with one decimal and a trailing
            // .0 dropped. For example, 12345 gives "1.2" and then "1.2万", 20000 gives "2.0" and
            // then "2万", and 99999 rounds to "10.0", shown as "10万". Smaller values print as plain
            // integers.
            if (itemData.getHeat() > 9999) {
                String firstnum = new DecimalFormat("#.0").format(itemData.getHeat() / 10000.0);
                String nextnum = "";
                if (firstnum.endsWith(".0")) {
                    nextnum = firstnum.replace(".0", "");
                } else {
                    nextnum = firstnum;
                }
                tv_firenum.setText(nextnum + "万");
            } else {
                tv_firenum.setText(itemData.getHeat() + "");
            }


        }
    }
}
