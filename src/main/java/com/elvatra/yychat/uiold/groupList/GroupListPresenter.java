/*
 * Loads the user's group list from the server and keeps it current. init registers this presenter
 * with the app's contact store as a TYPE_MAIN change listener and then fetches the list. Each
 * onGroupChange refetches while a view is attached, and every successful result goes to the view's
 * getList. getSysMessageList separately fetches system messages, counts the unread ones and
 * reports that count together with their ids.
 */
package com.elvatra.yychat.uiold.groupList;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.OnContactChangeListener;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.NewSysMsgEntity;
import com.elvatra.yychat.entity.UserGroupListEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.utils.db.ChatTypeUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class GroupListPresenter extends XBasePresenter<GroupListView> implements OnContactChangeListener {
    public void init() {
        // Registering before the first request lets any later group change call refresh.
        YChatApp.getInstance().getContacts().addOnContactChangeListeners(this, ChatTypeUtils.TYPE_MAIN);
        refresh();
    }

    /**
     * Contact changes are ignored; only group changes trigger a refetch.
     */
    @Override
    public void onContactChange(List<ContactGroupEntity> mList) {
    }

    @Override
    public void onGroupChange(List<ContactGroupEntity> data) {
        // The contact store can call back at any time, so the request is skipped when no view is
        // attached.
        if (getView() != null) {
            refresh();

        }
    }

    /**
     * Requests the group list for the logged-in user's IM id. A successful reply goes to getList,
     * an unsuccessful one is ignored, and a network error shows the failure toast.
     */
    public void refresh() {
        Observer<CommonEntity<List<UserGroupListEntity>>> observer = new Observer<CommonEntity<List<UserGroupListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<UserGroupListEntity>> commonEntity) {
                if (commonEntity.isSuccess()) {
                    getView().getList(commonEntity.getData());

                }


            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast("获取失败");
            }

            @Override
            public void onComplete() {


            }
        };

        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).GroupList(YChatApp.getInstance().getUser().getYChatImId()), observer);
    }

    public void getSysMessageList() {

        Observer<CommonEntity<PageEntity<NewSysMsgEntity>>> observer = new Observer<CommonEntity<PageEntity<NewSysMsgEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<NewSysMsgEntity>> commonEntity) {
                // Errors are dropped without a message.
                if (commonEntity.isSuccess()) {
                    if (getView() != null) {
                        // The page's inner list is read directly, so a successful reply must carry
                        // a non-null page and list.
                        List<NewSysMsgEntity> mList = commonEntity.getData().getData();
                        // messageIds ends with a trailing comma when it is not empty. For example,
                        // unread ids 5 and 9 give "5,9," and num 2.
                        String messageIds = "";
                        int num = 0;
                        // An empty page leaves num at 0 and messageIds empty, and setNewSmg is
                        // still called with those values.
                        if (mList.size() != 0) {
                            for (int i = 0; i < mList.size(); i++) {
                                // Only entries whose isread equals 0 count as unread.
                                if (mList.get(i).getIsread() == 0) {
                                    num++;
                                    messageIds += mList.get(i).getId() + ",";
                                }
                            }
                        }
                        getView().setNewSmg(num, messageIds);
                    }
                }


            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {


            }
        };

        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getSysMsg1("1","999999",YChatApp.getInstance().getUser().getYChatImId(),1), observer);
    }
}
