/*
 * Sends the bind screen's network requests and passes results back through NewBindPhoneView.
 * getCode and doBind report to the view. A successful doBind leads into a login: by phone and
 * password for bind type "1", or by type, openid and unionId for bind type "2". Either login saves
 * the returned UserInfoEntity under "userInfo" with SpUtils and calls toLoginTencent. That fetches
 * a string from getUserSig, stores it with setTXRtc and opens the main screen. Every request
 * except toLoginTencent's passes a loading dialog to BaseApi.request.
 */
package com.garnevio.login.ui.bindPhone.newbind;

import android.util.Log;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.UserInfoEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.SpUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.login.LoginApi;
import com.garnevio.login.utils.DeviceIdUtil;
import com.garnevio.login.utils.LoginToMainUtils;

import io.reactivex.disposables.Disposable;

public class NewBindPhonePresenter extends BasePresenter<NewBindPhoneView> {
    /**
     * Sends the space-free phone number and the "7" or "8" chosen by the activity as given. On
     * success it toasts the server's message and then lets the view start the countdown.
     */
    public void getCode(String phone, String type) {
        LoginApi api = BaseApi.createApi(LoginApi.class);
        BaseApi.request(api.getCode(phone, type),
                new HttpObserver<CommonEntity<String>>() {

                    @Override
                    public void onNext(CommonEntity<String> data) {
                        ToastUtils.show(data.getMessage());
                        getView().getCodeSuccess();
                    }

                    @Override
                    public void onErrorCode(Throwable httpException) {
                        // The cast relies on onErrorCode receiving an HttpException. Every code
                        // goes to getCodeError, which decides whether a dialog appears.
                        getView().getCodeError((HttpException) httpException);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failure without an error code only gets a toast with the throwable's
                        // message.
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }, LoadingUtil.showLoadDialog(getContext())
        );
    }

    /**
     * The platform is always sent as "android". unionId is not part of the bind request but is
     * carried through for threeLogin. modify is "0" from bindPhone and "1" when the bind is resent
     * from bindWith415.
     */
    public void doBind(String phone, String password, String openid, String type, String bindType, String code, String modify, String unionId) {
        LoginApi api = BaseApi.createApi(LoginApi.class);
        BaseApi.request(api.bindPhone(phone, password, openid, type, "android", bindType, code, modify),
                new HttpObserver<CommonEntity<UserInfoEntity>>() {

                    @Override
                    public void onNext(CommonEntity<UserInfoEntity> data) {
                        ToastUtils.show("绑定成功");
                        // bindType decides the follow-up login: "1" uses the phone and password
                        // just bound, and "2" uses the third-party ids. Any other value stops
                        // after the toast.
                        if (bindType.equals("1")) {
                            pwdLogin(phone, password);
                        } else if (bindType.equals("2")) {
                            threeLogin(type, openid, unionId);
                        }
                    }

                    @Override
                    public void onErrorCode(Throwable httpException) {
                        HttpException e = (HttpException) httpException;
                        // Only 413, 414 and 415 reach the view. BaseApi shows a lost connection's
                        // message and a 202's; any other code's message is shown here.
                        switch (e.getCode()) {
                            case 413:
                            case 414:
                                getView().getCodeError(e);
                                break;
                            case 415:
                                getView().bindWith415(phone, password, openid, type, bindType, code, modify, e);
                                break;
                            default:
                                ToastUtils.show(e.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, LoadingUtil.showLoadDialog(getContext())
        );
    }

    /**
     * Logs in with method 3, sending type, openId and unionId and leaving the phone and password
     * fields empty. The device id is taken from the application object.
     */
    public void threeLogin(String type, String openId, String unionId) {
        LoginApi api = BaseApi.createApi(LoginApi.class);
        String deviceId = DeviceIdUtil.getDeviceId(GarneVioManager.app());
        BaseApi.request(api.newLogin("android", deviceId, 3, "", "", "", "", type, openId, unionId, ""),
                new HttpObserver<CommonEntity<UserInfoEntity>>() {

                    @Override
                    public void onNext(CommonEntity<UserInfoEntity> data) {
                        UserInfoEntity userInfoEntity = data.getData();
                        SpUtils.save("userInfo", userInfoEntity);
                        toLoginTencent(userInfoEntity);
                    }

                    @Override
                    public void onErrorCode(Throwable httpException) {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, LoadingUtil.showLoadDialog(getContext())
        );
    }

    public void pwdLogin(String phone, String pwd) {
        // Logs in with method 1 using the phone and password. The device id comes from the
        // presenter's context.
        String deviceId = DeviceIdUtil.getDeviceId(getContext());
        LoginApi api = BaseApi.createApi(LoginApi.class);
        BaseApi.request(api.newLogin("android", deviceId, 1, phone, pwd, "", "", "", "", "", ""),
                new HttpObserver<CommonEntity<UserInfoEntity>>() {

                    @Override
                    public void onNext(CommonEntity<UserInfoEntity> data) {
                        UserInfoEntity userInfoEntity = data.getData();
                        SpUtils.save("userInfo", userInfoEntity);
                        toLoginTencent(userInfoEntity);
                    }

                    @Override
                    public void onErrorCode(Throwable httpException) {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, LoadingUtil.showLoadDialog(getContext())
        );
    }

    /**
     * No loading dialog is passed here. A refused answer says 登录失败, and the user stays on this
     * screen.
     */
    public void toLoginTencent(UserInfoEntity userInfoEntity) {
        LoginApi api = BaseApi.createApi(LoginApi.class);
        BaseApi.request(api.getUserSig(),
                new HttpObserver<CommonEntity<String>>() {


                    @Override
                    public void onNext(CommonEntity<String> data) {
                        // The returned string is set on the user info that GarneVioManager.user()
                        // holds, and then toMain moves on to the main screen.
                        GarneVioManager.user().getUserInfo().setTXRtc(data.getData());
                        LoginToMainUtils.toMain();

                    }

                    @Override
                    public void onErrorCode(Throwable httpException) {
                        ToastUtils.show("登录失败");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // String.valueOf turns a null message into "null", since Log.e needs a
                        // non-null message.
                        Log.e("-----,,>", String.valueOf(throwable.getMessage()));

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }
}
