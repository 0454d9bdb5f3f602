/*
 * A dropdown popup with three entries: friend search, group search, and group creation, which
 * checks the user's real-name status first. The popup also holds two lookup chains that share its
 * fields. getInfo fills views with a found user and stores searchFriendEntity, name and friendId,
 * which getfridset reads to choose an add-friend screen. getGroupInfo stores groupInfoEntity and
 * the group's id, then calls getGrouSet, which stores mData and joinSet; addGroup branches on
 * joinSet. Every request passes mContext cast to XBaseActivity, and the constructor casts it to
 * Activity, so the context must be such an activity.
 */
package com.garnevio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.GroupSetting;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.elvatra.yychat.entity.SelectUserGroupLeves;
import com.elvatra.yychat.okui.AddGroupFail.AddGroupFailActivity;
import com.elvatra.yychat.okui.addfriendset.AddFriendSetActivity;
import com.elvatra.yychat.okui.addfriendset.AddGroupSetActivity;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.elvatra.yychat.entity.AddSetEntity;
import com.elvatra.yychat.entity.MyChalEntity;
import com.garnevio.ui.searchFriendAndGroup.SearchFriendAndGroupActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MenuPopup extends PopupWindow implements View.OnClickListener {

    private final Context mContext;
    private TextView mTvAddFriend;
    private TextView mTvAddGroup;
    private TextView mTvCreateGroup;
    /**
     * Holds the join type from getGrouSet as text, such as "1" to "4"; it stays null until that
     * response arrives.
     */
    private String joinSet;
    /**
     * Set from the group info response, read by getGrouSet and addGroup, and passed to
     * CreatGroupDialog, where it is null if no group was loaded.
     */
    private String groupId;
    /**
     * Set by getInfo and sent by getfridset as the user to look up.
     */
    private String friendId;
    /**
     * The whole group-level response is kept so that addGroup's type "3" branch can read its
     * content.
     */
    private CommonEntity<SelectUserGroupLeves> mData;
    Dialog dialogFriend;
    Dialog dialogGroup;
    List<MyChalEntity> list;
    GroupInfoEntity groupInfoEntity;
    SearchFriendEntity searchFriendEntity;
    String name;

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * 设置屏幕的背景透明度
     *
     * @param activity
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // The alpha is applied to the whole activity window. Exactly 1 clears FLAG_DIM_BEHIND and
        // any other value sets it; the test is exact float equality, so 0.99f still sets the flag.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The edited attributes take effect only when they are written back to the window.
        activity.getWindow().setAttributes(lp);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_friend:
                //搜好友
                Intent friend = new Intent(mContext, SearchFriendAndGroupActivity.class);
                // Both search entries open the same activity; the int extra "type" is 0 from the
                // friend entry and 1 from the group entry.
                friend.putExtra("type", 0);
                mContext.startActivity(friend);
                break;
            case R.id.tv_add_group:
                Intent group = new Intent(mContext, SearchFriendAndGroupActivity.class);
                group.putExtra("type", 1);
                mContext.startActivity(group);
                break;
            case R.id.tv_create_group:
                // Only a real-name status of exactly 1 reaches group creation; any other value
                // shows the real-name prompt instead.
                if (UserInfoUtil.getUserInfo().getIsRz() != 1) {
                    GoToRealNameAuthDialog goToRealNameAuthDialog = new GoToRealNameAuthDialog(mContext);
                    goToRealNameAuthDialog.show();
                } else {
                    CreatGroupDialog creat = new CreatGroupDialog(mContext, groupId);
                    creat.show();
                }
                break;
        }
        // Runs after every entry, so the popup closes once the chosen screen or dialog has been
        // started.
        dismiss();
    }

    public MenuPopup(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // The layout is inflated with a null parent because the popup itself provides the window
        // and sets its size to wrap content.
        this.setContentView(LayoutInflater.from(mContext).inflate(
                R.layout.pop_im_add, null));
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景色
        this.setBackgroundDrawable(new BitmapDrawable());
        // Building the popup resets the host activity to full alpha and clears dimming, which
        // needs mContext to be an Activity.
        setBackgroundAlpha((Activity) this.mContext, 1f);
        this.setAnimationStyle(R.style.pop_add);
        // 设置焦点
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);

        setOnDismissListener(new OnDismissListener() {

            public void onDismiss() {
            }
        });
        // Views come from the inflated content, not from the activity, because the popup has its
        // own view tree.
        mTvAddFriend = (TextView) getContentView().findViewById(R.id.tv_add_friend);
        mTvAddGroup = (TextView) getContentView().findViewById(R.id.tv_add_group);
        mTvCreateGroup = (TextView) getContentView().findViewById(R.id.tv_create_group);

        mTvAddFriend.setOnClickListener(this);
        mTvAddGroup.setOnClickListener(this);
        mTvCreateGroup.setOnClickListener(this);
    }

    //查询好友的添加设置，并按设置跳转
    public void getfridset() {
        // Relies on getInfo having run: friendId is the id sent, and searchFriendEntity supplies
        // the login account and the "info" extra.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).selectProblemAllocationByUserId(friendId), new Observer<CommonEntity<AddSetEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<AddSetEntity> entity) {
                        // No data means the user accepts no add requests, so only a toast is
                        // shown.
                        if (entity.getData() == null) {
                            XToastUtil.showToast("该用户不允许任何人添加");
                        } else {
                            AddSetEntity data = entity.getData();
                            data.setLoginAccount(searchFriendEntity.getLoginAccount());
                            // Types "2", "3" and "4" are passed on unchanged, "5" shows the
                            // refusal toast, and any other value opens the same screen with type
                            // "1"; for example "7" becomes "1". A null type throws at equals.
                            if (entity.getData().getType().equals("3")) {
                                Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                                // Both objects cross to the next activity as fastjson strings
                                // under "data" and "info".
                                intent.putExtra("data", JSONObject.toJSONString(data));
                                intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                                intent.putExtra("type", "3");
                                mContext.startActivity(intent);
                            } else if (entity.getData().getType().equals("4")) {
                                Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                                intent.putExtra("data", JSONObject.toJSONString(data));
                                intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                                intent.putExtra("type", "4");
                                mContext.startActivity(intent);
                            } else if (entity.getData().getType().equals("2")) {
                                Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                                intent.putExtra("data", JSONObject.toJSONString(data));
                                intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                                intent.putExtra("type", "2");
                                mContext.startActivity(intent);
                            } else if (entity.getData().getType().equals("5")) {
                                XToastUtil.showToast("该用户不允许任何人添加");
                            } else {
                                Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                                intent.putExtra("data", JSONObject.toJSONString(data));
                                intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                                intent.putExtra("type", "1");
                                mContext.startActivity(intent);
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

    private void getGroupInfo(String groupId, final ImageView img_head, final TextView tv_id, final TextView tv_name, final TextView tv_num) {
        // The loading dialog from CustomDialogUtil is passed as the last argument, so it
        // accompanies the request.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(com.elvatra.yychat.common.Api.class).searchGroupInfo(groupId), new Observer<CommonEntity<GroupInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<GroupInfoEntity> entity) {
                        // Views and fields change only when the response succeeds and carries
                        // data; otherwise earlier values stay.
                        if (entity.isSuccess()) {
                            if (entity.getData() != null) {
                                groupInfoEntity = entity.getData();
                                X.image().loadCircleImage(mContext, entity.getData().getGroupLogo(), img_head);
                                tv_id.setText("ID:" + entity.getData().getGroupNumber());
                                tv_name.setText("群昵称：" + entity.getData().getGroupName());
                                tv_num.setText("人数：" + entity.getData().getUserNum());
                                // The stored id is the server id field, not the displayed group
                                // number; getGrouSet and addGroup send this id.
                                MenuPopup.this.groupId = entity.getData().getId();
                                // Chained here because getGrouSet sends groupId, which is only
                                // valid once the line above has set it.
                                getGrouSet();
                            }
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
     * 获取好友信息
     */
    private void getInfo(final String userId, final ImageView img_head, final TextView tv_id, final TextView tv_nickname) {
        // Searches by userId and fills the head image, ID and nickname views from one result.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(com.elvatra.yychat.common.Api.class).searchUser(userId), new Observer<CommonEntity<List<SearchFriendEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<SearchFriendEntity>> entity) {
                // Null data or an empty list leaves the views and fields as they were.
                if (entity.getData() == null) {
                    return;
                }
                if (entity.getData().size() > 0) {
                    boolean hasErji = false;
                    for (int i = 0; i < entity.getData().size(); i++) {
                        // A result matches when its IM number contains userId as a substring, so
                        // userId "123" matches "91234"; the first match wins.
                        if (entity.getData().get(i).getImNumber().indexOf(userId) != -1) {
                            searchFriendEntity = entity.getData().get(i);
                            X.image().loadCircleImage(mContext, entity.getData().get(i).getLogo(), img_head);
                            tv_id.setText("ID:" + entity.getData().get(i).getImNumber());
                            tv_nickname.setText("昵称：" + entity.getData().get(i).getNickname());
                            MenuPopup.this.name = entity.getData().get(i).getNickname();
                            MenuPopup.this.friendId = entity.getData().get(i).getId();
                            hasErji = true;
                            break;
                        }
                    }
                    // With no match, the first result is used, so any non-empty list fills the
                    // views.
                    if (!hasErji) {
                        searchFriendEntity = entity.getData().get(0);
                        X.image().loadCircleImage(mContext, entity.getData().get(0).getLogo(), img_head);
                        tv_id.setText("ID:" + entity.getData().get(0).getImNumber());
                        tv_nickname.setText("昵称：" + entity.getData().get(0).getNickname());
                        MenuPopup.this.name = entity.getData().get(0).getNickname();
                        MenuPopup.this.friendId = entity.getData().get(0).getId();
                    }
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

    //判断有无群权限
    private void getGrouSet() {
        // Asks for the current user's level in the group held in groupId.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(com.elvatra.yychat.common.Api.class)
                        .selectUserGroupLeves(UserInfoUtil.getUserInfo().getUid(), groupId), new Observer<CommonEntity<SelectUserGroupLeves>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<SelectUserGroupLeves> entity) {
                        mData = entity;
                        // Concatenating with "" turns the returned type into text, so 2 becomes
                        // "2"; null data throws here.
                        joinSet = entity.getData().getType() + "";
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    //申请加群
    public void addGroup(final TextView view) {
        // Needs joinSet from getGrouSet; called before that response, joinSet is null and equals
        // throws. Type "2" opens the join-settings screen with the stored group name and logo.
        if (joinSet.equals("2")) {
            Intent intent = new Intent(mContext, AddGroupSetActivity.class);
            intent.putExtra("name", groupInfoEntity.getGroupName());
            intent.putExtra("img", groupInfoEntity.getGroupLogo());
            intent.putExtra("id", this.groupId);
            mContext.startActivity(intent);
        } else if (joinSet.equals("1")) {
            // Type "1" sends the join request directly, using the user's IM id and a fixed request
            // text.
            BaseApi.request((XBaseActivity) mContext,
                    BaseApi.createApi(com.elvatra.yychat.common.Api.class)
                            .sendGroup1(YChatApp.getInstance_1().getUser().getYChatImId(),
                                    this.groupId, "申请加入群", "", "1"), new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity entity) {
                            XToastUtil.showToast(entity.getMsg());
                            // On reply, a GroupSetting of type 2 naming this user becomes the text
                            // of a command message.
                            GroupSetting setting = new GroupSetting();
                            setting.groupId = MenuPopup.this.groupId;
                            setting.type = 2;
                            setting.memberId = YChatApp.getInstance_1().getUser().getYChatImId();
                            MsgEntity entity1 = new MsgEntity();
                            entity1.setType(MsgTypeEnum.MessageCommand);
                            entity1.setContent(setting.toString());
                            // The group is addressed as "@" plus its id, with topic "/m/g/" plus
                            // the id, as a C2G message.
                            entity1.setReceiveId("@" + MenuPopup.this.groupId);
                            entity1.setSenderId(YChatApp.getInstance_1().getUser().getYChatImId());
                            entity1.setSenderName(YChatApp.getInstance_1().getUser().getNickName());
                            entity1.setReceiveAvatar(YChatApp.getInstance_1().getUser().getHeadImg());
                            entity1.setTime(System.currentTimeMillis());
                            entity1.setTopic("/m/g/" + MenuPopup.this.groupId);
                            entity1.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);

                            // The command is sent before the contact grouping is synced.
                            YChatApp.getInstance_1().getMessage().send(entity1);
                            YChatApp.getInstance_1().getContacts().syncGrouping();
                            if (joinSet.equals("2")) {
                            } else {

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The exception's message is shown as the toast.
                            XToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
        } else if (joinSet.equals("3")) {
            // Type "3" opens the failure screen with the group id and the content returned by
            // getGrouSet.
            Intent intent = new Intent(mContext, AddGroupFailActivity.class);
            intent.putExtra("id", this.groupId);
            intent.putExtra("content", mData.getData().getContent());
            mContext.startActivity(intent);
        } else if (joinSet.equals("4")) {
            // Type "4" means the user is already a member; any other value does nothing.
            XToastUtil.showToast("您已加入过该群");
        }
    }

}
