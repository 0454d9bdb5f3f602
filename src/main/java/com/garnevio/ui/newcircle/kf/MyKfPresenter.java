/*
 * Sends the K-score requests for MyKfView through BaseApi.request and hands each response's data
 * to the view. init builds a BPageController on the view's recycler and registers this presenter
 * as its page source. The refresh then makes the controller call onRequest for pages of exchange
 * records. getMyKfraction, getPlayrole and kfractionExchangeKmoney are one-off calls made from the
 * activity. mContext is cast to XBaseActivity in every request, so the presenter must be attached
 * to such an activity.
 */
package com.garnevio.ui.newcircle.kf;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.ApiCircle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyKfPresenter extends BasePresenter<MyKfView> implements BPageController.OnRequest {

    private BPageController pageController;

    @Override
    public void init(Intent intent) {
        super.init(intent);
        // The view must already be attached here, since the controller takes its recycler. The
        // refresh below must come after setRequest so the controller has a source to call.
        pageController = new BPageController(getView().getRecycler());
        pageController.setRequest(this);
        refresh();
    }

    private void refresh() {
        // A refresh before init creates the controller does nothing.
        if (pageController != null) {
            pageController.refresh();
        }
    }


    //将字符串转为时间格式
    public Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // With a ParsePosition, text that does not match the pattern returns null instead of
        // throwing ParseException, and any text after a successful match is ignored.
        return formatter.parse(strDate, pos);
    }

    //k分兑换k币
    public void kfractionExchangeKmoney(double money,String createTime){
        ApiCircle api = BaseApi.createApi(ApiCircle.class);
        BaseApi.request((XBaseActivity) mContext,
                api.kfractionExchangeKmoney(money,createTime),
                new Observer<CommonEntity<ExchangeResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<ExchangeResultBean> data) {
                        // The exchange result bean from the response's data field goes straight to
                        // the view, which opens the result screen.
                        getView().successfulExchange(data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the exception message is shown as a toast and the view is not
                        // called, so the header keeps its previous values.
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, "兑换中"));
    }

    public void getPlayrole(int key) {
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request(((XBaseActivity) mContext),
                api.getAnnouncement(7,key),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> stringCommonEntity) {
                        // If the view has been detached before the response arrives, the result is
                        // dropped.
                        if (getView()==null){
                            return;
                        }
                        // key is passed back unchanged so the view can choose the page title from
                        // the same value it requested with.
                        getView().getPlayRoleSuccess(stringCommonEntity.getData(),key);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getMyKfraction(){
        ApiCircle api = BaseApi.createApi(ApiCircle.class);
        BaseApi.request(((XBaseActivity) mContext),
                api.getMyKfraction(),
                new Observer<CommonEntity<MyKfBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<MyKfBean> stringCommonEntity) {
                        getView().topData(stringCommonEntity.getData());
                    }

                    // Errors are ignored, so a failed totals load leaves the header and exchange
                    // button as they were.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onRequest(int page, Observer observer) {
        ApiCircle api = BaseApi.createApi(ApiCircle.class);

        BaseApi.request((XBaseActivity) mContext,
                api.getkfractionExchangeKmoneyList(page,10),
                observer);
    }
}
