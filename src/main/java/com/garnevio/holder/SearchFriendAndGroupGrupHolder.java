/*
 * Shows a group search result row and runs the group-joining flow when it is tapped. A tap first
 * asks the server which join rule applies to the current user and that group. It stores the rule
 * type in joinSet and the full response in mData, and only then calls addGroup. addGroup branches
 * on the stored type: it opens the join-settings screen, sends a join request for review, opens
 * the rejection screen with the server's content, or tells the user they already joined. joinSet
 * and mData live on the outer holder, so every row built by it shares them and the latest response
 * wins.
 */
package com.garnevio.holder;

import android.content.Intent;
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
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.GroupSetting;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.SelectUserGroupLeves;
import com.elvatra.yychat.okui.AddGroupFail.AddGroupFailActivity;
import com.elvatra.yychat.okui.addfriendset.AddGroupSetActivity;
import com.garnevio.R;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchFriendAndGroupGrupHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    public class ViewHolder extends XViewHolder<GroupInfoEntity> {

        private ImageView imgHead;
        private TextView tvName;
        private TextView tvRemarks;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            imgHead = findViewById(R.id.imgHead);
            tvName = findViewById(R.id.tvName);
            tvRemarks = findViewById(R.id.tvRemarks);
        }

        @Override
        protected void onBindData(GroupInfoEntity data) {
            X.image().loadCircleImage(mContext, data.getGroupLogo(), imgHead);
            tvName.setText(data.getGroupName() + "(" + data.getGroupNumber() + ")");
            tvRemarks.setText(data.getGroupRemarks());
        }

        @Override
        public void onClick(View v) {
            // itemData is the entity bound to this row, so the lookup runs for the group that was
            // tapped.
            getGrouSet(itemData);
        }
    }


    @Override
    public int getLayout() {
        return R.layout.item_search_friend_and_group;
    }

    /**
     * Join rule type from the last lookup, kept as text and compared against "1" to "4" in
     * addGroup; it stays null until getGrouSet has delivered a response.
     */
    private String joinSet;
    /**
     * Last lookup response, kept so the rejection branch can read its content.
     */
    private CommonEntity<SelectUserGroupLeves> mData;


    /**
     * Requests the join rule with the logged-in user's uid and the group id, and shows a loading
     * dialog during the call; the cast requires the holder's context to be an XBaseActivity.
     */
    private void getGrouSet(GroupInfoEntity groupInfoEntity) {
        BaseApi.request(((XBaseActivity) mContext), BaseApi.createApi(Api.class).selectUserGroupLeves(UserInfoUtil.getUserInfo().getUid(), groupInfoEntity.getId()), new Observer<CommonEntity<SelectUserGroupLeves>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<SelectUserGroupLeves> commonEntity) {
                // Appending an empty string turns the numeric type into text, so type 3 becomes
                // "3" and selects the rejection branch.
                joinSet = commonEntity.getData().getType() + "";
                mData = commonEntity;
                // addGroup is called only here, after both fields are set, which is the order it
                // depends on.
                addGroup(groupInfoEntity);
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
     * A type other than "1" to "4" falls through every branch and does nothing.
     */
    public void addGroup(GroupInfoEntity groupInfoEntity) {
        if (joinSet.equals("2")) {
            Intent intent = new Intent(mContext, AddGroupSetActivity.class);
            intent.putExtra("name", groupInfoEntity.getGroupName());
            intent.putExtra("img", groupInfoEntity.getGroupLogo());
            intent.putExtra("id", groupInfoEntity.getId());
            mContext.startActivity(intent);
        } else if (joinSet.equals("1")) {//审核
            // Sends a join request for review with the user's IM id, the group id, a fixed request
            // message, an empty field and "1", showing a loading dialog meanwhile.
            BaseApi.request(((XBaseActivity) mContext), BaseApi.createApi(Api.class).sendGroup1(YChatApp.getInstance_1().getUser().getYChatImId(), groupInfoEntity.getId(), "申请加入群", "", "1"), new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity commonEntity) {
                    XToastUtil.showToast(commonEntity.getMsg());
                    // Builds a group-setting command of type 2 for this member, which is turned
                    // into the message content through toString.
                    GroupSetting gs = new GroupSetting();
                    gs.groupId = groupInfoEntity.getId();
                    gs.type = 2;
                    gs.memberId = YChatApp.getInstance_1().getUser().getYChatImId();

                    MsgEntity msgEntity2 = new MsgEntity();
                    msgEntity2.setType(MsgTypeEnum.MessageCommand);
                    msgEntity2.setContent(gs.toString());
                    // The receiver id prefixes the group id with @ and the topic is /m/g/ plus the
                    // group id, so group 88 gives @88 and /m/g/88.
                    msgEntity2.setReceiveId("@" + groupInfoEntity.getId());
                    msgEntity2.setSenderId(YChatApp.getInstance_1().getUser().getYChatImId());
                    msgEntity2.setSenderName(YChatApp.getInstance_1().getUser().getNickName());
                    msgEntity2.setReceiveAvatar(YChatApp.getInstance_1().getUser().getHeadImg());
                    msgEntity2.setTime(System.currentTimeMillis());
                    msgEntity2.setTopic("/m/g/" + groupInfoEntity.getId());
                    msgEntity2.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);
                    YChatApp.getInstance_1().getMessage().send(msgEntity2);

                    // Refreshes the local group list after the command message is sent.
                    YChatApp.getInstance_1().getContacts().syncGrouping();

                }

                @Override
                public void onError(Throwable e) {
                    // Failures of the join request are shown to the user as a toast of the error
                    // message.
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
        } else if (joinSet.equals("3")) {//拒绝
            Intent intent = new Intent(mContext, AddGroupFailActivity.class);
            intent.putExtra("id", groupInfoEntity.getId());
            // The content comes from the stored lookup response, so this branch needs mData from
            // the same getGrouSet call.
            intent.putExtra("content", mData.getData().getContent());
            mContext.startActivity(intent);
        } else if (joinSet.equals("4")) {
            XToastUtil.showToast("您已加入过该群");
        }
    }

}
