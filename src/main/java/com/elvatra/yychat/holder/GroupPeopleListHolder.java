/*
 * Renders one row of a group member list and the actions a viewer can take on that member. The
 * outer class is the row factory and supplies the layout, and its inner ViewHolder binds each
 * GroupUserListEntity. On each bind the holder starts an asynchronous friendship check, which
 * decides whether a tap on the avatar opens the friend or the non-friend settings screen. The
 * "more" button opens a bottom popup whose actions are chosen from the viewer's role, read from
 * the "admin" preference string, and from the target member's status. Most actions call the group
 * API, show the server message in a toast and post a CloseEntity on the EventBus; some also send a
 * command message to the whole group.
 */
package com.elvatra.yychat.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.entity.CloseEntity;
import com.elvatra.yychat.entity.GroupSetting;
import com.elvatra.yychat.entity.GroupUserListEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.uiold.friendSetting.IsFriendSettingActivity;
import com.elvatra.yychat.uiold.friendSetting.NoFriendSettingActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * Row factory for the member list; it carries the screen-level values that every row it creates
 * needs, and its own onClick does nothing.
 */
public class GroupPeopleListHolder extends IViewHolder implements View.OnClickListener {
    protected View rootView;
    /**
     * Used only by the item click when type is 2, to hand the tapped entity back to this activity
     * and close it.
     */
    private final Activity activity;
    /**
     * Group id sent with every group API call, used to build the "@" + groupId receiver of command
     * messages, and passed to both settings screens.
     */
    private final String groupId;
    /**
     * Passed through unchanged, and only to the non-friend settings screen.
     */
    private final int isFriends;
    /**
     * Passed through unchanged to both settings screens.
     */
    private final int privateChat;
    /**
     * Selects what tapping a whole row does: only the value 2 has an effect, returning the row's
     * entity as a result.
     */
    private final int type;

    /**
     * Holds the arguments unchanged; they are shared by every ViewHolder this factory creates,
     * which reads them through the outer instance.
     */
    public GroupPeopleListHolder(Activity activity, int privateChat, int isFriends, String groupId, int type) {
        this.activity = activity;
        this.privateChat = privateChat;
        this.isFriends = isFriends;
        this.groupId = groupId;
        this.type = type;
    }
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.chat_item_group_people_list;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Binds one member entity; its fields are reused as the list recycles the row for other
     * members.
     */
    public class ViewHolder extends XViewHolder<GroupUserListEntity> {

