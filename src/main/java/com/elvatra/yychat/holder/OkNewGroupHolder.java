package com.elvatra.yychat.holder;

import android.graphics.Color;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.entity.GroupSetting;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.NewSysMsgEntity;
import com.elvatra.yychat.uiold.newGroup.NewGroupActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Row binder for group-join system messages. It reuses the friend-request row layout and hides the
 * fields that do not apply.
 */
public class OkNewGroupHolder extends IViewHolder {
    protected View rootView;

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.chat_item_ok_new_friend;
    }

    private void initView(View view) {
    }

    public class ViewHolder extends XViewHolder<NewSysMsgEntity> {
        protected ImageView imgHead;
        protected TextView tvName;
        protected TextView tvSexAndAge;
        protected TextView tvRemarks;
        protected ImageView img;
        protected TextView tvFrom;
        protected TextView tv_sure;
        protected TextView tv_add_user;
        String jsonData1;
        NewSysMsgEntity newFriendEntity;
        private TextView tvmsg;
        private TextView tv_time;
        private TextView tv_refuse;
        private CardView cardView;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            cardView = (CardView) view.findViewById(R.id.car_view);
            imgHead = (ImageView) view.findViewById(R.id.img_head);
            img = (ImageView) view.findViewById(R.id.img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvSexAndAge = (TextView) view.findViewById(R.id.tv_sexAndAge);
            tvRemarks = (TextView) view.findViewById(R.id.tv_remarks);
            tv_add_user = (TextView) view.findViewById(R.id.tv_add_user);
            tvFrom = (TextView) view.findViewById(R.id.tv_from);
            tv_sure = (TextView) view.findViewById(R.id.tv_sure);
            tv_refuse = (TextView) view.findViewById(R.id.tv_refuse);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tvmsg = (TextView) view.findViewById(R.id.tvmsg);

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only while the row shows the pending "同意" label.
                    if (tv_sure.getText().toString().equals("同意")) {
                        userConfirmation(1, itemData.getUserId() + "");
                    }
                }
            });
            tv_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks tv_sure's label, not its own, so rejecting is also limited to the
                    // pending state.
                    if (tv_sure.getText().toString().equals("同意")) {
                        userConfirmation(2, itemData.getUserId() + "");
                    }
                }
            });
        }

        /**
         * istrue 1 approves and 2 rejects. id is the applicant's user id, and itemData's puserId
         * is the group id. mContext must be an XBaseActivity for the cast.
         */
        private void userConfirmation(int istrue, String id) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userConfirmation("" + id, "" + itemData.getPuserId(), "" + istrue), new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> entity) {
                    if (entity.isSuccess()) {
                        XToastUtil.showToast("操作成功");
                        // On approval, a command message carrying a type 2 GroupSetting is sent to
                        // the group. The group id appears both in the "@"-prefixed receive id and
                        // in the "/m/g/" topic.
                        if (istrue == 1){
                            GroupSetting setting = new GroupSetting();
                            setting.groupId = itemData.getPuserId() + "";
                            setting.type = 2;
                            MsgEntity entity1 = new MsgEntity();
                            entity1.setType(MsgTypeEnum.MessageCommand);
                            entity1.setContent(setting.toString());
                            entity1.setReceiveId("@" + itemData.getPuserId());
                            entity1.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);
                            entity1.setTopic("/m/g/" + itemData.getPuserId());
                            YChatApp.getInstance_1().getMessage().send(entity1);
                        }
                        // Group sync and the refresh event happen only on success, for both
                        // approve and reject.
                        YChatApp.getInstance_1().getContacts().syncGrouping();
                        EventBus.getDefault().post(new NewGroupActivity());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    XToastUtil.showError(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
        }

        @Override
        protected void onBindData(NewSysMsgEntity newFriendEntity) {
            this.newFriendEntity = newFriendEntity;
            tvmsg.setText(newFriendEntity.getNickname());
            // INVISIBLE rather than GONE, so the shared layout keeps its spacing.
            tvSexAndAge.setVisibility(View.INVISIBLE);
            tvRemarks.setText(newFriendEntity.getContent());

            tv_time.setText(newFriendEntity.getCreateTime().substring(0, 10));
            // String concatenation turns null remarks into the text "null".
            tv_add_user.setText("验证信息：" + newFriendEntity.getRemarks());
            X.image().loadCircleImage(img,R.drawable.group_icon_group);
            // Category 0 is a request awaiting this user's decision: status 0 pending, 1 approved,
            // anything else rejected. Categories 1 and 2 report an admin's answer to this user's
            // own application. Categories 3 and 4 show only the message content.
            if (newFriendEntity.getCategory() == 0) {
                if (newFriendEntity.getStatus() == 0) {
                    cardView.setBackgroundColor(Color.parseColor("#d3e9f7"));
                    tv_sure.setText("同意");
                    tv_sure.setBackground(mContext.getResources().getDrawable(R.drawable.bg_new_friend_holder_btn));
                    tv_sure.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
                    tv_refuse.setText("拒绝");
                    tv_refuse.setBackground(mContext.getResources().getDrawable(R.drawable.bg_new_friend_holder_btn));
                    tv_refuse.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
                } else if (newFriendEntity.getStatus() == 1) {
                    cardView.setBackgroundColor(Color.parseColor("#ffffff"));
                    tv_sure.setText("已同意");
                    tv_sure.setBackground(null);
                    tv_sure.setTextColor(mContext.getResources().getColor(R.color.colorText_a9));
                    tv_refuse.setText("");
                    tv_refuse.setBackground(null);
                } else {
                    cardView.setBackgroundColor(Color.parseColor("#ffffff"));
                    tv_sure.setText("已拒绝");
                    tv_sure.setBackground(null);
                    tv_sure.setTextColor(mContext.getResources().getColor(R.color.colorText_a9));
                    tv_refuse.setText("");
                    tv_refuse.setBackground(null);
                }
            } else if (newFriendEntity.getCategory() == 1) {
                // tvRemarks is overwritten here, replacing the content set above, with a fixed
                // admin-approved notice.
                tv_sure.setText("已同意");
                tv_sure.setBackground(null);
                tv_sure.setTextColor(mContext.getResources().getColor(R.color.colorText_a9));
                tvRemarks.setText("管理员同意了你的加群申请");
                tv_refuse.setText("");
                tv_refuse.setBackground(null);
            } else if (newFriendEntity.getCategory() == 2) {
                tv_sure.setText("已拒绝");
                tv_sure.setBackground(null);
                tv_sure.setTextColor(mContext.getResources().getColor(R.color.colorText_a9));
                tvRemarks.setText("管理员拒绝了你的加群申请");
                tv_refuse.setText("");
                tv_refuse.setBackground(null);
            } else if (newFriendEntity.getCategory() == 3) {
                tv_sure.setText("");
                tv_sure.setBackground(null);
                tv_sure.setTextColor(mContext.getResources().getColor(R.color.colorText_a9));
                tvRemarks.setText(newFriendEntity.getContent());
                tv_refuse.setText("");
                tv_refuse.setBackground(null);
            } else if (newFriendEntity.getCategory() == 4) {
                tv_sure.setText("");
                tv_sure.setBackground(null);
                tv_sure.setTextColor(mContext.getResources().getColor(R.color.colorText_a9));
                tvRemarks.setText(newFriendEntity.getContent());
                tv_refuse.setText("");
                tv_refuse.setBackground(null);
            }
        }

        @Override
        public void onClick(View v) {

        }

    }
}
