/*
 * Sends the three Alipay-account requests for AddOrChangeAlipayNumberActivity: add a number,
 * update one by id, and list the saved ones. Each request hands its result to the matching view
 * callback. Only the list request shows a loading dialog, and every failure is reported through
 * XToastUtil.showError with the exception message.
 */
package com.garnevio.ui.my.accounting.addalipaynumber;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.my.accounting.addalipaynumber.data.UserAlipayBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AddOrChangeAlipayNumberPresenter extends BasePresenter<AddOrChangeAlipayNumberView> {
    public void addOftenAlipayNumber(String number) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).addUserOftenAlipayNumber(number), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                // The server message is toasted only while the view is attached. The same check
                // guards addSuccess, which closes the screen.
                if (getView() != null) {
                    XToastUtil.showToast(entity.getMsg());
                    getView().addSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void updateOftenAlipayNumber(String number,String id) {
        // id is the zfbId the activity took from the earlier list fetch.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).updateUserOftenAlipayNumber(number,id), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                if (getView() != null) {
                    XToastUtil.showToast(entity.getMsg());
                    getView().updateSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getUserOftenAlipayNumber() {
        // The loading dialog shows empty text while the list is fetched. The list, which may be
        // null or empty, goes to the view unchanged so that the view can choose add or update
        // mode.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getUserOftenAlipayNumber(), new Observer<CommonEntity<List<UserAlipayBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<UserAlipayBean>> entity) {
                if (getView() != null) {
                    getView().getOftenAlipayNumber(entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
