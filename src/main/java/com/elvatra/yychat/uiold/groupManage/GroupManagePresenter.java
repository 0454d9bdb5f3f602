/*
 * Fetches and deletes the user's groupings for the manage screen. getFriend and getGroup differ
 * only in the API call, userGroupList versus GroupList. Both are keyed by the logged-in user's IM
 * id, and both hand a successful result to the view's getList. deletGroup removes one entry by id
 * and, on success, reloads whichever list the given type selects, so the screen refreshes without
 * being left.
 */
package com.elvatra.yychat.uiold.groupManage;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.MannagerTypeEnum;
import com.elvatra.yychat.entity.UserGroupListEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class GroupManagePresenter extends XBasePresenter<GroupManageView> {
    /**
     * init does nothing; the activity calls getGroup or getFriend directly instead.
     */
    public void init() {
    }

    /**
     * Loads friend groupings. An unsuccessful reply is dropped silently, and a network error shows
     * the failure toast.
     */
    public void getFriend() {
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

        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userGroupList(YChatApp.getInstance().getUser().getYChatImId()), observer);
    }

    /**
     * Same flow as getFriend, but against the GroupList endpoint that GroupListPresenter also
     * calls.
     */
    public void getGroup() {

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

    /**
     * The observer captures mannagerTypeEnum to choose which list to reload. GROUP_TYPE_ENUM
     * reloads groups, and any other value, including null, reloads friend groupings.
     */
    public void deletGroup(String id,  MannagerTypeEnum mannagerTypeEnum) {

        Observer<CommonEntity<String>> observer = new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                if (commonEntity.isSuccess()) {
                    XToastUtil.showToast("删除成功");
                    if (mannagerTypeEnum == MannagerTypeEnum.GROUP_TYPE_ENUM){
                        getGroup();
                    }else {
                        getFriend();
                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                // A failed delete shows the same failure toast as a failed fetch.
                XToastUtil.showToast("获取失败");
            }

            @Override
            public void onComplete() {


            }
        };

        // The id is sent as given; the activity builds it from the entity's numeric id.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).deletGroup(id), observer);
    }
}
