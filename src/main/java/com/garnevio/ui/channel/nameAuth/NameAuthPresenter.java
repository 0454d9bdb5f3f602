/*
 * Runs a real-name verification screen: it loads agreement text, sends and checks SMS codes,
 * uploads ID images and submits the verification request, runs a token-based identity check, and
 * starts payment. The public upload(...) stores the form fields, then the private upload() posts
 * the images. When that succeeds, the returned URLs go into uploadImagPath and subimt() sends them
 * with the ID number, name, uid and anchor flag. uploadDisposable holds whichever of those two
 * requests is current, so cancel() can stop it. Results reach the screen through NameAuthView,
 * mostly after a null check on getView().
 */
package com.garnevio.ui.channel.nameAuth;

import android.content.Intent;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.cloudFile.CloudFileTask;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.elvatra.yychat.entity.WxEntity;
import com.garnevio.ui.WebActivity;
import com.pelretix.nameAuth.data.AliTokeyIdBean;
import com.garnevio.ui.channel.nameAuth.data.AuthPayAndMoneyEntity;
import com.garnevio.utils.MySpUtils;
import com.garnevio.utils.TimeUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NameAuthPresenter extends BasePresenter<NameAuthView> {

    private String phone;
    private String verification;
    /**
     * Image file paths from the screen; null entries are allowed and are left out of the multipart
     * request.
     */
    private String[] imgPath = new String[3];
    private String name;
    private String idCard;
    /**
     * Sent to the auth call as 1 or 0, mapped from the boolean passed to upload(...).
     */
    private int isAnchor = 0;

    @Override
    public void init(Intent intent) {
        // The agreement text (announcement 5, 1) is requested as soon as the presenter is
        // initialised.
        getagreement();
    }

    /**
     * Entry point for submission: it sets every field that upload() and subimt() later read, and
     * resets the task list before the request starts.
     */
    public void upload(String phone, String verification, String[] imgPath, String name, String idCard, boolean isAnchor) {
        this.phone = phone;
        this.verification = verification;
        this.imgPath = imgPath;
        this.name = name;
        this.idCard = idCard;
        this.isAnchor = isAnchor ? 1 : 0;
        list = new ArrayList<>();
        upload();
    }


    public void verify(String verification, String phone) {
        // Checks the code for this phone with type "4"; success is silent.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).verify(phone,"4",verification), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // Only a data value other than the string "true" produces feedback, shown as the
                // server's message in a toast.
                if (!"true".equals(stringCommonEntity.getData())){
                    XToastUtil.showToast(stringCommonEntity.getMsg());
                }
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

    public void getagreement() {
        // The returned text goes straight into the view; errors are ignored and leave the view
        // unchanged.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAnnouncement(5,1), new Observer<CommonEntity<String>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> data) {
                getView().setDoc_content(data.getData());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getagreement2() {
        // Fetches announcement (5, 7) behind a loading dialog, then opens WebActivity with that
        // text as "content" and the fixed title "交易规则".
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAnnouncement(5,7), new Observer<CommonEntity<String>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> data) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("content", data.getData());
                intent.putExtra("title", "交易规则");
                mContext.startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }


    /**
     * Cloud-file tasks that cancel() stops by key; upload(...) replaces it with an empty list.
     */
    List<CloudFileTask> list;
    /**
     * Reassigned in each onSubscribe, first by the image upload and then by the submit, so
     * cancel() disposes whichever request is current.
     */
    Disposable uploadDisposable;
    String[] uploadImagPath = new String[3];

    private void upload() {


        // Builds one part per non-null path, all under the form field "file"; for example, paths
        // {a, null, c} give two parts.
        List<MultipartBody.Part> list1 = new ArrayList<>(imgPath.length);
        for (String str : imgPath) {
            if (str != null) {
                File file = new File(str);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                list1.add(part);
            }
        }
        // Unlike most requests here, no activity or loading dialog is passed, so any progress UI
        // is left to the screen.
        BaseApi.request(BaseApi.createApi(Api.class).upload(list1, 0), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                uploadDisposable = d;
            }

            @Override
            public void onNext(CommonEntity<List<String>> listCommonEntity) {
                // When isSuccess() is false nothing further runs: no submit and no error callback,
                // so the screen gets no signal.
                if (listCommonEntity.isSuccess()) {
                    List<String> uploadImagPath1 = listCommonEntity.getData();
                    // Holds exactly the URLs returned for this attempt, in the same order.
                    uploadImagPath = new String[uploadImagPath1.size()];
                    for (int i = 0; i < uploadImagPath1.size(); i++) {
                        uploadImagPath[i] = uploadImagPath1.get(i);
                    }
                    subimt();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Lets the screen reset its upload state before the retry toast is shown.
                if (getView() != null) {
                    getView().upLoadError();
                }
                XToastUtil.showError("上传失败，请重新上传！");
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void subimt() {
        // Reads the URLs and the fields stored by upload(...), so it only makes sense after a
        // successful image upload.
        String imgUrl = "";
        // One entry per uploaded image, each prefixed with a comma, e.g. a, b, c gives ",a,b,c".
        for (int i = 0; i < uploadImagPath.length; i++) {
            imgUrl = imgUrl + "," + uploadImagPath[i];
        }
        // Drops the leading comma, so ",a,b,c" becomes "a,b,c".
        imgUrl = imgUrl.substring(1, imgUrl.length());
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).auth(imgUrl, idCard, name, UserInfoUtil.getUserInfo().getUid(), isAnchor), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                uploadDisposable = d;
            }

            @Override
            public void onNext(CommonEntity entity) {
                // Any response that reaches onNext counts as success; the entity's status is not
                // inspected.
                if (getView() != null) {
                    getView().onSucceed();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Shows the error message and closes the screen's dialog through cancleDialog().
                XToastUtil.showError(e.getMessage());
                if (getView() != null) {
                    getView().cancleDialog();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Both checks allow a call before any upload has started; afterwards it stops any listed cloud
     * tasks and the request held in uploadDisposable.
     */
    public void cancel() {
        if (list != null) {
            for (CloudFileTask task : list) {
                X.cloudFile().cancel(task.getKey());
            }
        }
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }
    }

    public void getCode(String phone) {
        // Sends the phone and the current uid; on a response the view starts its resend countdown.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAuthCode(phone, UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                if (getView() != null) {
                    getView().startCountdown();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "获取验证码..."));
    }

    public void getAuthTokey() {
        // Fetches the token bean for the identity check and hands it to loadTokeySuccess.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAuthTokenKey(), new Observer<CommonEntity<AliTokeyIdBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AliTokeyIdBean> formStringCommonEntity) {
                if (getView() != null) {
                    getView().loadTokeySuccess(formStringCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    public void doAuthCheck(String certifyId) {
        // Submits the certifyId from the identity check and updates the local attempt count.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).doAuthCheck(certifyId), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                if (getView() != null) {
                    // one fewer verification attempt left for this user today
                    MySpUtils.saveNameAuth(mContext, UserInfoUtil.getUserInfo().getUid() + TimeUtils.getTodayHMD(), MySpUtils.loadNameAuthNumber(mContext, UserInfoUtil.getUserInfo().getUid() + TimeUtils.getTodayHMD()) - 1);
                    // The attempt count drops on every response, pass or fail. Only the exact
                    // string "认证成功" counts as a pass; anything else clears the isRz flag on both
                    // user objects.
                    if (objectCommonEntity.getData().equals("认证成功")) {
                        getView().getCheckResult();
                    } else {
                        XToastUtil.showToast("认证失败");
                        UserInfoUtil.getUserInfo().setIsRz(0);
                        YChatApp.getInstance_1().getUser().setIsRz(0);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    public void pay(String orderId, int pay_type) {
        // Type 2 uses the WeChat endpoint and gets back signed order fields; every other type uses
        // authPayment, which returns a single string.
        if (pay_type == 2) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).authPaymentWx(orderId, pay_type), new Observer<CommonEntity<WxEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<WxEntity> wxEntityCommonEntity) {
                    if (pay_type == 2) {
                        WxEntity entity = wxEntityCommonEntity.getData();
                        // Copies the server-signed order fields unchanged into a PayReq and hands
                        // it to the WeChat app through sendReq.
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                        PayReq request = new PayReq();
                        request.appId = entity.getAppid();
                        request.partnerId = entity.getPartnerid();
                        request.prepayId = entity.getPrepayid();
                        request.packageValue = entity.getXpackage();
                        request.nonceStr = entity.getNoncestr();
                        request.timeStamp = entity.getTimestamp();
                        request.sign = entity.getSign();
                        msgApi.sendReq(request);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            }, CustomDialogUtil.showLoadDialog(mContext, ""));
        } else {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).authPayment(orderId, pay_type), new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> stringCommonEntity) {
                    // Type 1 passes the returned string to setAliPay. Type 3 succeeds only on
                    // "支付成功", and any other text is shown as a toast. Other types get no response
                    // handling.
                    if (pay_type == 1) {
                        if (getView() != null) {
                            getView().setAliPay(stringCommonEntity.getData());
                        }
                    } else if (pay_type == 3) {
                        if (getView() != null) {
                            if (stringCommonEntity.getData().equals("支付成功")) {
                                getView().setKbPay();
                            } else {
                                XToastUtil.showToast(stringCommonEntity.getData());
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
            }, CustomDialogUtil.showLoadDialog(mContext, ""));
        }
    }

    public void getAuthPayAndMoney() {
        // Runs without a loading dialog; the price and payment options go to setPayAndMoney, and
        // errors leave the view as it was.
        BaseApi.request(BaseApi.createApi(Api.class).getAuthPayAndMoney(), new Observer<CommonEntity<AuthPayAndMoneyEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AuthPayAndMoneyEntity> authPayAndMoneyEntityCommonEntity) {
                if (getView() != null) {
                    getView().setPayAndMoney(authPayAndMoneyEntityCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
