/*
 * Sends the address form to the saveAdd endpoint. Both changeAddress overloads build the same
 * request from the form values, the view's default flag and the logged-in user's uid from
 * UserInfoUtil. The four-argument overload passes an empty id for a new address, and the
 * five-argument one passes the record's id. A reply shows its message and closes the screen, while
 * a failure only toasts the error.
 */
package com.garnevio.ui.my.shop.addAddress;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AddAddressPresenter extends BasePresenter<AddAddressView> {
    @Override
    public void init(Intent intent) {

    }
    public void changeAddress(String content,String area,String name,String  tel){

        // getMoren is read when the request is built, so the checkbox state at the moment of the
        // tap is what gets saved.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).saveAdd(content,area,name,"",getView().getMoren(),tel,UserInfoUtil.getUserInfo().getUid()),new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> o) {
                XToastUtil.showToast(o.getMsg());
                // mContext is the hosting activity, so finishing it ends the form after the
                // reply's message is shown.
                mContext.finish();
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
    public void changeAddress(String content,String area,String name,String  tel,String id){

        // Same as the create call, except the record id replaces the empty string.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).saveAdd(content,area,name,id,getView().getMoren(),tel,UserInfoUtil.getUserInfo().getUid()),new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> o) {
                XToastUtil.showToast(o.getMsg());
                mContext.finish();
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
