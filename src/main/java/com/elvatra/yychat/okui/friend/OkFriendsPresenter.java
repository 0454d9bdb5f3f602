package com.elvatra.yychat.okui.friend;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.OnContactChangeListener;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.NewSysMsgEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.elvatra.yychat.utils.db.ChatTypeUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Presenter for the friends screen. It listens for contact changes, so both friend lists are
 * rebuilt whenever the contact store reports a change.
 */
public class OkFriendsPresenter extends XBasePresenter<OkFriendsView> implements OnContactChangeListener {

    public void init() {
        // Registering here is what makes onContactChange run later. Without init() the lists only
        // load when getFriends or getFriends2 is called directly.
        YChatApp.getInstance_1().getContacts().addOnContactChangeListeners(this, ChatTypeUtils.TYPE_MAIN);
    }

    public void refresh() {

    }

    /**
     * Sends an invitation for ids to groupId on behalf of the current user's IM id. Any response,
     * successful or not, then leads to a group command and a grouping sync.
     */
    public void invit(String ids, String groupId){
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(Api.class).invitations(YChatApp.getInstance_1().getUser().getYChatImId(),ids,groupId), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> mMaterialEntityCommonEntity) {
                if(mMaterialEntityCommonEntity.isSuccess()){
                    XToastUtil.showToast(mMaterialEntityCommonEntity.getMsg());
                }

                // This runs whether or not isSuccess was true. Only the toast depends on it.
                MsgEntity entity = new MsgEntity();
                entity.setType(MsgTypeEnum.MessageCommand);
                // groupId is inserted as-is. For example, "12" gives {"groupId":"12","type":2}.
                entity.setContent("{\"groupId\":\"" + groupId + "\",\"type\":2}");
                // Group receivers are addressed with an "@" prefix, e.g. "@12".
                entity.setReceiveId("@" + groupId);
                entity.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);
                YChatApp.getInstance_1().getMessage().send(entity);

                YChatApp.getInstance_1().getContacts().syncGrouping();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
                HttpException httpException = (HttpException)e;
                // Only code 202 with data "-1" or "-2" opens the member-limit dialog. Every other
                // error just shows the toast.
                if (httpException.getCode() == 202 && (httpException.getData().equals(new String("-1")) || httpException.getData().equals(new String("-2")))){
                    DialogUtils.people_max(mContext, e.getMessage(), new DialogUtilsOld.OnDialogOperationListener() {
                        @Override
                        public void onDialogOperation(DialogUtilsOld.Operation operation) {
                            if(operation == DialogUtilsOld.Operation.SURE){
                                Class c;
                                try {
                                    // The activity is loaded by name, so this module has no
                                    // compile-time reference to it. If the class is absent, the
                                    // exception is printed and nothing opens.
                                    c = Class.forName("com.garnevio.ui.channel.nobleList.NobleListActivity");
                                    mContext.startActivity(new Intent(mContext, c));
                                } catch (ClassNotFoundException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }).show();

                }
            }

            @Override
            public void onComplete() {

            }
        });
    }




    /**
     * Flattens the children of every entry in contact group 0. Defriended contacts with a non-zero
     * noble level come first, sorted by level. Defriended contacts with level 0 come next, and all
     * others last.
     */
    public void getFriends(String accountId) {
        List<ContactEntity> contactEntities = new ArrayList<>();
        for (int i = 0;i < YChatApp.getInstance_1().getContacts().getContactsGroup(ChatTypeUtils.TYPE_MAIN).size();i++){
            if (YChatApp.getInstance_1().getContacts().getContactsGroup(ChatTypeUtils.TYPE_MAIN).get(i).getChildren() != null && YChatApp.getInstance_1().getContacts().getContactsGroup(ChatTypeUtils.TYPE_MAIN).get(i).getChildren().size() > 0){
                for (int c = 0;c < YChatApp.getInstance_1().getContacts().getContactsGroup(ChatTypeUtils.TYPE_MAIN).get(i).getChildren().size();c++){
                    contactEntities.add(YChatApp.getInstance_1().getContacts().getContactsGroup(ChatTypeUtils.TYPE_MAIN).get(i).getChildren().get(c));
                }
            }
        }
        // Flattening always runs. Only the reordering and delivery require an attached view.
        if (getView()!= null){
            List<ContactEntity> contactEntities1 = new ArrayList<>();
            List<ContactEntity> contactEntities2 = new ArrayList<>();
            List<ContactEntity> contactEntities3 = new ArrayList<>();
            for (int i = 0;i < contactEntities.size();i++){
                if (contactEntities.get(i).isDefriend()){
                    if (contactEntities.get(i).getNobleLevel() != 0){
                        contactEntities1.add(contactEntities.get(i));
                    }else{
                        contactEntities2.add(contactEntities.get(i));
                    }
                }else{
                    contactEntities3.add(contactEntities.get(i));
                }
            }
            // Collections.sort is stable, so contacts with equal levels keep their source order.
            // The other two buckets are never sorted.
            Collections.sort(contactEntities1, new Comparator<ContactEntity>() {
                @Override
                public int compare(ContactEntity o1, ContactEntity o2) {
                    // Ascending order, so level 3 comes before level 5.
                    return o1.getNobleLevel() - o2.getNobleLevel();
                }
            });
            // The same list instance is refilled and handed to the view.
            contactEntities.clear();
            contactEntities.addAll(contactEntities1);
            contactEntities.addAll(contactEntities2);
            contactEntities.addAll(contactEntities3);
            getView().setFriends(contactEntities);
        }
    }

    @Override
    public void onGroupChange(List<ContactGroupEntity> list) {

    }

    @Override
    public void onContactChange(List<ContactGroupEntity> list) {
        // The local grouped contacts and the server friend list are both reloaded on every change.
        getFriends(YChatApp.getInstance_1().getUser().getYChatImId());
        getFriends2(YChatApp.getInstance_1().getUser().getYChatImId());
    }

    public void getSysMessageList(){
        // Page 1 with size 999999, so all system messages arrive in one response.
        String currentPage = "1";
        String pageSize = "999999";


        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(Api.class).getSysMsg1(currentPage,pageSize, YChatApp.getInstance_1().getUser().getYChatImId(), 0), new Observer<CommonEntity<PageEntity<NewSysMsgEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<NewSysMsgEntity>> entity) {
                // Only code 200 updates the badge. Other codes and errors leave the view
                // unchanged.
                if (entity.isSuccess()){
                    if (getView()!= null){
                        int isReadSize = 0;
                        List<NewSysMsgEntity> mList = entity.getData().getData();
                        String ids = "";
                        if (mList.size() != 0){
                            for (int i = 0;i < mList.size();i++){
                                if (mList.get(i).getIsread() == 0){//  未读的
                                    isReadSize++;
                                    // ids keeps a trailing comma. Unread ids 7 and 9 give "7,9,",
                                    // and no unread messages give "".
                                    ids = ids + mList.get(i).getId() + ",";
                                }
                            }

                        }
                        getView().setNewSmg(isReadSize, ids);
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

    public void getFriends2(String yChatImId) {
        // Errors are ignored here, so the view keeps whatever list it had before.
        BaseApi.requestThird(BaseApi.createApi(Api.class).userFriendList(yChatImId), new Observer<CommonEntity<List<FriendEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<FriendEntity>> listCommonEntity) {
                if (getView() != null) {
                    getView().setList(listCommonEntity.getData());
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
