/*
 * Dialog shown for one person in a live room, offering follow or unfollow, private chat, block,
 * reward (btn_send), the tv_suoyao request dialog, and add friend. The constructor fixes the
 * private-chat permission and imNumber, and onCreate inflates dialog_online and wires every button
 * to onClick. show must be used to open it, because it stores the target's ids, name and flags
 * that the click actions read. Each action runs and then dismisses the dialog. Adding a friend
 * takes several steps: DialogUtils.addFriend collects an id, getInfo searches it and stores
 * searchFriendEntity and friendId, and getfridset routes to AddFriendSetActivity according to the
 * target's add setting.
 */
package com.garnevio.ui.newlive.wheatandperson.person;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.okui.addfriendset.AddFriendSetActivity;
import com.elvatra.yychat.utils.DialogUtils;
import com.garnevio.R;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.GoToRealNameAuthDialog;
import com.garnevio.dialog.SuoYaoDialog;
import com.elvatra.yychat.entity.AddSetEntity;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.im.chat.PrivateChatActivity;
import com.garnevio.ui.my.givereward.GiveReWardActivity;
import com.garnevio.ui.newlive.wheatandperson.LiveWheatAndPersonActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PersonListOnLineDialog extends Dialog implements View.OnClickListener {
    private TextView btnFocus;
    private TextView btnPrivateChat;
    private TextView btnBlock, tv_suoyao;
    SearchFriendEntity searchFriendEntity;
    private LinearLayout llBottom;
    private ImageView ivHead;
    private TextView tvName, btn_send;
    private TextView addFriends;
    private Dialog dialogFriend;
    String friendName;
    private String friendId;
    private final Context mContext;
    /**
     * Only consulted in initView, and only when the room's role value is 4 or more. Below that the
     * private-chat button is always shown.
     */
    private boolean isPrivateChat = true;//是否有私聊权限
    /**
     * Passed to DialogUtils.addFriend when the add-friend dialog is built.
     */
    private final String imNumber;

    public PersonListOnLineDialog(@NonNull Context context, boolean isPrivateChat, String imNumber) {
        super(context);
        mContext = context;
        this.isPrivateChat = isPrivateChat;
        this.imNumber = imNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        setContentView(R.layout.dialog_online);

        // Makes the window full width, as tall as its content, and centred.
        WindowManager.LayoutParams params = getWindow().getAttributes();  //获取对话框当前的参数值
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.CENTER);          //设置弹出框居中显示
        getWindow().setAttributes(params);
        View v = getWindow().getDecorView();

        initView(v);
        // One SuoYaoDialog is created per onCreate and reused for each tv_suoyao tap, opened with
        // the current userId.
        giftDialog = new SuoYaoDialog(mContext);
    }

    SuoYaoDialog giftDialog;

    private void initView(View v) {

        tv_suoyao = findViewById(R.id.tv_suoyao);
        btn_send = v.findViewById(R.id.btn_send);
        ivHead = v.findViewById(R.id.iv_head);
        tvName = v.findViewById(R.id.tv_name);
        llBottom = v.findViewById(R.id.ll_bottom);
        btnFocus = v.findViewById(R.id.btn_focus);
        btnPrivateChat = v.findViewById(R.id.btn_privateChat);
        btnBlock = v.findViewById(R.id.btn_block);
        addFriends = v.findViewById(R.id.add_friends);
        btnFocus.setOnClickListener(this);
        btnPrivateChat.setOnClickListener(this);
        btnBlock.setOnClickListener(this);
        addFriends.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        tv_suoyao.setOnClickListener(this);
        //直播间角色值不小于4时，按私聊权限决定是否显示私聊按钮
        if(!TextUtils.isEmpty(LiveRoomManage.getInstance().getLiveInfo().getRo())) {
            if (Integer.parseInt(LiveRoomManage.getInstance().getLiveInfo().getRo()) >= 4) {
                if (isPrivateChat) {
                    btnPrivateChat.setVisibility(View.VISIBLE);
                } else {
                    btnPrivateChat.setVisibility(View.GONE);
                }
            } else {
                btnPrivateChat.setVisibility(View.VISIBLE);
            }
        }
        setTitle(null);
    }
    String isAuth;

    /**
     * super.show() runs first because on the first show it triggers onCreate, so the views exist
     * before they are filled below. isAuth must be non-null, since it is compared with equals.
     */
    public void show(View v, String userId, String name, String headimg, String isFollow, String imUserId, String roomId, String anchorId, String isAuth, boolean isPrivateChat) {
        super.show();
        this.userId = userId;
        this.anchorId = anchorId;
        this.name = name;
        this.isFollow = isFollow;
        this.headimg = headimg;
        this.imUserId = imUserId;
        this.roomId = roomId;
        this.isAuth = isAuth;
        this.isPrivateChat = isPrivateChat;
        X.image().loadCircleImage(ivHead, headimg, R.mipmap.default_head);
        tvName.setText(name);
        // "0" shows "关注" and any other non-null value shows "取消关注". A null isFollow leaves the
        // text unchanged. focus() reads this text back to choose follow or unfollow.
        if (isFollow != null) {
            if (isFollow.equals("0")) {
                btnFocus.setText("关注");
            } else {
                btnFocus.setText("取消关注");
            }
        }
        if (isAuth.equals("1")) {
            btn_send.setVisibility(View.VISIBLE);
        } else {
            btn_send.setVisibility(View.GONE);
        }
        // The request button only appears when the current user's IsRz value is 1.
        if (UserInfoUtil.getUserInfo().getIsRz() == 1) {
            tv_suoyao.setVisibility(View.VISIBLE);
        } else {
            tv_suoyao.setVisibility(View.GONE);
        }
    }

    private String userId;
    private String anchorId;
    private String name;
    private String isFollow;
    private String headimg;
    private String imUserId;
    private String roomId;

    @Override
    public void onClick(View v) {
        // Every branch falls through to dismiss() except add_friends for a user whose IsRz is not
        // 1. That case returns early, so this dialog stays open behind GoToRealNameAuthDialog.
        switch (v.getId()) {
            case R.id.tv_suoyao:
                giftDialog.show(userId);
                break;
            case R.id.btn_focus:
                focus();
                break;
            case R.id.btn_privateChat:
                privateChat();
                break;
            case R.id.btn_block:
                block();
                break;
            case R.id.btn_send:
                Intent intent = new Intent(mContext, GiveReWardActivity.class);
                // The reward screen receives the target's userId under the key "id".
                intent.putExtra("id", userId);
                mContext.startActivity(intent);
                break;
            case R.id.add_friends:
                if (UserInfoUtil.getUserInfo().getIsRz() != 1) {
                    new GoToRealNameAuthDialog(mContext).show();
                    return;
                } else {
                    dialogFriend= DialogUtils.addFriend(mContext, imNumber, new DialogUtils.OnDialogAddLisenler() {
                        @Override
                        public void onDialogOperation(EditText editText, ImageView img_head, TextView tv_id, TextView tv_name, TextView btn_add) {
                            // Searches with whatever the edit text holds when DialogUtils runs
                            // this callback. The result fills the passed avatar, id and name
                            // views, and stores the match for getfridset.
                            getInfo(editText.getText().toString(), img_head, tv_id, tv_name);
                            btn_add.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // getfridset depends on friendId and searchFriendEntity, which
                                    // getInfo's response sets. It is called before dialogFriend is
                                    // dismissed.
                                    getfridset();
                                    dialogFriend.dismiss();
                                }
                            });
                        }
                    });
                    dialogFriend.show();
                }

                break;
            default:
                break;
        }
        // Closes this dialog straight after the chosen action starts. Responses to network calls
        // arrive after this and are only shown as toasts.
        dismiss();
    }

    /**
     * 以当前用户的身份与对方私聊
     */
    private void privateChat() {
        // Opens a private chat by building a contact from the IM user id, name and avatar.
        // mContext is then cast to LiveWheatAndPersonActivity and finished with no transition, so
        // the dialog must have been created with that activity as its context.
        ContactEntity contact = new ContactEntity();
        contact.setId(imUserId);
        contact.setName(name);
        contact.setHeadImg(headimg);
        PrivateChatActivity.startActivity(mContext, contact);
        LiveWheatAndPersonActivity liveWheatAndPersonActivity = (LiveWheatAndPersonActivity) mContext;
        liveWheatAndPersonActivity.finish();
        liveWheatAndPersonActivity.overridePendingTransition(0, 0);
    }

    /**
     * 拉入黑名单
     */
    private void block() {
        // Blacklists the target on behalf of the current user. The server's message is toasted and
        // a failure shows the error text.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(com.garnevio.common.Api.class).userAddToBlacklist(userId, UserInfoUtil.getUserInfo().getUid()),
                new Observer<CommonEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity entity) {
                        XToastUtil.showToast(entity.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 关注/取消关注
     */
    private void focus() {
        // The request is chosen by the button label set in show: "关注" sends follow, anything else
        // sends cancelFollow. Both pass the target, the current uid and roomId. The label is not
        // changed here, because the dialog is dismissed right after.
        if (btnFocus.getText().toString().equals("关注")) {
            BaseApi.request((XBaseActivity) mContext,
                    BaseApi.createApi(com.garnevio.common.Api.class).follow(userId, UserInfoUtil.getUserInfo().getUid(), roomId),
                    new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity entity) {
                            XToastUtil.showToast(entity.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            XToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            BaseApi.request((XBaseActivity) mContext,
                    BaseApi.createApi(com.garnevio.common.Api.class).cancelFollow(userId, UserInfoUtil.getUserInfo().getUid(), roomId),
                    new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity entity) {
                            XToastUtil.showToast(entity.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            XToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Searches users by the typed id and keeps the first result whose imNumber exactly equals it.
     * With no match, or empty data, the earlier searchFriendEntity, friendName and friendId stay
     * as they were. A loading dialog is shown during the call, and errors are ignored.
     */
    private void getInfo(String id, ImageView img_head, TextView tv_id, TextView tv_name) {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).searchUser(id),
                new Observer<CommonEntity<List<SearchFriendEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<SearchFriendEntity>> entity) {
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            List<SearchFriendEntity> list = entity.getData();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getImNumber().equals(id)) {
                                    searchFriendEntity = entity.getData().get(i);
                                    X.image().loadCircleImage(mContext, entity.getData().get(i).getLogo(), img_head);
                                    tv_id.setText("ID:" + entity.getData().get(i).getImNumber());
                                    tv_name.setText("昵称：" + entity.getData().get(i).getNickname());
                                    friendName = entity.getData().get(i).getNickname();
                                    friendId = entity.getData().get(i).getId();
                                    break;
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
                }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    /**
     * Fetches the add setting of the user found by getInfo. If the data is null or its type is
     * "5", the user cannot be added and a toast says so. Types "2", "3" and "4" are forwarded
     * unchanged as the "type" extra, and any other value is sent as "1".
     */
    public void getfridset() {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(com.garnevio.common.Api.class).selectProblemAllocationByUserId(friendId),
                new Observer<CommonEntity<AddSetEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<AddSetEntity> entity) {
                        if (entity.getData() == null) {
                            XToastUtil.showToast("该用户不允许任何人添加");
                        } else {
                            AddSetEntity addSetEntity = entity.getData();
                            // Copies the searched user's login account into the setting so both
                            // fastjson extras describe the same person. getInfo must have found a
                            // match first, or searchFriendEntity is null here.
                            addSetEntity.setLoginAccount(searchFriendEntity.getLoginAccount());
                            if (entity.getData().getType().equals("3")) {

                                Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                                intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
                                intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                                intent.putExtra("type", "3");
                                mContext.startActivity(intent);
                            } else if (entity.getData().getType().equals("4")) {

                                Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                                intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
                                intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                                intent.putExtra("type", "4");
                                mContext.startActivity(intent);
                            } else if (entity.getData().getType().equals("2")) {
                                Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                                intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
                                intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                                intent.putExtra("type", "2");
                                mContext.startActivity(intent);
                            } else if (entity.getData().getType().equals("5")) {
                                XToastUtil.showToast("该用户不允许任何人添加");
                            } else {
                                Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                                intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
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
}
