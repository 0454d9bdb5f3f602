/*
 * Issues the three network calls the cashier screen needs, each through BaseApi.request with an
 * HttpObserver. Each success's data goes to the attached RedPacketCashierView, but only while
 * getView() is non-null, so a screen already gone gets nothing. getBlance and SendRedPacket show a
 * LoadingUtil dialog during the request, while checkHasPayPwd shows none. The activity sets the
 * order: balance on start, the password check on confirm, and the send only after the password
 * dialog finishes.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketcashier;

import com.garnevio.baselibrary.data.SendRedPacketNetWorkBean;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.elvatra.mvpframework.http.HttpException;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.ui.redpacket.redpacketcashier.data.AccountBlanceEntity;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

public class RedPacketCashierPresenter extends BasePresenter<RedPacketCashierView> {

    /**
     * 获取自己的K币余额
     */
    public void  getBlance()
    {
        BaseApi.request(BaseApi.createApi(HostApi.class).getMyAccountBlacn(), new HttpObserver<CommonEntity<AccountBlanceEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AccountBlanceEntity> o) {
                if (getView()!=null)
                {
                    getView().getBlanceSuccess(o.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed balance request only toasts the error message, and balance_tv keeps its
                // layout text.
                ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable throwable) {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }


    /**
     * 检查是否有支付密码
     */
    public void checkHasPayPwd()
    {
        // Both onError and onErrorCode are empty here, so a failed check leaves the screen as it
        // was and the user can tap confirm again.
        BaseApi.request(BaseApi.createApi(HostApi.class).checkHasPayPwd(), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> o) {
                if (getView()!=null)
                {
                    getView().checkPwdSuccess(o.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable throwable) {

            }
        });
    }


    /**
     * 发红包
     */
     public void SendRedPacket(SendRedPacketNetWorkBean sendRedPacketNetWorkBean)
     {
         // The password typed in the dialog travels inside the bean. On success, paySuccess in the
         // view posts the event and closes the screens.
         BaseApi.request(BaseApi.createApi(HostApi.class).sendRedPacket(sendRedPacketNetWorkBean), new HttpObserver<CommonEntity<RedPacketPaySuccessBean>>() {
             @Override
             public void onSubscribe(Disposable d) {

             }

             @Override
             public void onNext(CommonEntity<RedPacketPaySuccessBean> o) {
                 if (getView()!=null)
                 {
                     getView().paySuccess(o.getData());
                 }
             }

             @Override
             public void onError(Throwable throwable) {

             }

             @Override
             public void onComplete() {

             }

             @Override
             public void onErrorCode(Throwable e) {
                 // The cast assumes every error code arrives as an HttpException, which carries
                 // both the code and the server's message.
                 HttpException httpException=(HttpException)e;
                 // Code 412 means the K coin balance is too low and leads to the recharge prompt.
                 // BaseApi shows a lost connection's message and a 202's, but no other code's, so
                 // the server's message is shown here and the cashier stays to pay again.
                 if ( httpException.getCode()==412 && getView()!=null)
                 {
                     getView().noenoughMoney();
                 }
                 else if (httpException.getCode()!=412)
                 {
                     ToastUtils.show(httpException.getMessage());
                 }
             }
         },LoadingUtil.showLoadDialog(getContext()));
     }




}
