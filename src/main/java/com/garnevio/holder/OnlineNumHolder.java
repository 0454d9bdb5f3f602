/*
 * Renders each online user row in a live room or channel list: avatar, name, level tag,
 * verification badges and a "more" icon. Every bind sends a role-validation request, and the
 * server's reply decides whether the "more" icon shows. The outer holder keeps id, roomId, type
 * and the private-chat flag, set through its setters. Every row's request and click handlers read
 * them, so they must be set before rows bind or are tapped. Tapping the avatar or name opens
 * OnlineDialog for other users, tapping "more" opens OnlinePeopleDialog, and a logged-out user is
 * sent to LoginActivity instead.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.OnlineDialog;
import com.garnevio.dialog.OnlinePeopleDialog;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.enumerate.LevelArrayUtil;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.login.LoginActivity;
import com.garnevio.utils.GlideCircleWithBorder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 在线人数列表
 */
public class OnlineNumHolder extends IViewHolder {


    /**
     * Shared by all rows. Sent as the first roleValidation argument and to OnlinePeopleDialog, and
     * passed to OnlineDialog only when type is CHANNEL.
     */
    private String id;
    private boolean isPrivateChat;
    private LiveTypeEnum type;
    /**
     * Passed to OnlineDialog in place of id for any type other than CHANNEL, and always to
     * OnlinePeopleDialog.
     */
    private String roomId;
    /**
     * One lookup table shared by every row, which setLevel uses to turn a level code and sex into
     * a tag and background.
     */
    LevelArrayUtil levelArrayUtil = new LevelArrayUtil();

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    public void setIsPrivateChat(boolean b) {
        isPrivateChat = b;
    }

