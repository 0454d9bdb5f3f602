/*
 * Supplies the add-people screen with main-type contact groups and posts the chosen invitations.
 * init pushes the current groups to the view and registers this presenter as a contact-change
 * listener. After that, onContactChange reloads the list from the same source. refresh sends the
 * user's IM id, the comma-separated contact ids and the group id, and it closes the screen when
 * the reply reports success.
 */
package com.elvatra.yychat.uiold.addpeople;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.OnContactChangeListener;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.uiold.contact.friend.FriendsView;
import com.elvatra.yychat.utils.db.ChatTypeUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AddPeoplePresenter extends XBasePresenter<FriendsView> implements OnContactChangeListener {

    public void init() {
        // The view is filled first, then the listener is added, so later contact changes replace
        // this initial list.
        getView().setData(YChatApp.getInstance().getContacts().getContactsGroup(ChatTypeUtils.TYPE_MAIN));
        YChatApp.getInstance().getContacts().addOnContactChangeListeners(this, ChatTypeUtils.TYPE_MAIN);
    }

    public void refresh(String substring, String groupid) {
        BaseApi.request((XBaseActivity) mContext, BaseApi
                        .createApi(Api.class)
                        .invitations(YChatApp.getInstance().getUser().getYChatImId(), substring, groupid),

                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> result) {
                        // Only a successful reply shows the toast and closes the screen, and any
                        // other reply leaves the selection in place.
                        if (result.isSuccess()) {
                            XToastUtil.showToast("添加成功");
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

    @Override
    public void onContactChange(List<ContactGroupEntity> contactGroupEntities) {
        // The argument is not used: the groups are re-read from the contacts store for the main
        // type, so the view always shows the store's current state.
        getView().setData(YChatApp.getInstance().getContacts().getContactsGroup(ChatTypeUtils.TYPE_MAIN));
    }

    @Override
    public void onGroupChange(List<ContactGroupEntity> groupEntities) {

    }
}
