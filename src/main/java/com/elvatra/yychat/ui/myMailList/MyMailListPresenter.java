/*
 * Supplies data to the contacts screen. refresh shows the main-type contact groups from the app's
 * contact store and registers a listener that pushes them again on each contact change; group
 * changes are ignored. getFriendsApplyNum asks the server for the user's friend-apply list, counts
 * the entries with status 0 and pushes that count to the badge. The listener is removed in
 * onDestroy. Every push first checks that a view is attached.
 */
package com.elvatra.yychat.ui.myMailList;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.chat.OnContactChangeListener;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.NewFriendEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.db.ChatTypeUtils;
import com.renvaren.base.utils.EmptyUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyMailListPresenter extends BasePresenter<MyMailListView> {
    /**
     * The listener is kept in a field so that the same instance can be removed in onDestroy. The
     * contacts argument is ignored and the data is read again from the store.
     */
    private OnContactChangeListener onContactChangeListener = new OnContactChangeListener() {
        @Override
        public void onContactChange(List<ContactGroupEntity> contacts) {
            if (getView() != null) {
                getView().setData(YChatApp.getInstance().getContacts().getContactsGroup(ChatTypeUtils.TYPE_MAIN));
            }
        }

        @Override
        public void onGroupChange(List<ContactGroupEntity> groups) {

        }
    };

    /**
     * Runs on every resume and registers the same listener instance each time.
     */
    public void refresh() {
        if (getView() != null) {
            getView().setData(YChatApp.getInstance().getContacts().getContactsGroup(ChatTypeUtils.TYPE_MAIN));
            YChatApp.getInstance().getContacts().addOnContactChangeListeners(onContactChangeListener, ChatTypeUtils.TYPE_MAIN);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        YChatApp.getInstance().getContacts().removeOnContactChangeListeners(onContactChangeListener, ChatTypeUtils.TYPE_MAIN);
    }

    @Override
    public void init(Intent intent) {

    }

    public void getFriendsApplyNum() {
        // mContext is cast to XBaseActivity, so the presenter must be attached to such an activity
        // or this throws ClassCastException. A loading dialog from DialogUtils is passed with the
        // request. The request sends "1" and the user's IM id.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).userFriendsApplyList("1", YChatApp.getInstance().getUser().getYChatImId()),
                new Observer<CommonEntity<List<NewFriendEntity>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<NewFriendEntity>> entity) {
                        if (getView() != null) {
                            // A failed response, or one with null or empty data, pushes nothing.
                            // An empty list therefore does not set the badge to 0, and the
                            // previous count stays shown.
                            if (entity.isSuccess()) {
                                if (!EmptyUtils.isEmpty(entity.getData())) {
                                    int num = 0;
                                    for (NewFriendEntity newFriend : entity.getData()) {
                                        // Only status 0 is counted. Example: statuses 0, 1, 0, 2
                                        // give num 2.
                                        if (newFriend.getStatus() == 0) {
                                            ++num;
                                        }
                                    }

                                    getView().setFriendsApplyNum(num);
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

                }, DialogUtils.getLoad(mContext));
    }
}
