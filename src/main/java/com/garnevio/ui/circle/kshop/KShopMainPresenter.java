/*
 * Runs the shop screen's two network calls through BaseApi.request, each with a loading dialog.
 * getInfoMsg fetches the circle summary and hands its data to loadInfoSuccess. doExchange sends a
 * goods type and id, then passes the returned string and that same type to exchangeSuccess.
 * Results reach the view only while getView() is non-null, and errors show the throwable's message
 * as an error toast.
 */
package com.garnevio.ui.circle.kshop;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.circle.CircleMainBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class KShopMainPresenter extends BasePresenter<KShopMainView> {
    public void getInfoMsg() {
        Observable<CommonEntity<CircleMainBean>> o = BaseApi.createApi(Api.class).getCircleMainInfo();
        // mContext is cast to XBaseActivity. The last argument is a loading dialog with empty
        // text, created at call time and passed to BaseApi.request.
        BaseApi.request((XBaseActivity) mContext, o, new Observer<CommonEntity<CircleMainBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CommonEntity<CircleMainBean> circleMainBeanCommonEntity) {
                // Skips delivery when getView() returns null, so a response that arrives after the
                // view is gone is dropped.
                if (getView() != null) {
                    // getData() may be null; loadInfoSuccess handles that case with a failure
                    // toast.
                    getView().loadInfoSuccess(circleMainBeanCommonEntity.getData());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Shows only the message text; a throwable with no message is passed on as null.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    public void doExchange(String goodsType, String goodsId) {
        // goodsType is sent as given; the view acts on the values 1, 2 and 3.
        Observable<CommonEntity<String>> o = BaseApi.createApi(Api.class).doShopExchange(goodsType, goodsId);
        // Uses a loading dialog with the text 兑换中 for the duration of the exchange request.
        BaseApi.request((XBaseActivity) mContext, o, new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CommonEntity<String> s) {
                if (getView() != null){
                    // goodsType comes from this method's parameter, not the response, so the view
                    // branches on the type that was requested. The returned data string is the id
                    // the view passes on as exchangeId.
                    getView().exchangeSuccess(goodsType, s.getData());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure the view is not called back, so the balance is not reloaded.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "兑换中"));
    }
}
