/*
 * Runs the network side of a group chat settings screen. Each public method sends one request
 * through BaseApi with an anonymous RxJava Observer. Results go back to the attached
 * GroupChatSetView, or are shown as a toast, or close the hosting activity. Edits to the group
 * name, the user's nickname and the introduction reload the group through getGroupInfo. Several
 * success paths send a MessageCommand MsgEntity to "@" plus the group id, carrying a GroupSetting
 * as text, and then sync contact groupings. Most methods check getView() before sending and again
 * in the callbacks, and every activity-bound request casts mContext to XBaseActivity.
 */
package com.elvatra.yychat.ui.groupChatSet;

import android.content.Intent;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.GroupSetting;
import com.elvatra.yychat.entity.GroupUserListEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MyChalEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.ui.groupChatSet.popup.GroupJoinSetPopup;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.db.GroupIdUtils;
import com.elvatra.yychat.utils.db.YDbManagerUtils;
import com.renvaren.base.utils.EmptyUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for GroupChatSetView. It relies on the inherited mContext and getView(), and treats a
 * null view as the screen having gone away.
 */
public class GroupChatSetPresenter extends BasePresenter<GroupChatSetView> {

    /**
     * The intent is ignored; callers pass the group id to each method instead.
     */
    @Override
    public void init(Intent intent) {

    }

