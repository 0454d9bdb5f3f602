/*
 * Requests the blacklist for the logged-in user's uid, then pushes the returned list to the view
 * or shows the error message as a toast.
 */
package com.garnevio.ui.my.blacklist;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.BlackListEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class BlackListPresenter extends BasePresenter<BlackListView> {

    @Override
    public void init(Intent intent) {
        super.init(intent);
    }

    /**
     * 查询我的黑名单列表
     */
    public void selectBlacklistListByUserId() {
        // Each call builds a fresh Api proxy and reads the uid at call time, so a reload after an
        // event asks for whichever user is logged in then. mContext is cast to XBaseActivity
        // because the request helper takes that type.
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, api.selectBlacklistListByUserId(UserInfoUtil.getUserInfo().getUid()),
                new Observer<CommonEntity<List<BlackListEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<BlackListEntity>> value) {
                        // Only the data payload is passed on; the response's message is not shown
                        // on success.
                        getView().setData(value.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
