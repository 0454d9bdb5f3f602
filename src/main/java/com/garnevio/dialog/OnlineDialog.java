/*
 * Shows one live-room viewer's avatar and name in a centered dialog and offers follow or unfollow,
 * private chat, blacklisting, an add-friend search, a gift screen and a SuoYaoDialog. onCreate
 * builds the window and views, and show(...) then stores the user's data in fields that the click
 * handlers read later. Every click goes through onClick, which runs one action and then dismisses
 * the dialog. Requests go through BaseApi.request with the context cast to XBaseActivity, so the
 * context is expected to be such an activity. In the add-friend flow, getInfo stores the matched
 * user and friendId, and getfridset reads them afterwards.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.elvatra.yychat.entity.AddSetEntity;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.im.chat.PrivateChatActivity;
import com.garnevio.ui.live.onlineNum.OnlineNumActivity;
import com.garnevio.ui.my.givereward.GiveReWardActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Acts as its own click listener, so every button is routed through the single onClick switch.
 */
public class OnlineDialog extends Dialog implements View.OnClickListener{

    private final Context mContext;
    private TextView   btnFocus, btnPrivateChat, btnBlock;
    private ImageView  ivHead;
    private TextView   tvName;
    private LinearLayout llBottom;
    /**
     * These are filled by show(...) and read by the click handlers; they stay null until show(...)
     * has run.
     */
    private String     userId, name, headimg, isFollow, roomId, anchorId;
    /**
     * Set by the constructor and overwritten by show(...). initView reads it only while the dialog
     * is being created, so the constructor's value decides the private-chat button on first
     * display.
     */
    private boolean isPrivateChat;
    private String imUserId;

    private TextView btn_send;

    private TextView addFriends;
    /**
     * Holds the search result that getInfo matched; getfridset copies its login account and sends
     * it as the "info" extra.
     */
    SearchFriendEntity searchFriendEntity;
    private Dialog dialogFriend;
    /**
     * The current user's IM number, passed to DialogUtils.addFriend when the add-friend dialog is
     * built.
     */
    private final String imNumber;
    /**
     * Id of the user that getInfo matched, used as the key for getfridset's request; it keeps its
     * old value when a search finds no match.
     */
    private String friendId;
    String friendName;
    private TextView tv_suoyao;
    SuoYaoDialog giftDialog;
    String isAuth;

    public OnlineDialog(@NonNull Context context, boolean isPrivateChat, String imNumber) {
        super(context);
        this.mContext = context;
        this.isPrivateChat = isPrivateChat;
        this.imNumber = imNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because window features
        // cannot be changed after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_online);

        // Stretches the dialog to the full screen width with a content-sized height, centered
        // vertically.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(params);
        View view = getWindow().getDecorView();

        initView(view);
        // The SuoYaoDialog is built once per creation and reused for every tv_suoyao click.
        giftDialog = new SuoYaoDialog(mContext);
    }

    /**
     * Looks up the views, registers this dialog as their listener and sets the private-chat button
     * from the live room's info.
     */
    private void initView(View view) {
        tv_suoyao = findViewById(R.id.tv_suoyao);
        btn_send = view.findViewById(R.id.btn_send);
        ivHead = view.findViewById(R.id.iv_head);
        tvName = view.findViewById(R.id.tv_name);
        llBottom = view.findViewById(R.id.ll_bottom);
        btnFocus = view.findViewById(R.id.btn_focus);
        btnPrivateChat = view.findViewById(R.id.btn_privateChat);
        btnBlock = view.findViewById(R.id.btn_block);
        addFriends = view.findViewById(R.id.add_friends);

        btnFocus.setOnClickListener(this);
        btnPrivateChat.setOnClickListener(this);
        btnBlock.setOnClickListener(this);
        addFriends.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        tv_suoyao.setOnClickListener(this);
        // Decides private-chat visibility from the room's getRo value. At 4 or more the button
        // shows only when isPrivateChat is true, so "5" with false hides it. Below 4 it always
        // shows, so "2" shows it. An empty value leaves the layout's default.
        if (!TextUtils.isEmpty(LiveRoomManage.getInstance().getLiveInfo().getRo())){
            if (Integer.parseInt(LiveRoomManage.getInstance().getLiveInfo().getRo()) >= 4){
                if (isPrivateChat) {
                    btnPrivateChat.setVisibility(View.VISIBLE);
                } else {
                    btnPrivateChat.setVisibility(View.GONE);
                }
            }else {
                btnPrivateChat.setVisibility(View.VISIBLE);
            }
        }
        // Clears the title so no title text is shown.
        setTitle(null);
    }

