/*
 * Binds one task entry per list row and lets the user open the task, chat privately with its
 * publisher, or start adding the publisher as a friend. The inner ViewHolder fills the row from a
 * TaskListEntity and styles the add button by checking the entry's IM number against a friend list
 * supplied through setFriend. The add flow has a fixed order. The add-friend dialog calls getInfo,
 * which searches the typed number and stores the matching user in fields of the enclosing holder.
 * The confirm button then calls getfridset, which reads those fields and fetches the user's add
 * settings to decide whether to open AddFriendSetActivity and with which type.
 */
package com.garnevio.holder;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.elvatra.yychat.okui.addfriendset.AddFriendSetActivity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.GoToRealNameAuthDialog;
import com.garnevio.R;
import com.garnevio.common.UserInfoUtil;
import com.elvatra.yychat.entity.AddSetEntity;
import com.garnevio.entity.TaskListEntity;
import com.garnevio.ui.im.chat.PrivateChatActivity;
import com.garnevio.ui.live.taskDetail.MyTaskDetailActivity;
import com.garnevio.ui.login.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaskHolder extends IViewHolder implements View.OnClickListener {
    /**
     * These fields belong to the enclosing holder, not to a row. Every ViewHolder created by this
     * instance shares them, so the dialog and search result always reflect the row whose add
     * button was tapped last.
     */
    private Dialog dialogFriend;
    private String friendId;
    SearchFriendEntity searchFriendEntity;
    String name;
    /**
     * Starts empty, so until setFriend is called both membership loops run zero times and every
     * row is treated as not yet a friend.
     */
    private List<FriendEntity.DetailsListBean> friendList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.holder_task_my;
    }

    @Override
    public void onClick(View v) {

    }

    private void initView(View itemView) {

    }

    /**
     * The inner class is non-static, so each created row can reach the shared search state through
     * TaskHolder.this.
     */
    @Override
    protected ViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    public class ViewHolder extends XViewHolder<TaskListEntity> {
        TaskListEntity taskEntity;

        protected ImageView imgHead;
        protected TextView tvId;
        protected TextView tvType;
        protected TextView tvTime;
        protected TextView tvCode;
        protected TextView tvName;
        protected TextView tvStatus;
        protected TextView tvPrivate;
        protected TextView tvAdd;


        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View root) {
            imgHead = root.findViewById(R.id.img_head);
            tvId = root.findViewById(R.id.tv_id);
            tvType = root.findViewById(R.id.tv_type);
            tvTime = root.findViewById(R.id.tv_time);
            tvCode = root.findViewById(R.id.tv_code);
            tvName = root.findViewById(R.id.tv_name);
            tvStatus = root.findViewById(R.id.tv_status);
            tvPrivate = root.findViewById(R.id.tv_private_chat);
            tvAdd = root.findViewById(R.id.tv_add);
        }

        @Override
        protected void onBindData(final TaskListEntity itemData) {
            // Kept because onClick receives only the View and still needs the bound task to
            // serialize it.
            taskEntity = itemData;
            tvId.setText(itemData.getFname());
            tvType.setText(itemData.getName());
            tvCode.setText(itemData.getNumber());
            tvName.setText(itemData.getTaskName());


            // Maps status codes to text: "1" and "2" both show the in-progress label, "3" shows
            // completed and "4" shows not completed. TextUtils.equals accepts a null status, which
            // matches no branch and leaves the text as it was.
            if (TextUtils.equals("1", itemData.getStatus())) {
                tvStatus.setText("进行中");
            } else if (TextUtils.equals("2", itemData.getStatus())) {
                tvStatus.setText("进行中");
            } else if (TextUtils.equals("3", itemData.getStatus())) {
                tvStatus.setText("已完成");
            } else if (TextUtils.equals("4", itemData.getStatus())) {
                tvStatus.setText("未完成");
            }


            tvPrivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chat needs a logged-in user. Otherwise the login screen opens and no chat
                    // starts.
                    if (!X.user().isLogin()) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                    // Builds the chat contact from the task's IM user id, publisher name and image
                    // path.
                    ContactEntity contact = new ContactEntity();
                    contact.setId(itemData.getImUserId());
                    contact.setName(itemData.getFname());
                    contact.setHeadImg(itemData.getImgPath());
                    PrivateChatActivity.startActivity(mContext, contact);
                }
            });

            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding friends is gated on the user-info value being exactly 1. Any other
                    // value shows the real-name dialog and stops.
                    if (UserInfoUtil.getUserInfo().getIsRz() != 1) {
                        new GoToRealNameAuthDialog(mContext).show();
                        return;
                    }
                    // Checked again at click time against the current friendList, so a list
                    // replaced through setFriend after binding is honoured here even before the
                    // row is rebound.
                    boolean isFriend = false;
                    for (FriendEntity.DetailsListBean detailsListBean : friendList) {
                        if (detailsListBean.getImNumber().equals(itemData.getImNumber())) {
                            isFriend = true;
                            break;
                        }
                    }
                    if (isFriend) {
                        XToastUtil.showToast("已是好友");
                    } else {
                        // The listener runs getInfo with the dialog's number field text as it is
                        // when the callback fires, then wires the confirm button.
                        dialogFriend = DialogUtils.addFriend(mContext, itemData.getImNumber(), new DialogUtils.OnDialogAddLisenler() {
                            @Override
                            public void onDialogOperation(EditText edtNum, ImageView imgHead, TextView phoneNum, TextView tvName, TextView tvConfirm) {
                                TaskHolder.this.getInfo(edtNum.getText().toString(), imgHead, phoneNum, tvName);
                                tvConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // getfridset runs before dismiss. If getInfo's response
                                        // has not yet matched a user, getfridset returns without
                                        // doing anything and the dialog still closes.
                                        getfridset();
                                        dialogFriend.dismiss();
                                    }
                                });
                            }
                        });
                        dialogFriend.show();
                    }

                }
            });
            // Friends get a grey button with white text, and others get a blue outline with blue
            // text. Both branches set background and colour, so a recycled row never keeps the
            // previous row's style.
            boolean isFriend = false;
            for (FriendEntity.DetailsListBean detailsListBean : friendList) {
                if (detailsListBean.getImNumber().equals(itemData.getImNumber())) {
                    isFriend = true;
                    break;
                }
            }
            if (isFriend) {
                tvAdd.setBackgroundResource(R.drawable.bg_cdcdcd_radius_30);
                tvAdd.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tvAdd.setBackgroundResource(R.drawable.bg_0b69ff_stroke_1_radius_30);
                tvAdd.setTextColor(Color.parseColor("#0b69ff"));
            }
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, MyTaskDetailActivity.class);
            // The detail screen receives the whole task as a JSON string under the "data" extra.
            intent.putExtra("data", JSON.toJSONString(taskEntity));
            mContext.startActivity(intent);
        }
    }

    /**
     * Stores the caller's list itself. Rows already on screen keep their button style until they
     * are bound again.
     */
    public void setFriend(List<FriendEntity.DetailsListBean> friendList) {
        this.friendList = friendList;
    }

    // 获取头像昵称
    private void getInfo(String id, ImageView img_head, TextView tv_id, TextView tv_name) {
        // Cleared before the request, so a failed, empty or non-matching search leaves getfridset
        // with nothing to act on instead of a previous user.
        searchFriendEntity = null;
        name = null;
        friendId = null;
        // The cast requires mContext to be an XBaseActivity. Any other context throws
        // ClassCastException before the request starts.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).searchUser(id), new Observer<CommonEntity<List<SearchFriendEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<SearchFriendEntity>> listCommonEntity) {
                // An empty or missing result returns quietly, leaving the dialog views unchanged.
                if (listCommonEntity.getData() == null || listCommonEntity.getData().size() <= 0) {
                    return;
                }
                List<SearchFriendEntity> list = listCommonEntity.getData();
                // Only an exact IM-number match is used. For example, searching "1002" with
                // results "10021" then "1002" skips the first and fills the views from the second.
                // The first exact match ends the loop.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getImNumber().equals(id)) {
                        searchFriendEntity = listCommonEntity.getData().get(i);
                        X.image().loadCircleImage(mContext, listCommonEntity.getData().get(i).getLogo(), img_head);
                        tv_id.setText("ID:" + listCommonEntity.getData().get(i).getImNumber());
                        tv_name.setText("昵称：" + listCommonEntity.getData().get(i).getNickname());
                        name = listCommonEntity.getData().get(i).getNickname();
                        // friendId comes from the matched user's id, not the IM number, because
                        // the settings request below is keyed by that id.
                        friendId = listCommonEntity.getData().get(i).getId();
                        return;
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

    public void getfridset() {
        // Both values are set only by a matching getInfo response, so confirming before that
        // response arrives does nothing.
        if (friendId == null || searchFriendEntity == null) {
            return;
        }
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(com.garnevio.common.Api.class).selectProblemAllocationByUserId(friendId), new Observer<CommonEntity<AddSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AddSetEntity> addSetEntityCommonEntity) {
                // Missing settings show the same toast as type "5". Types "2", "3" and "4" are
                // passed through as the type extra, and any other type is sent as "1". For
                // example, type "4" opens AddFriendSetActivity with type "4", while type "7" opens
                // it with type "1".
                if (addSetEntityCommonEntity.getData() == null) {
                    XToastUtil.showToast("该用户不允许任何人添加");
                } else {
                    AddSetEntity addSetEntity = addSetEntityCommonEntity.getData();
                    // The searched user's login account is copied onto the settings object before
                    // serialization, so it travels inside the "data" extra.
                    addSetEntity.setLoginAccount(searchFriendEntity.getLoginAccount());
                    if (addSetEntityCommonEntity.getData().getType().equals("3")) {
                        Intent intent1 = new Intent(mContext, AddFriendSetActivity.class);
                        intent1.putExtra("data", JSONObject.toJSONString(addSetEntity));
                        intent1.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent1.putExtra("type", "3");
                        mContext.startActivity(intent1);
                    } else if (addSetEntityCommonEntity.getData().getType().equals("4")) {
                        Intent intent1 = new Intent(mContext, AddFriendSetActivity.class);
                        intent1.putExtra("data", JSONObject.toJSONString(addSetEntity));
                        intent1.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent1.putExtra("type", "4");
                        mContext.startActivity(intent1);
                    } else if (addSetEntityCommonEntity.getData().getType().equals("2")) {
                        Intent intent1 = new Intent(mContext, AddFriendSetActivity.class);
                        intent1.putExtra("data", JSONObject.toJSONString(addSetEntity));
                        intent1.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent1.putExtra("type", "2");
                        mContext.startActivity(intent1);
                    } else if (addSetEntityCommonEntity.getData().getType().equals("5")) {
                        XToastUtil.showToast("该用户不允许任何人添加");
                    } else {
                        Intent intent1 = new Intent(mContext, AddFriendSetActivity.class);
                        intent1.putExtra("data", JSONObject.toJSONString(addSetEntity));
                        intent1.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent1.putExtra("type", "1");
                        mContext.startActivity(intent1);
                    }
                }
            }

            // Request failures are swallowed: no toast, and the dialog has already been dismissed.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
