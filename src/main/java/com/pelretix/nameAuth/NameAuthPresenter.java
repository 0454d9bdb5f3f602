/*
 * Runs a real-name verification flow: submitting identity data, fetching the fee and payment info,
 * fetching a verification token, checking the result, opening a rules page and paying. Each
 * request goes through BaseApi.request, and view callbacks are made only while a view is attached.
 * All error callbacks are empty, so a failed request produces no view callback from here.
 * doAuthCheck also decrements a per-user, per-day attempt counter stored with SpUtils. pay chooses
 * its endpoint and result handling by payment type.
 */
package com.pelretix.nameAuth;

import android.os.Bundle;

import com.elvatra.yychat.entity.WxEntity;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.ui.WebActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.DateUtils;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.SpUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.pelretix.api.SettingApi;
import com.pelretix.nameAuth.data.AliTokeyIdBean;
import com.pelretix.nameAuth.data.AuthPayAndMoneyEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

public class NameAuthPresenter extends BasePresenter<NameAuthView> {
    /**
     * Sends the name, card number and image path together with the current user id and a fixed 0.
     * Success only notifies the view, and the response body is not read.
     */
    public void doNameAuth(String name, String cardNo, String zhengMianPath) {
        BaseApi.request(BaseApi.createApi(SettingApi.class).auth(name, cardNo, zhengMianPath, UserInfoManager.getUserInfo().getId(), 0), new HttpObserver<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity baseResponse) {
                if (getView() != null) {
                    getView().nameAuthDataSumitSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    public void getAuthPayAndMoney() {
        BaseApi.request(BaseApi.createApi(SettingApi.class).getAuthPayAndMoney(), new HttpObserver<CommonEntity<AuthPayAndMoneyEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AuthPayAndMoneyEntity> baseResponse) {
                if (getView() != null) {
                    // The data is forwarded as received, with no null check.
                    getView().setPayAndMoney(baseResponse.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    public void getAuthTokey() {
        BaseApi.request(BaseApi.createApi(SettingApi.class).getAuthTokenKey(), new HttpObserver<CommonEntity<AliTokeyIdBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AliTokeyIdBean> baseResponse) {
                if (getView() != null) {
                    // The token bean is handed to the view unchanged; any later step is up to the
                    // view.
                    getView().loadTokeySuccess(baseResponse.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    public void doAuthCheck(String faceId) {
        // Unlike the other requests here, this one shows no loading dialog.
        BaseApi.request(BaseApi.createApi(SettingApi.class).doAuthCheck(faceId), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> baseResponse) {
                if (getView() != null) {
                    // The counter key is the user id joined with today's date string, so each day
                    // uses a fresh key. Any successful response, pass or fail, lowers the stored
                    // count by one; for example, a stored 3 becomes 2.
                    int tempNum = SpUtils.loadNameAuthNumber(getContext(), UserInfoManager.getUserInfo().getId()+ DateUtils.getTodayHMD());
                    tempNum--;
                    SpUtils.saveNameAuth(getContext(), UserInfoManager.getUserInfo().getId() + DateUtils.getTodayHMD(),tempNum);
                    // The data is cast to String, and only the exact text "认证成功" counts as a pass.
                    // Any other text shows a failure toast, sets isRz to 0 and saves the updated
                    // user info.
                    if (((String)baseResponse.getData()).equals("认证成功")){
                        getView().getCheckResult();
                    }else {
                        ToastUtils.show("认证失败");
                        UserInfoManager.getUserInfo().setIsRz(0);
                        UserInfoManager.UpdateUserInfo(UserInfoManager.getUserInfo());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        });
    }

    public void getagreement2() {
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(5,7), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> baseResponse) {
                // The returned text is opened in WebActivity as "content" with a fixed title. This
                // runs without checking whether a view is attached.
                Bundle bundle = new Bundle();
                bundle.putString("content", baseResponse.getData());
                bundle.putString("title", "交易规则");
                ActivityStartUtils.startActivityWithBundle(getContext(), WebActivity.class, bundle);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    public void pay(String orderSn, int type) {
        // Type 2 uses the WeChat endpoint and gets a WxEntity back. Every other type uses
        // authPayment, which returns a string.
        if (type == 2) {
            BaseApi.request(BaseApi.createApi(SettingApi.class).authPaymentWx(orderSn, type), new HttpObserver<CommonEntity<WxEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<WxEntity> baseResponse) {
                    if (type == 2) {
                        WxEntity wxEntity = baseResponse.getData();
                        // A new IWXAPI is created for each payment. The PayReq fields are copied
                        // from the server's WxEntity, except packageValue, which is fixed. No
                        // payment result is handled here, because sendReq only dispatches the
                        // request.
                        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
//请求
                        PayReq req = new PayReq();
//应用id
                        req.appId = wxEntity.getAppid();
//商户号
                        req.partnerId = wxEntity.getPartnerid();
//预支付码
                        req.prepayId = wxEntity.getPrepayid();
//扩展字段，暂填写固定值Sign=WXPay
                        req.packageValue = "Sign=WXPay";
//随机数
                        req.nonceStr = wxEntity.getNoncestr();
//时间撮
                        req.timeStamp = wxEntity.getTimestamp();
//签名
                        req.sign = wxEntity.getSign();
//向平台发出请求
                        api.sendReq(req);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onErrorCode(Throwable e) {

                }
            }, LoadingUtil.showLoadDialog(getContext()));
        } else {
            BaseApi.request(BaseApi.createApi(SettingApi.class).authPayment(orderSn, type), new HttpObserver<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> baseResponse) {
                    // For type 1, the string is passed to setAliPay. For type 3, only the exact
                    // "支付成功" calls setKbPay, and any other text is shown as a toast. For any other
                    // type, the response is ignored.
                    if (type == 1) {
                        if (getView() != null) {
                            getView().setAliPay(baseResponse.getData());
                        }
                    } else if (type == 3) {
                        if (getView() != null) {
                            if (baseResponse.getData().equals("支付成功")) {
                                getView().setKbPay();
                            } else {
                                ToastUtils.show(baseResponse.getData());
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

                @Override
                public void onErrorCode(Throwable e) {

                }
            }, LoadingUtil.showLoadDialog(getContext()));
        }
    }
}
