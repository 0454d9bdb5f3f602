/*
 * Presenter behind the friend-settings screen. refresh(imId) fetches the user record by IM id and
 * hands the first result to the view. It then starts two more requests: one for the guild
 * registration by numeric user id, and one search by IM number whose exact match is cached in
 * searchFriendEntity for addFriend. deletFriend, goblack and relieve each call a server endpoint;
 * on success they update the local contacts store, resync friends and close the screen. Requests
 * that pass mContext cast it to XBaseActivity, so the presenter must be attached to such an
 * activity before those methods run.
 */
package com.elvatra.yychat.uiold.friendSetting;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.entity.AddSetEntity;
import com.elvatra.yychat.entity.FriendMemoNameAndGroupingEntity;
import com.elvatra.yychat.entity.GuildRegisterEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.elvatra.yychat.entity.db.AllUserEntity;
import com.elvatra.yychat.entity.db.ContactsSetUpEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.okui.addfriendset.AddFriendSetActivity;

import io.reactivex.Observer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendSettingPresenter extends XBasePresenter<FriendSettingView> {
    /**
     * Match from the last search by IM number. It stays null until getInfo's response contains an
     * exact match, and addFriend serializes it into the "info" extra.
     */
    private SearchFriendEntity searchFriendEntity;
    public void init() {

    }
    /**
     * Removes the friend on the server, then on success deletes the local contact, sends a
     * delete-type message to that user, resyncs, toasts and closes the screen.
     */
    public void deletFriend(String  pullerUserId) {
        // The target id goes first and the current user's IM id second; goblack uses the same
        // argument order.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).//
                deleteUserFriends(pullerUserId, YChatApp.getInstance().getUser().getYChatImId()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {


            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // A failed response does nothing here: no toast, and the screen stays open, just
                // as with onError.
                if(entity.isSuccess()) {
                    //直接删掉本地好友
                    YChatApp.getInstance().getContacts().deleteFriend(pullerUserId);

                    // The message is built as a text-type message tagged with the delete source
                    // type; only type, source type and receiver id are set before sending.
                    MsgEntity msgEntitys=new MsgEntity();

                    msgEntitys.setType(MsgTypeEnum.MessageText);
                    msgEntitys.setSourceType(SourceTypeEnum.YYMessageSourceTypeDelete);
                    //发送目标id
                    msgEntitys.setReceiveId("" + pullerUserId);

                    //发送删除好友的消息
                    YChatApp.getInstance().getMessage().send(msgEntitys);
                    // The resync runs last, after the local delete and the outgoing delete
                    // message.
                    YChatApp.getInstance().getContacts().syncFriends();


                    XToastUtil.showToast("删除成功");
                    // Closes the settings screen, since the friend it was opened for has just been
                    // removed.
                    mContext.finish();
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

    //拉黑
    public void goblack(String  pullerUserId) {

        // Blocks the user on the server. On success it posts CALL_FINISH_Black_Friends, sets
        // tempShield on the contact's settings, saves them, resyncs, then toasts and closes.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).//
                goBlack( pullerUserId, YChatApp.getInstance().getUser().getYChatImId()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {


            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (entity.isSuccess()) {
                    // The event carries the blocked user's id as its message.
                    MyEventEntity myEventEntity=new MyEventEntity(YChatMyEventType.CALL_FINISH_Black_Friends);
                    myEventEntity.setMsg( pullerUserId);
                    //抛出好友信息更新事件
                    EventBus.getDefault().post(myEventEntity);
                    //设置好友防扰
                    ContactsSetUpEntity contactsSetUpEntity = YChatApp.getInstance().getContacts()
                            .getContactsSetUp(pullerUserId);
                    // The settings object returned by getContactsSetUp is changed in place and
                    // then passed back to saveOrUpdateContactsSetUp for storage.
                    contactsSetUpEntity.setTempShield(true);
                    //更新我方设置
                    YChatApp.getInstance().getContacts().saveOrUpdateContactsSetUp(contactsSetUpEntity);
                    //同步好友
                    YChatApp.getInstance().getContacts().syncFriends();
                }

                // This repeats the same success check, so the toast and finish happen only after
                // the settings above have been saved and the resync started.
                if(entity.isSuccess()) {
                    XToastUtil.showToast("拉黑成功");
                    mContext.finish();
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
     * Public entry point: starts the user-info chain that fills the view and fills
     * searchFriendEntity.
     */
    public void refresh(String imId) {
        getUserInfo(imId);
    }

    /**
     * Searches by IM number and keeps the first entry whose IM number equals the argument exactly.
     * For example, a result list [A with 123, B with 12] searched with "12" picks B at index 1. An
     * empty or null list, or no exact match, leaves the previous value in place.
     */
    private void getInfo(String imNumber) {
        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).searchUser(imNumber), new Observer<CommonEntity<List<SearchFriendEntity>>>() {
            @Override
            public void onNext(CommonEntity<List<SearchFriendEntity>> entity) {
                if(entity.getData()!=null && entity.getData().size()>0){
                    List<SearchFriendEntity> list = entity.getData();
                    for (int i = 0 ; i<list.size(); i++) {
                        if (list.get(i).getImNumber().equals(imNumber)) {
                            searchFriendEntity = entity.getData().get(i);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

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
     * Called without the activity argument. On success with a non-empty list, only element 0 is
     * used: it goes to the view, and its numeric id and IM number feed the two follow-up requests.
     */
    private void getUserInfo(String imId) {

        BaseApi.request( BaseApi.createApi(Api.class)
                .alluserinfo(imId), new Observer<CommonEntity<List<AllUserEntity>>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<AllUserEntity>> entity) {
                if (entity.isSuccess()) {
                    if (entity.getData()!=null && entity.getData().size()>0) {
                        // The view is filled first; the guild lookup and the search start only
                        // after that.
                        getView().getInfo(entity.getData().get(0));
                        // getId() is an int; the same record's IM number string is passed on the
                        // next line.
                        getTeamUserInfo(entity.getData().get(0).getId());
                        getInfo(entity.getData().get(0).getImNumber());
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
     * Looks up guild registration by numeric user id, sent as a string (42 becomes "42"). A
     * successful response's data is passed to the view as is.
     */
    private void getTeamUserInfo(int userId) {

        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).selectGuildReRegister(userId+""), new Observer<CommonEntity<GuildRegisterEntity>>() {
            @Override
            public void onNext(CommonEntity<GuildRegisterEntity> entity) {
                if (entity.isSuccess()) {
                    getView().setTaemInfo(entity.getData());
                }
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取好友备注名、所在分组
    public void findFriendMemoNameAndGrouping(String userId){
        BaseApi.request(BaseApi.createApi(Api.class).findFriendMemoNameAndGrouping(userId), new Observer<CommonEntity<FriendMemoNameAndGroupingEntity>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<FriendMemoNameAndGroupingEntity> entity) {
                // Unlike the other view callbacks in this presenter, this one first checks that
                // the view is attached and the data is non-null.
                if(entity.isSuccess() && getView() != null && entity.getData() != null){
                    getView().setMemoNameAndGrouping(entity.getData());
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
     * 解除拉黑或者禁言的方法
     */
    public void relieve(String id){
        // Undoes a block or mute. On success it posts an event with code 200104 carrying the id,
        // saves the contact's settings, resyncs and closes the screen.
        BaseApi.request(BaseApi.createApi(Api.class).relieve(id), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // The toast comes before the success check, so the server's message is shown on
                // failure too, unlike in deletFriend and goblack.
                XToastUtil.showToast(entity.getMessage());
                if(entity.isSuccess()){
                    MyEventEntity myEventEntity=new MyEventEntity(200104);
                    myEventEntity.setMsg(id);
                    //抛出好友信息更新事件
                    EventBus.getDefault().post(myEventEntity);
                    //设置好友防扰
                    ContactsSetUpEntity contactsSetUpEntity = YChatApp.getInstance().getContacts()
                            .getContactsSetUp(id);
                    // Sets tempShield to false, undoing the value goblack writes.
                    contactsSetUpEntity.setTempShield(false);
                    //更新我方设置
                    YChatApp.getInstance().getContacts().saveOrUpdateContactsSetUp(contactsSetUpEntity);
                    //同步好友
                    YChatApp.getInstance().getContacts().syncFriends();
                    // The screen closes only on success; on failure the toast above is the only
                    // feedback.
                    mContext.finish();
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
     * 验证不同权限入口
     * @param userId
     */
    public void addFriend(String userId){
        // Reads the target's add-friend policy and routes on it. Null data or type "5" shows a
        // not-allowed toast. Types "2", "3" and "4" open AddFriendSetActivity with that type; any
        // other value opens it with type "1". Each launch passes the policy and the cached
        // searchFriendEntity as JSON, so the info extra has content only after refresh's search
        // has returned a match.
        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).selectProblemAllocationByUserId(userId), new Observer<CommonEntity<AddSetEntity>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<AddSetEntity> entity) {
                if(entity.getData() == null){
                    XToastUtil.showToast("该用户不允许任何人添加");
                }else{
                    AddSetEntity addSetEntity = entity.getData();
                    // loginAccount is overwritten with the numeric userId as a string before
                    // serialization; userId 42 gives "42".
                    addSetEntity.setLoginAccount(""+addSetEntity.getUserId());
                    if(entity.getData().getType().equals("3")){
                        Intent intent1 = new Intent(mContext, AddFriendSetActivity.class);
                        intent1.putExtra("data",JSONObject.toJSONString(addSetEntity));
                        intent1.putExtra("info",JSONObject.toJSONString(searchFriendEntity));
                        intent1.putExtra("type","3");
                        mContext.startActivity(intent1);
                    }else if(entity.getData().getType().equals("4")){
                        Intent intent1 = new Intent(mContext, AddFriendSetActivity.class);
                        intent1.putExtra("data",JSONObject.toJSONString(addSetEntity));
                        intent1.putExtra("info",JSONObject.toJSONString(searchFriendEntity));
                        intent1.putExtra("type","4");
                        mContext.startActivity(intent1);
                    }else if(entity.getData().getType().equals("2")){
                        Intent intent1 = new Intent(mContext, AddFriendSetActivity.class);
                        intent1.putExtra("data",JSONObject.toJSONString(addSetEntity));
                        intent1.putExtra("info",JSONObject.toJSONString(searchFriendEntity));
                        intent1.putExtra("type","2");
                        mContext.startActivity(intent1);
                    }else if(entity.getData().getType().equals("5")){
                        //禁止所有人添加
                        XToastUtil.showToast("该用户不允许任何人添加");
                    }else{
                        // Fallback for every other type string, always sent as "1". For example,
                        // "1" and "0" both land here.
                        Intent intent1 = new Intent(mContext, AddFriendSetActivity.class);
                        intent1.putExtra("data",JSONObject.toJSONString(addSetEntity));
                        intent1.putExtra("info",JSONObject.toJSONString(searchFriendEntity));
                        intent1.putExtra("type","1");
                        mContext.startActivity(intent1);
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
