/*
 * Runs people and group searches for SearchActivity through Api.searchUser and Api.searchGroup.
 * Each request goes through BaseApi.request with a loading dialog titled "搜索中", made for that
 * call. The data of a successful reply goes to the matching SearchView setter. An unsuccessful
 * reply changes nothing, and an error shows a "获取失败" toast.
 */
package com.elvatra.yychat.uiold.search;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.elvatra.yychat.entity.SearchGroupEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SearchPresenter extends XBasePresenter<SearchView> {

    /**
     * init only calls refresh, which is empty, so it starts no request.
     */
    public void init() {
        refresh();
    }

    public void refresh() {

    }

    public void getSearchPeople(String val) {
        // A new loading dialog is created on every call, and SearchActivity calls this on each
        // edit, so typing "abc" creates three.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).searchUser(val), new Observer<CommonEntity<List<SearchFriendEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<SearchFriendEntity>> entity) {
                if (entity.isSuccess()) {
                    // Only a successful entity's data reaches the view; the list replaces whatever
                    // the adapter held.
                    getView().setSearchPeople(entity.getData());
                }

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast("获取失败");
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "搜索中"));
    }

    public void getSearchGroup(String val) {
        // Mirrors getSearchPeople, with the group endpoint and the group setter.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).searchGroup(val), new Observer<CommonEntity<List<SearchGroupEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<SearchGroupEntity>> entity) {
                if (entity.isSuccess()) {
                    getView().setSearchGroup(entity.getData());
                }

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast("获取失败");
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "搜索中"));
    }

}