        protected ImageView imgHead;
        protected TextView tvName;
        protected ImageView imgMore;
        protected TextView tvMe;
        private TextView tvType;
        /**
         * Friendship of the viewer with the bound member, as last reported by findFriend for this
         * same member id; false until a reply arrives.
         */
        private boolean isFriend = false;
        /**
         * Same object as itemData after onBindData; the action methods and the friendship reply
         * read the member id from it, so they act on whoever is bound at the moment they run.
         */
        GroupUserListEntity userListBean;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            imgHead = (ImageView) view.findViewById(R.id.img_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            imgMore = (ImageView) view.findViewById(R.id.img_more);
            tvMe = (TextView) view.findViewById(R.id.tv_me);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer's own row does nothing on an avatar tap; the ids must match
                    // exactly, and getId is expected to be non-null.
                    if(!itemData.getId().equals(YChatApp.getInstance().getUser().getYChatImId())){
                        // Read again on every tap, so a role change stored in preferences takes
                        // effect without rebinding.
                        String admin = X.prefer().getString("admin");
                        // isFriend is filled in by the asynchronous findFriend call started in
                        // onBindData, which first clears it, so a tap before its reply arrives, or
                        // after a failed request, opens the non-friend screen.
                        if(isFriend){
                            Intent intent = new Intent(mContext, IsFriendSettingActivity.class);
                            intent.putExtra("imid", userListBean.getId());
                            intent.putExtra("imNumber", userListBean.getImNumber());
                            intent.putExtra("groupid", groupId);
                            // parseInt throws NumberFormatException if the stored "admin" value is
                            // empty, missing or not a whole number, so the tap would fail before
                            // startActivity.
                            intent.putExtra("type", Integer.parseInt(admin));
                            intent.putExtra("privateChat", privateChat);
                            intent.putExtra("userId", userListBean.getUserId());
                            mContext.startActivity(intent);
                        }else{
                            // Besides the common extras, this screen also gets isFriends and the
                            // member's sysTemp value.
                            Intent intent = new Intent(mContext, NoFriendSettingActivity.class);
                            intent.putExtra("imid", userListBean.getId());
                            intent.putExtra("imNumber", userListBean.getImNumber());
                            intent.putExtra("groupid", groupId);
                            intent.putExtra("type", Integer.parseInt(admin));
                            intent.putExtra("privateChat", privateChat);
                            intent.putExtra("isFriends", isFriends);
                            intent.putExtra("sysTemp", itemData.getSysTemp());
                            intent.putExtra("userId", userListBean.getUserId());
                            mContext.startActivity(intent);
                        }

                    }
                }
            });
        }
        /**
         * Asks the server whether the viewer and the bound member are friends and writes the
         * answer into isFriend; nothing changes on error, so isFriend keeps the false set by
         * onBindData.
         */
        private void findFriend(){
            String userId = YChatApp.getInstance().getUser().getYChatImId();//自己
            // Captured before the request so the reply can be matched to the member it was asked
            // about.
            final String fid = userListBean.getId();
            Api api = BaseApi.createApi(Api.class);
            // mContext must be an XBaseActivity, otherwise this cast throws ClassCastException;
            // the same cast is used by every request method here.
            XBaseActivity baseActivity = (XBaseActivity)mContext;
            Observable<CommonEntity<String>> classifyObservable = api.verificationUserFriends(userId,fid);
            BaseApi.request(baseActivity, classifyObservable, new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> entity) {
                    // Drops a late reply if the holder was rebound meanwhile: bind member A,
                    // scroll so the holder binds B, and A's reply arrives with fid A while
                    // userListBean.getId() is B, so isFriend stays as B's own check sets it.
                    if(!TextUtils.equals(fid, userListBean.getId())){
                        return;
                    }
                    // Only the exact string "true" counts as friends; null, "false" or any other
                    // text sets false.
                    if(TextUtils.equals("true",entity.getData())){
                        isFriend = true;
                    }else{
                        isFriend = false;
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
         * 群内禁言和解除禁言
         */
        private void forbiddenUser() {
            if(!userListBean.getIsAnExcuse().equals("1")) {
                Api api = BaseApi.createApi(Api.class);
                Observable<CommonEntity<Object>> classifyObservable = api.createAnExcuse(
                        groupId, userListBean.getId());
                BaseApi.request((XBaseActivity) mContext, classifyObservable,
                        new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> entity) {
                        XToastUtil.showToast(entity.getMsg());
                        // After success, a command message of GroupSetting type 4, carrying only
                        // the group id, goes to the whole group so other clients learn that the
                        // group setting changed.
                        GroupSetting groupSetting = new GroupSetting();
                        groupSetting.groupId = groupId;
                        groupSetting.type = 4;
                        MsgEntity msg = new MsgEntity();
                        msg.setType(MsgTypeEnum.MessageCommand);
                        msg.setContent(groupSetting.toString());
                        // The "@" prefix on the group id makes the group the receiver, matching
                        // the C2G source type set below.
                        msg.setReceiveId("@" + groupId);
                        msg.setSenderId(YChatApp.getInstance().getUser().getYChatImId());
                        msg.setSenderName(YChatApp.getInstance().getUser().getNickName());
                        msg.setReceiveAvatar(YChatApp.getInstance().getUser().getHeadImg());
                        msg.setTime(System.currentTimeMillis());
                        msg.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);
                        YChatApp.getInstance().getMessage().send(msg);
                        // Posted after the command message is sent; in the unmute branch below the
                        // same two steps run in the opposite order.
                        EventBus.getDefault().post(new CloseEntity());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }else {
                Api api = BaseApi.createApi(Api.class);
                // Reached for isAnExcuse "1"; on success it shows the server message and sends the
                // same type 4 command as muting.
                Observable<CommonEntity<Object>> anObservable = api.deleteAnExcuse(
                        groupId, userListBean.getId());
                BaseApi.request((XBaseActivity) mContext, anObservable,
                        new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> entity) {
                        XToastUtil.showToast(entity.getMsg());
                        EventBus.getDefault().post(new CloseEntity());
                        GroupSetting groupSetting = new GroupSetting();
                        groupSetting.groupId = groupId;
                        groupSetting.type = 4;
                        MsgEntity msg = new MsgEntity();
                        msg.setType(MsgTypeEnum.MessageCommand);
                        msg.setContent(groupSetting.toString());
                        msg.setReceiveId("@" + groupId);
                        msg.setSenderId(YChatApp.getInstance().getUser().getYChatImId());
                        msg.setSenderName(YChatApp.getInstance().getUser().getNickName());
                        msg.setReceiveAvatar(YChatApp.getInstance().getUser().getHeadImg());
                        msg.setTime(System.currentTimeMillis());
                        msg.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);
                        YChatApp.getInstance().getMessage().send(msg);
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

        /**
         * 群内屏蔽和解除屏蔽
         */
        private void translateUser() {
            if(userListBean.getIsShielding().equals("0")) {
                Api api = BaseApi.createApi(Api.class);
                // The viewer's own id is sent with the member id, so the shield is recorded for
                // this viewer only.
                Observable<CommonEntity<Object>> classifyObservable = api.insertGroupShielding(
                        groupId, YChatApp.getInstance().getUser().getYChatImId(), userListBean.getId());
                BaseApi.request((XBaseActivity) mContext, classifyObservable,
                        new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> entity) {
                        // Unlike mute, remove and role changes, shielding sends no command message
                        // to the group; only the toast and CloseEntity follow.
                        XToastUtil.showToast(entity.getMsg());
                        EventBus.getDefault().post(new CloseEntity());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }else {
                Api api = BaseApi.createApi(Api.class);
                // Removal call with the same three arguments as the insert above.
                Observable<CommonEntity<Object>> anObservable = api.deleteGroupShielding(
                        groupId, YChatApp.getInstance().getUser().getYChatImId(), userListBean.getId());
                BaseApi.request((XBaseActivity) mContext, anObservable,
                        new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<Object> entity) {
                        XToastUtil.showToast(entity.getMsg());
                        EventBus.getDefault().post(new CloseEntity());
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

        /**
         * 删除群成员
         */
        private void removeUser() {
            Api api = BaseApi.createApi(Api.class);
            Observable<CommonEntity> classifyObservable = api.userRetreatGroup(
                   groupId, userListBean.getId());
            BaseApi.request((XBaseActivity) mContext, classifyObservable,
                    new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity entity) {
                    // The toast text is fixed and ignores entity, so any reply that reaches onNext
                    // is shown as success.
                    XToastUtil.showToast("移除成功");
                    GroupSetting groupSetting = new GroupSetting();
                    groupSetting.groupId = groupId;
                    // Type 1 with memberId set tells group clients which member left, unlike the
                    // type 4 commands that carry only the group id.
                    groupSetting.type = 1;
                    groupSetting.memberId = userListBean.getId();
                    MsgEntity msg = new MsgEntity();
                    msg.setType(MsgTypeEnum.MessageCommand);
                    msg.setContent(groupSetting.toString());
                    msg.setReceiveId("@" +groupId);
                    msg.setSenderId(YChatApp.getInstance().getUser().getYChatImId());
                    msg.setSenderName(YChatApp.getInstance().getUser().getNickName());
                    msg.setReceiveAvatar(YChatApp.getInstance().getUser().getHeadImg());
                    msg.setTime(System.currentTimeMillis());
                    msg.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);
                    YChatApp.getInstance().getMessage().send(msg);
                    EventBus.getDefault().post(new CloseEntity());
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
         * 设置与撤销群主管
         */
        private void setAdmin(String status, String administratorsStatus) {
            Api api = BaseApi.createApi(Api.class);
            Observable<CommonEntity<String>> classifyObservable = api.settingUpAdministratorz(
                    groupId, status, userListBean.getId(), administratorsStatus);
            BaseApi.request((XBaseActivity) mContext, classifyObservable, new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> entity) {
                    // The toast text is fixed and ignores entity; the type 4 group command below
                    // follows the CloseEntity post.
                    XToastUtil.showToast("设置成功");
                    EventBus.getDefault().post(new CloseEntity());
                    GroupSetting groupSetting = new GroupSetting();
                    groupSetting.groupId = groupId;
                    groupSetting.type = 4;
                    MsgEntity msg = new MsgEntity();
                    msg.setType(MsgTypeEnum.MessageCommand);
                    msg.setContent(groupSetting.toString());
                    msg.setReceiveId("@" + groupId);
                    msg.setSenderId(YChatApp.getInstance().getUser().getYChatImId());
                    msg.setSenderName(YChatApp.getInstance().getUser().getNickName());
                    msg.setReceiveAvatar(YChatApp.getInstance().getUser().getHeadImg());
                    msg.setTime(System.currentTimeMillis());
                    msg.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);
                    YChatApp.getInstance().getMessage().send(msg);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

        @Override
        protected void onBindData(GroupUserListEntity itemData) {
            userListBean = itemData;
            // Cleared before the new request so a value left over from the member previously shown
            // in this holder cannot open the wrong screen.
            isFriend = false;
            findFriend();
            X.image().loadCircleImage(mContext, itemData.getLogo(), imgHead);
            // A null group nickname falls back to the account nickname; an empty string is still
            // shown as the name. The IM number is always appended in parentheses.
            if (itemData.getGroupNickName() == null) {
                tvName.setText(itemData.getNickname() + "(" + itemData.getImNumber() + ")");
            } else {
                tvName.setText(itemData.getGroupNickName() + "(" + itemData.getImNumber() + ")");
            }
            // The viewer's own row shows the "me" badge and hides the "more" button, so none of
            // the popup actions can target oneself.
            if (itemData.getId().equals(YChatApp.getInstance().getUser().getYChatImId())) {
                tvMe.setVisibility(View.VISIBLE);
                imgMore.setVisibility(View.GONE);
                tvMe.setText("我");
            } else {
                tvMe.setVisibility(View.GONE);
                imgMore.setVisibility(View.VISIBLE);
            }
            // Status 1 to 4 are labelled as the inline comments below name them: owner, chief
            // admin, admin, ordinary member. Any other value leaves tvType as the previous bind
            // left it.
            if (itemData.getAdministratorsStatus() == 1) {
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("群主");
                tvType.setBackgroundResource(R.color.colorPrimary);
            } else if (itemData.getAdministratorsStatus() == 2) {
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("总管理员");
                tvType.setBackgroundResource(R.color.colorBlue);
            } else if (itemData.getAdministratorsStatus() == 3) {
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("管理员");
                tvType.setBackgroundResource(R.color.colorBlue);
            } else if (itemData.getAdministratorsStatus() == 4) {
                tvType.setVisibility(View.GONE);
            }
            // Online states 1, 3 and 4 give a white row and a fully opaque avatar; any other state
            // gives a grey row and an avatar at 0.3 alpha.
            if (itemData.getOnLineState() == 1 || itemData.getOnLineState() == 3 || itemData.getOnLineState() == 4) {
                itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                imgHead.setAlpha(1.0f);
            } else {
                itemView.setBackgroundColor(Color.parseColor("#F1F1F1"));
                imgHead.setAlpha(0.3f);
            }
            // Set again on each bind so the popup reads this bind's itemData; the anonymous
            // listener replaces the one from the previous bind.
            imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new popup and view are built on each tap, so labels and visibilities never
                    // carry over between taps.
                    final PopupWindow popupWindow = new PopupWindow();
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    // 获取自定义布局文件view_popu.xml的视图
                    View popupView = inflater.inflate(R.layout.view_popu, null);
                    popupWindow.setContentView(popupView);
                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setTouchable(true);
                    popupWindow.setFocusable(true);
                    // A background drawable together with focusable lets taps outside the popup
                    // and the back key dismiss it.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupView.setFocusableInTouchMode(true);
                    // Shown before its views are configured; the label and visibility changes
                    // below still apply because they run in the same UI pass.
                    popupWindow.showAtLocation(v, Gravity.BOTTOM,0,0);
                    TextView translateView = (TextView) popupView.findViewById(R.id.tv_translate);
                    TextView setTotalAdminView = (TextView) popupView.findViewById(R.id.set_total_admin);
                    TextView setAdminView = (TextView) popupView.findViewById(R.id.set_admin);
                    TextView removeView = (TextView) popupView.findViewById(R.id.tv_remove);
                    TextView forbiddenView = (TextView) popupView.findViewById(R.id.tv_forbidden);
                    TextView cancelView = (TextView) popupView.findViewById(R.id.tv_cancel);
                    // Button labels depend only on the target's status; status 1, the owner, keeps
                    // the layout's own labels.
                    if (itemData.getAdministratorsStatus() == 2) {//总管理员
                        setTotalAdminView.setText("撤销总管理员");
                        setAdminView.setVisibility(View.GONE);
                    } else if (itemData.getAdministratorsStatus() == 3) { //管理员
                        setTotalAdminView.setText("设为总管理员");
                        setAdminView.setText("撤销管理员");
                    } else if (itemData.getAdministratorsStatus() == 4) {//普通成员
                        setTotalAdminView.setText("设为总管理员");
                        setAdminView.setText("设为管理员");
                    }
                    // Only "1" counts as muted here, matching the test in forbiddenUser.
                    if(itemData.getIsAnExcuse().equals("1")){
                        forbiddenView.setText("解除禁言");
                    }else {
                        forbiddenView.setText("禁言");
                    }
                    // The label treats only "1" as shielded, while translateUser adds a shield
                    // only for "0"; for the values "0" and "1" the two agree.
                    if(itemData.getIsShielding().equals("1")){
                        translateView.setText("解除屏蔽此人发言");
                    }else {
                        translateView.setText("屏蔽此人发言");
                    }
                    // The viewer's role comes from the "admin" preference, read again for each
                    // comparison. Role "1" shows all five actions for any target; views not made
                    // visible here keep the visibility set by the inflated layout.
                    if(X.prefer().getString("admin").equals("1")){//群主
                        setTotalAdminView.setVisibility(View.VISIBLE);
                        setAdminView.setVisibility(View.VISIBLE);
                        translateView.setVisibility(View.VISIBLE);
                        removeView.setVisibility(View.VISIBLE);
                        forbiddenView.setVisibility(View.VISIBLE);
                    }else if(X.prefer().getString("admin").equals("2")){//总管理员
                        if (itemData.getAdministratorsStatus() == 1) {//群主
                            translateView.setVisibility(View.VISIBLE);
                        } else if (itemData.getAdministratorsStatus() == 2) {//总管理员
                            translateView.setVisibility(View.VISIBLE);
                        } else if (itemData.getAdministratorsStatus() == 3) { //管理员
                            translateView.setVisibility(View.VISIBLE);
                            setAdminView.setVisibility(View.VISIBLE);
                            removeView.setVisibility(View.VISIBLE);
                            forbiddenView.setVisibility(View.VISIBLE);
                        } else if (itemData.getAdministratorsStatus() == 4) {//普通成员
                            setAdminView.setVisibility(View.VISIBLE);
                            removeView.setVisibility(View.VISIBLE);
                            translateView.setVisibility(View.VISIBLE);
                            removeView.setVisibility(View.VISIBLE);
                            forbiddenView.setVisibility(View.VISIBLE);
                        }
                    }else if(X.prefer().getString("admin").equals("3")) {//管理员
                        if (itemData.getAdministratorsStatus() == 1) {//群主
                            translateView.setVisibility(View.VISIBLE);
                        } else if (itemData.getAdministratorsStatus() == 2) {//总管理员
                            translateView.setVisibility(View.VISIBLE);
                        } else if (itemData.getAdministratorsStatus() == 3) { //管理员
                            translateView.setVisibility(View.VISIBLE);
                        } else if (itemData.getAdministratorsStatus() == 4) {//普通成员
                            setAdminView.setVisibility(View.VISIBLE);
                            removeView.setVisibility(View.VISIBLE);
                            translateView.setVisibility(View.VISIBLE);
                            removeView.setVisibility(View.VISIBLE);
                            forbiddenView.setVisibility(View.VISIBLE);
                        }
                    }else if(X.prefer().getString("admin").equals("4")) {//普通成员
                        translateView.setVisibility(View.VISIBLE);
                    }
                    cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    // Revokes the chief admin role if the target has status 2, otherwise grants
                    // it; the status is read from the itemData captured for this bind.
                    setTotalAdminView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemData.getAdministratorsStatus() == 2) {
                                setAdmin("2", "4");
                            } else {
                                setAdmin("1", "2");
                            }
                            popupWindow.dismiss();
                        }
                    });
                    // Revokes admin for a status 3 target, otherwise grants admin (status 3).
                    setAdminView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemData.getAdministratorsStatus() == 3) {
                                setAdmin("2", "4");
                            } else {
                                setAdmin("1", "3");
                            }
                            popupWindow.dismiss();
                        }
                    });
                    // Each action starts its request and closes the popup at once; results arrive
                    // later through the toast and the CloseEntity event.
                    removeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeUser();
                            popupWindow.dismiss();

                        }
                    });
                    forbiddenView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            forbiddenUser();
                            popupWindow.dismiss();

                        }
                    });
                    translateView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            translateUser();
                            popupWindow.dismiss();
                        }
                    });
                }
            });
        }

        /**
         * 点击item
         */
        @Override
        public void onClick(View v) {
           if(type == 2){
               Intent intent = new Intent();
               intent.putExtra("data", (Serializable) itemData);
               activity.setResult(100,intent);
               activity.finish();
           }
        }
    }

}
