package com.elvatra.yychat.holder;

import android.content.Intent;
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
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.NewSysMsgEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.okui.agreeAddFrined.AgreeAddFrinedActivity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.uiold.friendSetting.FriendSettingActivity;
import com.elvatra.yychat.uiold.newfriends.NewFriendsActivity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * Row binder for friend-request system messages: incoming requests (category 0) and replies to
 * requests this user sent (categories 1 and 2).
 */
public class OkNewFriendsHolder extends IViewHolder {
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

    /**
     * Button actions key off the label text set in onBindData, so changing a label string also
     * changes what a click does.
     */
    public class ViewHolder extends XViewHolder<NewSysMsgEntity> {
        protected ImageView imgHead;
        protected TextView tvName;
        protected TextView tvSexAndAge;
        protected TextView tvRemarks;
        private ImageView img;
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
            tvmsg = (TextView) view.findViewById(R.id.tvmsg);
            tvSexAndAge = (TextView) view.findViewById(R.id.tv_sexAndAge);
            tvRemarks = (TextView) view.findViewById(R.id.tv_remarks);
            tvFrom = (TextView) view.findViewById(R.id.tv_from);
            tv_add_user = (TextView) view.findViewById(R.id.tv_add_user);
            tv_sure = (TextView) view.findViewById(R.id.tv_sure);
            tv_refuse = (TextView) view.findViewById(R.id.tv_refuse);
            tv_time = (TextView) view.findViewById(R.id.tv_time);


            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a pending incoming request (category 0, status 0) is approved here.
                    // That row shows "同意", so the chat branch below does not also run on the same
                    // click.
                    if (newFriendEntity.getCategory() == 0 && newFriendEntity.getStatus() == 0) {
                        agree(1);
                    }
                    // "聊天" is shown for an agreed incoming request and for category 1. The contact
                    // must already be in the local list; sync may lag, so a missing entry only
                    // toasts.
                    if (tv_sure.getText().toString().equals("聊天")) {
                        ContactEntity contaEntit = YChatApp.getInstance_1().getContacts().getContact("" + itemData.getUserId()
                        );
                        if (contaEntit != null) {
                            ChatWithFriendsActivity.startActivity(mContext, contaEntit);
                        } else {
                            XToastUtil.showToast("未找到该好友");
                        }

                    }
                }
            });
            tv_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "拒绝" is shown only while an incoming request is pending; every other state
                    // clears the label, so the click does nothing.
                    if (tv_refuse.getText().toString().equals("拒绝")) {
                        agree(2);
                    }
                }
            });
        }

        /**
         * Answers the request: istrue 1 accepts, 2 rejects. mContext must be an XBaseActivity for
         * the cast to succeed.
         */
        private void agree(int istrue) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).friendsConfirmation("" + itemData.getUserId(), YChatApp.getInstance_1().getUser().getYChatImId(), "" + istrue, null, null), new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> entity) {
                    // "-2": friend limit reached, offer to open the noble list
                    if ("-2".equals(entity.getData())) {
                        DialogUtils.people_max(mContext, entity.getMsg(), new DialogUtilsOld.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                if (operation == DialogUtilsOld.Operation.SURE) {
                                    try {
                                        // Looked up by class name rather than referenced directly.
                                        // If the class is absent from the build, only the stack
                                        // trace is printed and nothing opens.
                                        Class cls = Class.forName("com.garnevio.ui.channel.nobleList.NobleListActivity");
                                        mContext.startActivity(new Intent(mContext, cls));
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }).show();
                    }else{
                        // Posted before the success check, so listeners are told on every
                        // non-limit reply, whether or not it succeeded.
                        EventBus.getDefault().post(new NewFriendsActivity());
                        if (entity.isSuccess()) {
                            XToastUtil.showToast("操作成功");

                            // After an accept: greet the new friend, refresh the contact list,
                            // then open the follow-up screen.
                            if (istrue == 1) {
                                MsgEntity msgEntity = new MsgEntity();
                                msgEntity.setType(MsgTypeEnum.MessageText);
                                msgEntity.setSourceType(SourceTypeEnum.YYMessageSourceTypeAgree);
                                msgEntity.setReceiveId("" + newFriendEntity.getUserId());
                                msgEntity.setToUserName("" + newFriendEntity.getNickname());
                                msgEntity.setContent("我们已经是好友啦!");

                                YChatApp.getInstance_1().getMessage().send(msgEntity);
                                YChatApp.getInstance_1().getContacts().syncFriends();

                                Intent intent = new Intent(mContext, AgreeAddFrinedActivity.class);
                                // itemData must be Serializable at runtime; otherwise this cast
                                // throws ClassCastException.
                                intent.putExtra("data", (Serializable) itemData);
                                mContext.startActivity(intent);
                            }
                        }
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
            X.image().loadCircleImage(img, newFriendEntity.getImgPath());

            // Keeps the first 10 characters, e.g. "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". A
            // value shorter than 10 characters throws StringIndexOutOfBoundsException.
            tv_time.setText(newFriendEntity.getCreateTime().substring(0, 10));
            tvmsg.setText(newFriendEntity.getNickname());

            // The label is set only for non-empty remarks; otherwise tvRemarks is cleared.
            if (newFriendEntity.getRemarks() != null && !newFriendEntity.getRemarks().equals("") ) {
                tvRemarks.setText("验证请求："+newFriendEntity.getRemarks());
            } else {
                tvRemarks.setText("");
            }

            if (newFriendEntity.getCategory() == 0) {
                // Set back to VISIBLE because category 2 hides this view and the view is reused
                // across rows.
                tv_sure.setVisibility(View.VISIBLE);
                if (newFriendEntity.getStatus() == 0) {
                    cardView.setBackgroundColor(Color.parseColor("#d3e9f7"));
                    tv_sure.setText("同意");
                    tv_sure.setBackground(mContext.getResources().getDrawable(R.drawable.bg_new_friend_holder_btn));
                    tv_sure.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
                    tv_add_user.setText("对方请求添加为好友");
                    tv_refuse.setText("拒绝");
                    tv_refuse.setBackground(mContext.getResources().getDrawable(R.drawable.bg_new_friend_holder_btn));
                    tv_refuse.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
                } else if (newFriendEntity.getStatus() == 1) {
                    cardView.setBackgroundColor(Color.parseColor("#ffffff"));
                    tv_sure.setText("聊天");
                    tv_sure.setBackground(mContext.getResources().getDrawable(R.drawable.bg_new_friend_holder_btn));
                    tv_sure.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
                    tv_refuse.setText("");
                    tv_refuse.setBackground(null);
                    tv_add_user.setText("已同意添加对方为好友");
                } else {
                    cardView.setBackgroundColor(Color.parseColor("#ffffff"));
                    tv_sure.setText("已拒绝");
                    tv_sure.setBackground(null);
                    tv_sure.setTextColor(mContext.getResources().getColor(R.color.colorText_a9));
                    tv_add_user.setText("已拒绝添加对方为好友");
                    tv_refuse.setText("");
                    tv_refuse.setBackground(null);
                }
            } else if (newFriendEntity.getCategory() == 1) {
                tv_sure.setVisibility(View.VISIBLE);
                cardView.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_sure.setText("聊天");
                tv_sure.setBackground(mContext.getResources().getDrawable(R.drawable.bg_new_friend_holder_btn));
                tv_sure.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
                tv_refuse.setText("");
                tv_refuse.setBackground(null);
                tv_add_user.setText("对方同意添加你为好友");
            } else if (newFriendEntity.getCategory() == 2) {
                // Category 2 is the other side's refusal, so there is no action to offer.
                tv_sure.setVisibility(View.GONE);
                cardView.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_sure.setText("");
                tv_sure.setBackground(null);
                tv_sure.setTextColor(mContext.getResources().getColor(R.color.colorText_a9));
                tv_refuse.setText("");
                tv_refuse.setBackground(null);
                tv_add_user.setText("对方拒绝添加你为好友");
            }
        }

        @Override
        public void onClick(View v) {
            boolean isFriend = false;
            // Counts as a friend when the other side accepted (category 1) or this user accepted
            // an incoming request (category 0, status 1).
            if (itemData.getCategory() == 1 || (itemData.getCategory() == 0 && itemData.getStatus() == 1)) {
                isFriend = true;
            }
            mContext.startActivity(new Intent(mContext, FriendSettingActivity.class).putExtra("imid", itemData.getUserId() + "").putExtra("isFriend", isFriend).putExtra("type", 1));
        }
    }
}
