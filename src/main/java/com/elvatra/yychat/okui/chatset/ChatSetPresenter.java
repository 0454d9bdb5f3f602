/*
 * Presenter for an OkFriendsView that gathers friend contacts from the app-wide contact store and
 * sends invitations. getFriends flattens the children of every entry in contact group 1 into one
 * list for the view. init registers this presenter as a contact-change listener under the main
 * chat type. invit posts an invitation from the current user's IM id and closes the hosting
 * activity on success.
 */
package com.elvatra.yychat.okui.chatset;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.OnContactChangeListener;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.okui.friend.OkFriendsView;
import com.elvatra.yychat.utils.db.ChatTypeUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChatSetPresenter extends XBasePresenter<OkFriendsView> implements OnContactChangeListener
{
    /**
     * Walks every entry of getContactsGroup(1) in order and appends all of its children, so
     * entries holding 2 and 3 children give the view 5 contacts in that order.
     */
    public void getFriends(String uid)
    {
        List<ContactEntity>   list = new ArrayList<>();
        for (int i = 0; i < YChatApp.getInstance().getContacts().getContactsGroup(1).size(); i++)
        {
            // Entries whose children are null or empty are skipped, which keeps size() from being
            // called on null.
            if (YChatApp.getInstance().getContacts().getContactsGroup(1).get(i).getChildren()!=null&&YChatApp.getInstance().getContacts().getContactsGroup(1).get(i).getChildren().size()>0){
                for (int i1 = 0; i1 < YChatApp.getInstance().getContacts().getContactsGroup(1).get(i).getChildren().size(); i1++) {
                    ContactEntity contactEntity=new ContactEntity();

                    list.add(YChatApp.getInstance().getContacts().getContactsGroup(1).get(i).getChildren().get(i1));
                }
            }

        }
        // The view is given the list even when it is empty, so a cleared contact store empties the
        // screen.
        getView().setFriends(list);
    }
    @Override
    public void onContactChange(List<ContactGroupEntity> entities) {

    }

    @Override
    public void onGroupChange(List<ContactGroupEntity> entities) {

    }

    public void init()
    {
        // Registers under ChatTypeUtils.TYPE_MAIN so the contact store can call back
        // onContactChange and onGroupChange on this presenter.
        YChatApp.getInstance().getContacts().addOnContactChangeListeners(this, ChatTypeUtils.TYPE_MAIN);
    }
    public void invit(String imId, String content)
    {
        // Sender is the current user's IM id, receiver is imId, and content is sent as the
        // invitation text.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).invitations(
                YChatApp.getInstance().getUser().getYChatImId(), imId, content), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // On success the server's message is shown as a toast and the hosting activity is
                // finished; a failed result or an error does nothing.
                if (entity.isSuccess())
                {
                    XToastUtil.showToast(entity.getMsg());
                    mContext.finish();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        }) ;
    }

    public void refresh() {

    }
}