    /**
     * Fetches the current user's channel list using the fixed first argument 2 and the user's uid.
     * Errors are swallowed, and there is no view check before sending.
     */
    public void getChanl() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getMyChanleList2(
                2, X.user().getUserInfo().getUid()), new Observer<CommonEntity<List<MyChalEntity>>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<MyChalEntity>> result) {
                if (getView() == null) return;
                // The data goes to the view without checking isSuccess, so a failed response
                // passes whatever getData() holds.
                getView().setChanlInfo(result.getData());
            }
        });
    }


    /**
     * Changes the group's speak status on the server and, on success, tells group members with a
     * type 3 command. This request has no view check and no dialog, so the callback can run after
     * the screen has closed.
     */
    public void updatespeakStatus(String groupid, String speakStatus) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).updatespeakStatus(groupid, speakStatus), new Observer<CommonEntity<String>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // A failed response shows nothing; only success toasts the server text and sends
                // the command.
                if (entity.isSuccess()) {
                    XToastUtil.showToast(entity.getMsg());
                    GroupSetting setting = new GroupSetting();
                    setting.groupId = groupid;
                    setting.type = 3;
                    MsgEntity entity1 = new MsgEntity();
                    entity1.setType(MsgTypeEnum.MessageCommand);
                    entity1.setContent(setting.toString());
                    entity1.setReceiveId("@" + groupid);
                    // Unlike the other command senders in this class, this one fills toUserName
                    // and senderImNumber rather than senderId, senderName and time.
                    entity1.setToUserName(YChatApp.getInstance().getUser().getName());
                    entity1.setReceiveAvatar(YChatApp.getInstance().getUser().getHeadImg());
                    entity1.setSenderImNumber(YChatApp.getInstance().getUser().getImNumber());
                    entity1.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);
                    YChatApp.getInstance().getMessage().send(entity1);
                }
            }
        });

    }

    /**
     * 获取群信息
     */
    public void getGroupInfo(String groupId) {
        // Nothing is sent if the view is already gone. The request shows the loading dialog from
        // DialogUtils.getLoad.
        if (getView() != null){
            //当前用户IM ID
            String im_id = YChatApp.getInstance().getUser().getYChatImId();
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userGroupInfo(im_id,groupId), new Observer<CommonEntity<GroupInfoEntity>>() {
                @Override
                public void onError(Throwable e) {
                    // A transport error prints the trace, toasts the message and finishes the
                    // hosting activity, so the screen is left rather than shown without group
                    // data.
                    if (getView() == null) return ;
                    e.printStackTrace();
                    XToastUtil.showToast(e.getMessage());
                    mContext.finish();
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<GroupInfoEntity> result) {
                    if (getView() == null) return ;
                    // A response that reports failure also closes the activity, after toasting the
                    // server message.
                    if (result.isSuccess()){
                        try {
                            // Null entries are dropped from the member list before the view sees
                            // it. For example, [a, null, b] becomes [a, b]. A null or empty list
                            // is left untouched.
                            List<GroupInfoEntity.UserListBean> infoList = result.getData().getUserList();
                            if (!EmptyUtils.isEmpty(infoList)){
                                List<GroupInfoEntity.UserListBean> list = new ArrayList<>();
                                for (GroupInfoEntity.UserListBean bean:infoList){
                                    if (bean != null){
                                        list.add(bean);
                                    }
                                }
                                result.getData().setUserList(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getView().setGroupInfo(result.getData());
                    }else {
                        XToastUtil.showToast(result.getMessage());
                        mContext.finish();
                    }
                }
            },  DialogUtils.getLoad(mContext));
        }
    }

    /**
     * 保存群名称
     * @param groupId
     * @param value
     */
    public void saveGroupName(String groupId, String value) {
        // Renames the group. The server message is toasted whether or not the rename worked, and
        // the change dialog is shown while the request runs.
        if (getView() != null){
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).updateGroupName(groupId,value), new Observer<CommonEntity>() {
                @Override
                public void onError(Throwable e) {
                    if (getView() == null) return ;
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity result) {
                    if (getView() == null) return ;
                    XToastUtil.showToast(result.getMessage());
                    if (result.isSuccess()){
                        // On success the whole group is reloaded so the view shows the server's
                        // state. The nested getGroupInfo runs its own view check and opens its own
                        // loading dialog.
                        getGroupInfo(groupId);
                    }
                }
            }, DialogUtils.getChange(mContext));
        }
    }

    /**
     * 保存我的群昵称
     * @param groupId
     * @param value
     */
    public void saveGroupNickName(String groupId, String value,int type) {
        // Sets the current user's nickname within the group. The caller's type is passed straight
        // to updateMyGroupName, together with the user's IM id.
        if (getView() != null){
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).updateMyGroupName(groupId,value, YChatApp.getInstance().getUser().getYChatImId(),type), new Observer<CommonEntity>() {
                @Override
                public void onError(Throwable e) {
                    if (getView() == null) return ;
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity result) {
                    if (getView() == null) return ;
                    XToastUtil.showToast(result.getMessage());
                    if (result.isSuccess()){
                        // The order on success is: reload the group info, broadcast the command,
                        // then sync contact groupings.
                        getGroupInfo(groupId);

                        GroupSetting setting = new GroupSetting();
                        setting.groupId = groupId;
                        setting.type = 3;
                        // This type 3 command carries the current user's IM id as memberId, while
                        // the speak status and chat friends commands leave memberId unset.
                        setting.memberId = YChatApp.getInstance().getUser().getYChatImId();
                        MsgEntity entity = new MsgEntity();
                        entity.setType(MsgTypeEnum.MessageCommand);
                        entity.setContent(setting.toString());
                        entity.setReceiveId("@" + groupId);
                        entity.setSenderId(YChatApp.getInstance().getUser().getYChatImId());
                        entity.setSenderName(YChatApp.getInstance().getUser().getNickName());
                        entity.setReceiveAvatar(YChatApp.getInstance().getUser().getHeadImg());
                        entity.setTime(System.currentTimeMillis());
                        entity.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);
                        YChatApp.getInstance().getMessage().send(entity);


                        YChatApp.getInstance().getContacts().syncGrouping();
                    }
                }
            }, DialogUtils.getChange(mContext));
        }
    }

    /**
     * 保存群介绍
     * @param groupId
     * @param value
     */
    public void saveGroupInfo(String groupId, String value) {
        // Saves the group introduction, following the same pattern as saveGroupName: toast the
        // server message, then reload on success.
        if (getView() != null){
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).updateIntroduce(groupId,value), new Observer<CommonEntity>() {
                @Override
                public void onError(Throwable e) {
                    if (getView() == null) return ;
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity result) {
                    if (getView() == null) return ;
                    XToastUtil.showToast(result.getMessage());
                    if (result.isSuccess()){
                        getGroupInfo(groupId);
                    }
                }
            }, DialogUtils.getChange(mContext));
        }
    }

    /**
     * 设置加群模式
     * @param groupId    群ID
     * @param mode  模式
     */
    public void joinSet(String groupId, String mode) {
        // Sends the chosen join mode as given. It shows no dialog, does not reload, and only
        // toasts the server message.
        if (getView() != null){
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).addSetting(groupId,mode), new Observer<CommonEntity<String>>() {
                @Override
                public void onError(Throwable e) {
                    if (getView() == null) return ;
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> result) {
                    if (getView() == null) return ;
                    XToastUtil.showToast(result.getMessage());
                }
            });
        }
    }

    /**
     * Takes the current user out of the group, identified by their IM id, behind the wait dialog.
     */
    public void outGroup(final String groupId){
        if (getView() != null){
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userRetreatGroup(groupId, YChatApp.getInstance().getUser().getYChatImId()), new Observer<CommonEntity>() {
                @Override
                public void onError(Throwable e) {
                    if(getView() == null) return;
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity result) {
                    // The success side effects run before the view check. The delete-group event,
                    // the type 1 command and the grouping sync therefore still happen if the
                    // screen has already gone.
                    if (result.isSuccess()) {
                        // CALL_FINISH_Delete_Group is posted with the group id as its message, for
                        // EventBus subscribers.
                        MyEventEntity myEventEntity = new MyEventEntity(YChatMyEventType.CALL_FINISH_Delete_Group);
                        myEventEntity.setMsg(groupId);
                        EventBus.getDefault().post(myEventEntity);

                        GroupSetting setting = new GroupSetting();
                        setting.groupId = groupId;
                        // Type 1 with memberId set to the current user. disbandedGroup sends type
                        // 1 without a memberId.
                        setting.type = 1;
                        setting.memberId = YChatApp.getInstance().getUser().getYChatImId();
                        MsgEntity entity = new MsgEntity();
                        entity.setType(MsgTypeEnum.MessageCommand);
                        entity.setContent(setting.toString());
                        entity.setReceiveId("@" + groupId);
                        entity.setSenderId(YChatApp.getInstance().getUser().getYChatImId());
                        entity.setSenderName(YChatApp.getInstance().getUser().getNickName());
                        entity.setReceiveAvatar(YChatApp.getInstance().getUser().getHeadImg());
                        entity.setTime(System.currentTimeMillis());
                        entity.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);

                        YChatApp.getInstance().getMessage().send(entity);
                        YChatApp.getInstance().getContacts().syncGrouping();
                    }
                    // The toast and the activity finish only happen while the view is still
                    // attached.
                    if (getView() == null) return;
                    XToastUtil.showToast(result.getMessage());
                    if (result.isSuccess()) {
                        mContext.finish();
                    }
                }
            }, DialogUtils.getWait(mContext));
        }
    }

    /**
     * Dissolves the whole group. It follows outGroup step for step, except that it calls
     * disbandedGroup and its command has no memberId.
     */
    public void disbandedGroup(final String groupId){
        if (getView() != null){
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).disbandedGroup(groupId), new Observer<CommonEntity<String>>() {
                @Override
                public void onError(Throwable e) {
                    if (getView() == null) return;
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> result) {
                    // The event, the type 1 command and the contact sync below all depend on
                    // success.
                    if (result.isSuccess()) {
                        MyEventEntity myEventEntity = new MyEventEntity(YChatMyEventType.CALL_FINISH_Delete_Group);
                        myEventEntity.setMsg(groupId);
                        EventBus.getDefault().post(myEventEntity);
                        GroupSetting setting = new GroupSetting();
                        setting.groupId = groupId;
                        setting.type = 1;
                        MsgEntity entity = new MsgEntity();
                        entity.setType(MsgTypeEnum.MessageCommand);
                        entity.setContent(setting.toString());
                        entity.setReceiveId("@" + groupId);
                        entity.setSenderId(YChatApp.getInstance().getUser().getYChatImId());
                        entity.setSenderName(YChatApp.getInstance().getUser().getNickName());
                        entity.setReceiveAvatar(YChatApp.getInstance().getUser().getHeadImg());
                        entity.setTime(System.currentTimeMillis());
                        entity.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);

                        YChatApp.getInstance().getMessage().send(entity);
                        YChatApp.getInstance().getContacts().syncGrouping();
                    }

                    // As in outGroup, the UI feedback comes after the side effects, and only if
                    // the view is still attached.
                    if (getView() == null) return;
                    XToastUtil.showToast(result.getMessage());
                    if (result.isSuccess()) {
                        mContext.finish();
                    }
                }
            }, DialogUtils.getWait(mContext));
        }
    }

    /**
     * 修改入群付费金额
     * @param money
     * @param groupId
     */
    public void updateUserGroupMoney(String groupId,String money,final boolean isCb) {
        // Sets the paid-join amount. isCb decides whether the view is told to switch to PAY once
        // the update succeeds.
        if (getView() != null){
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).updateUserGroupMoney(groupId,money), new Observer<CommonEntity>() {
                @Override
                public void onError(Throwable e) {
                    if (getView() == null) return ;
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity result) {
                    if (getView() == null) return ;
                    // Success is silent apart from the optional setGroupSet(PAY). Only a failure
                    // toasts the server message.
                    if (result.isSuccess()){
                        if (isCb) getView().setGroupSet(GroupJoinSetPopup.Listener.Type.PAY);
                    }else {
                        XToastUtil.showToast(result.getMessage());
                    }
                }
            }, DialogUtils.getChange(mContext));
        }
    }


    /**
     * 修改公会群绑定
     * @param id
     * @param groupId
     */
    public void updateUserGroupGuild(String groupId,String id) {
        // Binds the group to the given id through updateUserGroupGuild, behind the change dialog.
        if (getView() != null){
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).updateUserGroupGuild(groupId,id), new Observer<CommonEntity>() {
                @Override
                public void onError(Throwable e) {
                    if (getView() == null) return ;
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity result) {
                    // The reply is toasted with getMsg() without a view or success check. Most
                    // other callbacks here use getMessage().
                    XToastUtil.showToast(result.getMsg());
                }
            }, DialogUtils.getChange(mContext));
        }
    }

    /**
     * Sets the group's logo to an already uploaded url and, on success, rewrites the cached group
     * contact.
     */
    public void changeGroupHead(String groupId,String url){
        if (getView() != null){
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).updateUserGroupLogo(groupId,url), new Observer<CommonEntity>() {
                @Override
                public void onError(Throwable e) {
                    if (getView() == null) return ;
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity result) {
                    if (getView() == null) return ;
                    XToastUtil.showToast(result.getMessage());
                    if (result.isSuccess()){
                        //更新本地群联系人的头像
                        YChatApp app = YChatApp.getInstance();
                        // The contact row is looked up by the key GroupIdUtils.getDBId derives
                        // from the group id, not by the raw id. The entity is then saved back with
                        // the new image.
                        ContactEntity entity = app.getContacts().getContact(GroupIdUtils.getDBId(groupId));
                        entity.setHeadImg(url);
                        YDbManagerUtils.saveOrUpdate(app, entity);
                    }
                }
            }, DialogUtils.getChange(mContext));
        }
    }

    /**
     * 更新群聊好友设置，并通知群成员同步
     * @param groupId 群id
     */
    public void updateChatFriends(final String groupId,int type,int status){
        // Updates the group's chat friends setting with the caller's type and status. There is no
        // view check and no dialog; the only UI feedback is a toast on a transport error.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).updateChatFriends(groupId,type,status), new Observer<CommonEntity<Object>>() {
            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> result) {
                // The type 3 command and the grouping sync are sent for every response, including
                // ones whose isSuccess is false.
                GroupSetting setting = new GroupSetting();
                setting.groupId = groupId;
                setting.type = 3;
                // Only type, content, receive id and source type are set here; there is no sender,
                // avatar or time.
                MsgEntity entity = new MsgEntity();
                entity.setType(MsgTypeEnum.MessageCommand);
                entity.setContent(setting.toString());
                entity.setReceiveId("@" + groupId);
                entity.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);

                YChatApp.getInstance().getMessage().send(entity);
                YChatApp.getInstance().getContacts().syncGrouping();
            }
        });
    }

    /**
     * Asks for the group's users with the fixed string arguments "1", "10" and "". Errors are
     * ignored.
     */
    public void getGroupUserList(String group_id){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).findGroupUserList(group_id,"1","10",""),
                new Observer<CommonEntity<PageEntity<GroupUserListEntity>>>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<PageEntity<GroupUserListEntity>> result) {
                        // The result goes to the view, if still attached, without a success check.
                        if (getView() == null) return;
                        getView().setGroupUserList(result.getData());
                    }
                });
    }
    /**
     * Uploads local files in one multipart request and gives the view the first returned string.
     * The request is not bound to the activity, so no dialog is shown.
     */
    public void upLoad(List<String> list){
        List<MultipartBody.Part> parts = new ArrayList<>(list.size());

        // There is one part per path, in list order, each under the form field "file" and named
        // after the file. For example, two paths make two parts, both under "file".
        for (String path:list){
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("application/otcet-stream"),file);
            MultipartBody.Part requestBody = MultipartBody.Part.createFormData("file", file.getName(),body);
            parts.add(requestBody);
        }
        // The second argument to upload is the fixed value 0.
        BaseApi.request(BaseApi.createApi(Api.class).upload(parts,0), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> result) {
                // Only element 0 of the returned list reaches setImg, so extra uploads in the same
                // call are not passed to the view.
                if (result.isSuccess()){
                    if (getView() != null){
                        getView().setImg(result.getData().get(0));
                    }
                }

            }
        });
    }
}
