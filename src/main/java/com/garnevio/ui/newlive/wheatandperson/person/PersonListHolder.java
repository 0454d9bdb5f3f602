/*
 * Builds the rows of a room's online-people list. create returns a ViewHolder inflated from
 * holder_online_num, and every holder reads the outer roomId and type, set through setRoomId and
 * settpey, when its rows are clicked. Binding an OnlineEntity fills the badges, avatar, level tag
 * and name. It then calls getQx, which asks the server for the current user's role and uses the
 * answer to show or hide the row's "more" icon. Tapping "more" opens PersonListPeopleDialog,
 * tapping the avatar posts a ToShowEventEntity on EventBus, and every tap first sends a logged-out
 * user to LoginActivity.
 */
package com.garnevio.ui.newlive.wheatandperson.person;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.enumerate.LevelArrayUtil;
import com.garnevio.ui.login.LoginActivity;
import com.garnevio.ui.newlive.LiveManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 吧在线人员的列表
 */
public class PersonListHolder extends IViewHolder {
    /**
     * Shared by every ViewHolder created from this instance. setLevel uses it to turn a level and
     * sex into a tag text and background.
     */
    LevelArrayUtil levelArrayUtil = new LevelArrayUtil();
    /**
     * Handed to PersonListPeopleDialog when "more" is tapped. It stays null until setRoomId is
     * called.
     */
    private String roomId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_online_num;

    }

    /**
     * Sent as the "from" string of ToShowEventEntity, so type 2 goes out as "2". It defaults to 0
     * until settpey changes it.
     */
    private int type = 0;

    public void settpey(int type) {
        this.type = type;
    }

    public class ViewHolder extends XViewHolder<OnlineEntity> {
        private ImageView ivHead, icmore, img_smrz, img_zbrz;
        private TextView tvName, tvLevel;
        private boolean isHigh = false;
        /**
         * Role value from roleValidation, kept as the string form of the response data and parsed
         * again with Integer.parseInt at each comparison in getQx.
         */
        String iLevel;

        /**
         * Set first thing in onBindData so the "more" click handler can read the target's id, name
         * and flags.
         */
        private OnlineEntity onlineEntity;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            ivHead = findViewById(R.id.iv_head);
            tvLevel = findViewById(R.id.tv_level);
            tvName = findViewById(R.id.tv_name);
            icmore = findViewById(R.id.img_more);
            img_zbrz = findViewById(R.id.img_zbrz);
            img_smrz = findViewById(R.id.img_smrz);


            // Only fires if a row is already bound while the views are being found. Otherwise
            // onBindData starts the request.
            if (itemData != null) {
                getQx();
            }
            icmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to LoginActivity and the dialog is not opened.
                    if (!X.user().isLogin()) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                    // Passes the guild id from LiveManager's holder entity, the target's id, name
                    // and getIsJy value, isHigh, roomId, and the row's level and rank, plus the
                    // entity itself and the constant 1.
                    new PersonListPeopleDialog(mContext).show(
                            LiveManager.getInstance().getHolderEntity().getGuildId()
                            , onlineEntity.getTargetId(),
                            onlineEntity.getName(), isHigh, onlineEntity.getIsJy(),
                            roomId, itemData.getLevelInt(), itemData.getRank(),itemData,1);
                }
            });

            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!X.user().isLogin()) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                    // Tapping your own avatar does nothing. For anyone else the event carries
                    // their id and the outer type as a string.
                    if (!itemData.getTargetId().equals(UserInfoUtil.getUserInfo().getUid())) {
                        ToShowEventEntity toShowEventEntity = new ToShowEventEntity();
                        toShowEventEntity.setUserId(itemData.getTargetId());
                        toShowEventEntity.setFrom(type + "");

                        EventBus.getDefault().post(toShowEventEntity);
                    }
                }
            });
            // Tapping the name only sends logged-out users to login and does nothing else.
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!X.user().isLogin()) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                }
            });
        }

        public void getQx() {
            // Without a holder entity there is no guild or channel to check, so no request is made
            // and icmore keeps its current visibility.
            if (LiveManager.getInstance().getHolderEntity() != null) {

                BaseApi.request((XBaseActivity) mContext,
                        BaseApi.createApi(Api.class)
                                .roleValidation(LiveManager.getInstance().getHolderEntity().getGuildId()
                                        , UserInfoUtil.getUserInfo().getUid(), LiveManager.getInstance().getHolderEntity().getChannelId()),
                        new Observer<CommonEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CommonEntity entity) {
                                // For a row whose level is 11, icmore shows only when the role
                                // value is 3 or less. For any other level it shows only when the
                                // role value is below 5 and below the row's level. For example,
                                // role 3 with row level 7 is visible, role 3 with row level 2 is
                                // hidden, and role 5 is hidden at any level.
                                iLevel = entity.getData() + "";
                                if (Integer.parseInt(itemData.getLevel()) == 11) {
                                    if (Integer.parseInt(iLevel) > 3) {
                                        icmore.setVisibility(View.GONE);
                                    } else {
                                        icmore.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (Integer.parseInt(iLevel) < 5) {
                                        if (Integer.parseInt(iLevel) < Integer.parseInt(itemData.getLevel())) {
                                            icmore.setVisibility(View.VISIBLE);
                                        } else {
                                            icmore.setVisibility(View.GONE);
                                        }
                                    } else {
                                        icmore.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the message is toasted and icmore keeps whatever
                                // visibility it had.
                                XToastUtil.showToast(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }

        @Override
        protected void onBindData(OnlineEntity entity) {
            onlineEntity = entity;
            // Anchors show both badges. A non-anchor with anchor id "0" shows the real-name badge
            // only when verified, otherwise both are hidden. Other rows hide both badges.
            if (entity.getIsAnchor().equals("1")) {
                //主播
                img_smrz.setVisibility(View.VISIBLE);
                img_zbrz.setVisibility(View.VISIBLE);
            } else {
                img_zbrz.setVisibility(View.GONE);
                if (entity.getAnchorId().equals("0")) {
                    if (entity.getIsRz().equals("1")) {
                        img_smrz.setVisibility(View.VISIBLE);
                    } else {
                        img_smrz.setVisibility(View.GONE);
                    }
                } else {
                    img_smrz.setVisibility(View.GONE);
                }
            }
            // Falls back to the default_head image while the avatar loads or if it is missing.
            X.image().loadCircleImage(ivHead, entity.getAvatar(), R.mipmap.default_head);
            setLevel();
            tvName.setText(entity.getName());

            // Hides "more" on the user's own row. getQx, requested just after, sets icmore's
            // visibility again when its response arrives.
            if (onlineEntity.getTargetId().equals(UserInfoUtil.getUserInfo().getUid())) {
                icmore.setVisibility(View.GONE);
            }
            if (entity != null) {
                getQx();
            }
        }

        /**
         * Looks up the tag and background by the row's level and sex. With no match, the text is
         * cleared and background resource 0 removes the background, while the text colour is left
         * as it was.
         */
        private void setLevel() {
            int level = itemData.getLevelInt();
            LevelArrayUtil.LevelEntity levelEntity = levelArrayUtil.getLevel(itemData.getLevelInt(), itemData.getSex());
            if (levelEntity != null) {
                tvLevel.setText(levelEntity.getTag());
                tvLevel.setBackgroundResource(levelEntity.getBg());
                tvLevel.setTextColor(Color.WHITE);
            } else {
                tvLevel.setText("");
                tvLevel.setBackgroundResource(0);
            }

        }

        /**
         * Left empty because the row's clicks are handled by the listeners attached in initView.
         */
        @Override
        public void onClick(View v) {
        }
    }

}