    @Override
    public int getLayout() {
        return R.layout.holder_online_num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(LiveTypeEnum type) {
        this.type = type;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public class ViewHolder extends XViewHolder<OnlineEntity> {
        private ImageView ivHead;
        private TextView tvLevel;
        private TextView tvName;
        private ImageView icmore;
        private ImageView img_zbrz;
        private ImageView img_smrz;
        /**
         * The caller's role value from the latest roleValidation reply, kept as a string and
         * parsed on each comparison.
         */
        String iLevel;
        private OnlineEntity onlineEntity;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        /**
         * Stays false until a reply arrives. The "more" click reads it as it stands at tap time,
         * so a tap before the reply passes the earlier value.
         */
        private boolean isHigh = false;

        @Override
        protected void initView(View view) {
            ivHead = (ImageView) findViewById(R.id.iv_head);
            tvLevel = (TextView) findViewById(R.id.tv_level);
            tvName = (TextView) findViewById(R.id.tv_name);
            icmore = (ImageView) findViewById(R.id.img_more);
            img_zbrz = (ImageView) findViewById(R.id.img_zbrz);
            img_smrz = (ImageView) findViewById(R.id.img_smrz);
            // The request is sent here only if an item is already set. onBindData sends it again
            // on every bind.
            if (itemData != null) {
                getQx();
            }
            icmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each of the three click handlers checks login first and opens LoginActivity
                    // without showing any dialog when the user is logged out.
                    if (!X.user().isLogin()) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        OnlinePeopleDialog onlinePeopleDialog = new OnlinePeopleDialog(mContext);


                        // Uses onlineEntity and itemData from the latest bind. The caller's rank,
                        // from isHigh, and this row's level and rank go to the dialog together.
                        onlinePeopleDialog.show(id, onlineEntity.getTargetId(), onlineEntity.getName(), isHigh,onlineEntity.getIsJy(),type,roomId,itemData.getLevelInt(),itemData.getRank());
                    }

                }
            });
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!X.user().isLogin()) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        OnlineDialog message = new OnlineDialog(mContext, isPrivateChat, itemData.getImNumber());
                        // Tapping one's own row builds the dialog but never shows it.
                        if (!itemData.getTargetId().equals(UserInfoUtil.getUserInfo().getUid())) {
                            // Only this branch differs: CHANNEL passes the holder's id, any other
                            // type passes roomId.
                            if (type == LiveTypeEnum.CHANNEL) {
                                message.show(itemView, itemData.getTargetId(), itemData.getName(), itemData.getAvatar(), onlineEntity.getIsFollow(), itemData.getImUserId(), id, itemData.getAnchorId(), itemData.getIsRz() + "", isPrivateChat);
                            } else {
                                message.show(itemView, itemData.getTargetId(), itemData.getName(), itemData.getAvatar(), onlineEntity.getIsFollow(), itemData.getImUserId(), roomId, itemData.getAnchorId(), itemData.getIsRz() + "", isPrivateChat);
                            }

                        }
                    }

                }
            });
            // Same behaviour as the avatar click, so either view opens the same user dialog.
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!X.user().isLogin()) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        OnlineDialog message = new OnlineDialog(mContext, isPrivateChat, itemData.getImNumber());
                        if (!itemData.getTargetId().equals(UserInfoUtil.getUserInfo().getUid())) {
                            if (type == LiveTypeEnum.CHANNEL) {
                                message.show(itemView, itemData.getTargetId(), itemData.getName(), itemData.getAvatar(), onlineEntity.getIsFollow(), itemData.getImUserId(), id, itemData.getAnchorId(), itemData.getIsRz() + "", isPrivateChat);
                            } else {
                                message.show(itemView, itemData.getTargetId(), itemData.getName(), itemData.getAvatar(), onlineEntity.getIsFollow(), itemData.getImUserId(), roomId, itemData.getAnchorId(), itemData.getIsRz() + "", isPrivateChat);
                            }

                        }
                    }
                }
            });
        }

        /**
         * Asks the server for the current user's role in this channel, then compares it with this
         * row's level to set isHigh and the "more" icon's visibility. The reply arrives after
         * binding, so it overrides the visibility set in onBindData.
         */
        public void getQx() {
            // mContext must be an XBaseActivity or the cast throws. The sub-channel id comes from
            // LiveRoomManage's current live info, which must be loaded.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).roleValidation(id, UserInfoUtil.getUserInfo().getUid(), LiveRoomManage.getInstance().getLiveInfo().getSonChanlId()), new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity commonEntity) {
                    // The data is stringified, then parsed with Integer.parseInt, so a non-numeric
                    // value or a non-numeric item level throws inside onNext.
                    iLevel = commonEntity.getData() + "";

                    // For example, role 2 and row level 3 give 2 < 3, so isHigh is true and "more"
                    // shows. Role 3 and row level 3 hide it.
                    if (Integer.parseInt(iLevel) < Integer.parseInt(itemData.getLevel())) {
                        isHigh = true;
                        icmore.setVisibility(View.VISIBLE);
                    } else {
                        isHigh = false;
                        icmore.setVisibility(View.GONE);
                    }
                    // Whatever the comparison found, a role above 4 hides "more", and isHigh keeps
                    // its value.
                    if (Integer.parseInt(iLevel) > 4) {
                        icmore.setVisibility(View.GONE);
                    }
                    // A row with level 11 hides "more" when the role is above 3. For example, role
                    // 4 hides it even though 4 < 11 set isHigh true.
                    if (Integer.parseInt(itemData.getLevel()) == 11 && Integer.parseInt(iLevel) > 3) {
                        icmore.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the message is toasted, and isHigh and the icon keep their values
                    // from before the request.
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }

        @Override
        protected void onBindData(OnlineEntity itemData) {
            // Kept for the click handlers, which read the target id, mute flag and follow state
            // from it.
            this.onlineEntity = itemData;
            // getIsAnchor, getAnchorId and getIsRz must be non-null. When isAnchor is not "1",
            // both badges are hidden first, so a recycled view does not keep the previous row's
            // badges.
            if (itemData.getIsAnchor().equals("1")) {

                img_smrz.setVisibility(View.VISIBLE);

                img_zbrz.setVisibility(View.VISIBLE);
            } else {
                img_smrz.setVisibility(View.GONE);
                img_zbrz.setVisibility(View.GONE);
                // For a non-anchor row with anchorId "0", only the real-name badge can show, and
                // only when isRz is "1". Any other anchorId leaves both badges hidden.
                if (itemData.getAnchorId().equals("0")) {
                    if (itemData.getIsRz().equals("1")) {
                        img_smrz.setVisibility(View.VISIBLE);
                    }else {
                        img_smrz.setVisibility(View.GONE);
                        img_zbrz.setVisibility(View.GONE);
                    }
                }
            }
            Glide.with(mContext).load(itemData.getAvatar())
                    .apply(new RequestOptions().placeholder(R.mipmap.default_head)
                            .error(R.mipmap.default_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transforms(new GlideCircleWithBorder(2, Color.WHITE)))
                    .into(ivHead);

            setLevel();
            tvName.setText(itemData.getName());
            // Initial state only: your own row starts with "more" hidden and other rows with it
            // shown, until the getQx reply re-decides it.
            if (this.onlineEntity.getTargetId().equals(UserInfoUtil.getUserInfo().getUid())) {
                icmore.setVisibility(View.GONE);
            } else {
                icmore.setVisibility(View.VISIBLE);
            }
            if (itemData != null) {
                getQx();
            }
        }

        /**
         * Picks the level tag and background from the item's level code and sex. The item's level
         * is replaced by code 7 in one case.
         */
        private void setLevel() {
            int lvCode = itemData.getLevelInt();
            if (LiveRoomManage.getInstance().getLiveInfo().getIsCa() == 0
                    && (itemData.getLevelInt() == 5
                    || itemData.getLevelInt() == 6)) {
                // For example, with isCa 0, a level of 5 or 6 shows as code 7. With any other isCa
                // value, level 5 stays 5.
                lvCode = 7;
            } else {
                lvCode = itemData.getLevelInt();
            }
            LevelArrayUtil.LevelEntity level = levelArrayUtil.getLevel(lvCode, itemData.getSex());
            if (level != null) {
                tvLevel.setText(level.getTag());
                tvLevel.setBackgroundResource(level.getBg());
                tvLevel.setTextColor(Color.WHITE);
            } else {
                // When the lookup finds no entry, the tag is cleared and the background removed,
                // so a recycled row does not keep the previous tag.
                tvLevel.setText("");
                tvLevel.setBackgroundResource(0);
            }
        }

        @Override
        public void onClick(View v) {
        }


    }
}
