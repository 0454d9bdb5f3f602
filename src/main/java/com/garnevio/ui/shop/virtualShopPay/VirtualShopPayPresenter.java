/*
 * Drives the payment step of a virtual shop order: each method sends one request through
 * BaseApi.request, using the hosting screen cast from mContext, and handles the reply in an inline
 * RxJava observer. The two purchase methods show a loading dialog during the call. On a successful
 * reply they open VirtualShopPaySuccessActivity with the price under request code 222.
 * checkHasPayPwd instead passes the server's string to the view through checkPwdSuccess.
 */
package com.garnevio.ui.shop.virtualShopPay;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.ui.shop.virtualShopPaySuccess.VirtualShopPaySuccessActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VirtualShopPayPresenter extends BasePresenter<VirtualShopPayView> {

    /**
     * Sends the full order form. price is not sent to the server; it is only forwarded to the
     * success screen, and it is final because the anonymous observer reads it.
     */
    public void payChannelVirtualNumberOrder(String id, String prodcutCn, String payType, String address, String linkman, String phone,
                                             String channelemail, String input, final String price) {
        // mContext is cast to BaseActivity here, so this presenter must be attached to a screen of
        // that type or the cast throws ClassCastException.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).payChannelVirtualNumberOrder(id, prodcutCn, payType, address, linkman, phone, channelemail, input), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> demoEntity) {
                // The next screen opens only when the response is flagged as a success; otherwise
                // this observer does nothing and the user stays on this screen.
                if (demoEntity.isSuccess()) {
                    Intent intent = new Intent(mContext, VirtualShopPaySuccessActivity.class);
                    intent.putExtra("price", price);
                    // The caller receives the outcome in onActivityResult under request code 222,
                    // the same code that both branches of buy use.
                    mContext.startActivityForResult(intent, 222);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }


    /**
     * Chooses the payment route by pwd: any non-null password, even an empty one, goes to the
     * password order endpoint, while null goes to payzfb with the current user's uid. For example,
     * buy("7", null, "10") takes the second branch and, on success, opens the success screen with
     * price "10".
     */
    public void buy(String id, String pwd, final String price) {
        if (pwd != null) {
            // This overload of payChannelVirtualNumberOrder takes only the order id and the
            // password.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).payChannelVirtualNumberOrder(id, pwd), new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Object> demoEntity) {
                    if (demoEntity.isSuccess()) {
                        Intent intent = new Intent(mContext, VirtualShopPaySuccessActivity.class);
                        intent.putExtra("price", price);
                        mContext.startActivityForResult(intent, 222);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Network or server failures appear as a toast with the exception message.
                    XToastUtil.showError(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
        } else {
            // UserInfoUtil.getUserInfo() must return a non-null user here, or getUid() fails
            // before the request is built.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).payzfb(id, "3", UserInfoUtil.getUserInfo().getUid(), 2), new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<String> demoEntity) {
                    if (demoEntity.isSuccess()) {
                        // On this route the response data is a string, which is toasted before the
                        // success screen opens.
                        XToastUtil.showToast(demoEntity.getData());
                        Intent intent = new Intent(mContext, VirtualShopPaySuccessActivity.class);
                        intent.putExtra("price", price);
                        mContext.startActivityForResult(intent, 222);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    XToastUtil.showError(e.getMessage());
                }

                @Override
                public void onComplete() {
                }

            }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
        }
    }

    /**
     * 检查是否有支付密码
     */
    public void checkHasPayPwd() {
        // No loading dialog is passed, unlike in the payment calls, so this call shows no dialog.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).checkHasPayPwd(), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> demoEntity) {
                // The data goes to the view without an isSuccess check, so the view gets whatever
                // string the response carries.
                getView().checkPwdSuccess(demoEntity.getData());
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

}