    /**
     * Call this instead of the plain show(). super.show() runs first, which creates the dialog on
     * first use so the views exist before they are filled. The isPrivateChat argument is stored,
     * but the button's visibility is not recalculated here.
     */
    public void show(View view, String userId, String name, String headimg, String isFollow,String imUserId, String roomId, String anchorId,String isAuth,boolean isPrivateChat) {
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
        // "0" means not yet followed, so the button offers "关注" (follow); any other value offers
        // unfollow, and null leaves the text as it was.
        if (isFollow != null){
            if (isFollow.equals("0")) {
                btnFocus.setText("关注");
            } else {
                btnFocus.setText("取消关注");
            }
        }
        // The gift button shows only when isAuth is "1".
        if (isAuth.equals("1")){
            btn_send.setVisibility(View.VISIBLE);
        }else {
            btn_send.setVisibility(View.GONE);
        }
        // The tv_suoyao action shows only when the logged-in user's getIsRz() is 1.
        if (UserInfoUtil.getUserInfo().getIsRz() == 1){
            tv_suoyao.setVisibility(View.VISIBLE);
        }else {
            tv_suoyao.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_focus:
                focus();
                break;
            case R.id.btn_privateChat:
                privateChat();
                break;
            case R.id.btn_block:
                block();
                break;
            case R.id.add_friends:
                // DialogUtils hands back the add-friend dialog's views through the callback. At
                // that point the text already in the search field is looked up, and the add button
                // is wired to load the matched user's add settings.
                dialogFriend = DialogUtils.addFriend(mContext, imNumber, new DialogUtils.OnDialogAddLisenler(){

                    @Override
                    public void onDialogOperation(EditText searchFriend, ImageView imgHead, TextView btnIdSearch, TextView idName, TextView btnAdd) {
                        getInfo(searchFriend.getText().toString(),imgHead,btnIdSearch,idName);

                        btnAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // getfridset depends on friendId and searchFriendEntity, which
                                // only a successful getInfo response sets.
                                getfridset();
                                dialogFriend.dismiss();
                            }
                        });
                    }
                });
                dialogFriend.show();

                break;
            case R.id.btn_send:
                //礼物
                Intent intent = new Intent(mContext, GiveReWardActivity.class);
                intent.putExtra("id",userId);
                mContext.startActivity(intent);
                break;
            case R.id.tv_suoyao:
                giftDialog.show(userId);
                break;
        }
        // Runs after every branch, including ids not listed, so each action closes this dialog.
        // The add-friend dialog and giftDialog are separate dialogs and stay open.
        this.dismiss();
    }

    /**
     * Opens a chat keyed by imUserId, not userId, then finishes the hosting OnlineNumActivity
     * without a transition animation. The context must therefore be that activity.
     */
    private void privateChat() {
        ContactEntity contactEntity = new ContactEntity();
        contactEntity.setId(imUserId);
        contactEntity.setName(name);
        contactEntity.setHeadImg(headimg);
        PrivateChatActivity.startActivity(mContext, contactEntity);
        OnlineNumActivity act = (OnlineNumActivity) mContext;
        act.finish();
        act.overridePendingTransition(0,0);
    }

    /**
     * Searches users by the typed id while a loading dialog shows. Only an entry whose imNumber
     * equals the query exactly is accepted, and the first match wins. For a query "1001" with
     * results "10010" and "1001", the second is chosen. An empty result or no match changes
     * nothing.
     */
    private void getInfo(String id,ImageView img_head,TextView tv_id,TextView tv_name){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).searchUser(id), new Observer<CommonEntity<List<SearchFriendEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<SearchFriendEntity>> entity) {
                if (entity.getData() == null || entity.getData().size() <= 0) {
                    return;
                } else {
                    List<SearchFriendEntity> lists = entity.getData();
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getImNumber().equals(id)) {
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
        }, CustomDialogUtil.showLoadDialog(mContext,"加载中"));
    }
    /**
     * Fetches the matched user's friend-request setting and opens AddFriendSetActivity with the
     * setting and user serialized as JSON. No data, or type "5", shows a toast that the user
     * accepts no requests. Types "2", "3" and "4" are passed through, and any other type is sent
     * as "1".
     */
    public void getfridset(){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(com.garnevio.common.Api.class).selectProblemAllocationByUserId(friendId), new Observer<CommonEntity<AddSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AddSetEntity> entity) {
                if (entity.getData() == null) {
                    XToastUtil.showToast("该用户不允许任何人添加");
                } else {
                    AddSetEntity mEntity = entity.getData();
                    // The login account is copied onto the setting before it is serialized, so the
                    // next screen receives it inside "data".
                    mEntity.setLoginAccount(searchFriendEntity.getLoginAccount());
                    if (entity.getData().getType().equals("3")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(mEntity));
                        intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent.putExtra("type", "3");
                        mContext.startActivity(intent);
                    } else if (entity.getData().getType().equals("4")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(mEntity));
                        intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent.putExtra("type", "4");
                        mContext.startActivity(intent);
                    } else if (entity.getData().getType().equals("2")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(mEntity));
                        intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent.putExtra("type", "2");
                        mContext.startActivity(intent);
                    } else if (entity.getData().getType().equals("5")) {
                        XToastUtil.showToast("该用户不允许任何人添加");
                    } else {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(mEntity));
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

    /**
     * Adds userId to the logged-in user's blacklist and shows the server's message, or the error
     * message if the request fails.
     */
    private void block() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(com.garnevio.common.Api.class).userAddToBlacklist(userId, UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity>() {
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
     * Chooses follow or unfollow from the button's current text, which show(...) set from
     * isFollow. The text is not updated after the request, but the dialog is dismissed right after
     * the click.
     */
    private void focus() {
        if (btnFocus.getText().toString().equals("关注")) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(com.garnevio.common.Api.class).follow(userId, UserInfoUtil.getUserInfo().getUid(), roomId), new Observer<CommonEntity>() {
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
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(com.garnevio.common.Api.class).cancelFollow(userId, UserInfoUtil.getUserInfo().getUid(), roomId), new Observer<CommonEntity>() {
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
}
