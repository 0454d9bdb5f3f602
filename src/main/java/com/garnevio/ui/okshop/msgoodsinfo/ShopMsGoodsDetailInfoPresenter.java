/*
 * Sends three independent requests for a seckill goods detail screen and passes each result to the
 * attached ShopMsGoodsDetailInfoView. Each method builds the Api through BaseApi.createApi and
 * hands the call and an anonymous Observer to BaseApi.request, casting mContext to XBaseActivity,
 * so the context must be of that type or the cast throws. Each callback checks that getView() is
 * non-null before calling the view. The methods share no state and can run in any order. They
 * differ in whether a loading dialog is passed and in how errors reach the user.
 */
package com.garnevio.ui.okshop.msgoodsinfo;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.ui.okshop.goodsinfo.data.BuyCarNumberBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.garnevio.ui.okshop.msgoodsinfo.data.ShopMsGoodsDetailBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ShopMsGoodsDetailInfoPresenter extends BasePresenter<ShopMsGoodsDetailInfoView> {

    public void loadMsGoodsDetailInfo(String goodsId, String periodId){
        Api api = BaseApi.createApi(Api.class);
        // The noble level is turned into a String by concatenating it with an empty string. It and
        // getIsBuy are read from UserInfoUtil.getUserInfo() when the method runs, so the values
        // current at that moment are sent along with goodsId and periodId.
        BaseApi.request((XBaseActivity) mContext, api.getNewShopSeckillDetailInfo(goodsId, periodId, "" + UserInfoUtil.getUserInfo().getNobleLevel(), UserInfoUtil.getUserInfo().getIsBuy()), new Observer<CommonEntity<ShopMsGoodsDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ShopMsGoodsDetailBean> commonEntity) {
                // A null envelope ends the callback with no view call. A non-null envelope is
                // forwarded even when getData() returns null, so loadMsDetailSuccess must accept
                // null.
                if(commonEntity==null){
                    return;
                }
                if(getView()!=null) {
                    getView().loadMsDetailSuccess(commonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error whose message equals the fixed text goes to msEndSuccess instead of a
                // toast. Putting the constant first avoids a NullPointerException when
                // getMessage() is null. Every other error is shown as a toast, even when no view
                // is attached.
                if("活动已结束".equals(e.getMessage())){
                    if(getView()!=null) getView().msEndSuccess();
                }else{
                    XToastUtil.showToast(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    public void getBuyCarNumber(){
        Api api = BaseApi.createApi(Api.class);
        // No loading dialog is passed here, unlike the detail request.
        BaseApi.request((XBaseActivity) mContext,api.getBuyCarNumber(), new Observer<CommonEntity<BuyCarNumberBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<BuyCarNumberBean> commonEntity) {
                // Both the view and the envelope are checked before anything else. getData() is
                // forwarded without a check.
                if(getView()==null||commonEntity==null){
                    return;
                }
                getView().loadBuyCarNumberSuccess(commonEntity.getData());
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

    public void getGoodsComment(String goodsId){
        Api api = BaseApi.createApi(Api.class);
        // The fixed arguments 1 and 3 are sent with goodsId on every call.
        BaseApi.request((XBaseActivity) mContext, api.getNewShopGoodsCommentList(goodsId, 1, 3), new Observer<CommonEntity<PageEntity<NewShopGoodsCommentBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<NewShopGoodsCommentBean>> commonEntity) {
                // Unlike the other two requests, this also drops a null page. It forwards the list
                // from the page's own getData(), not the page itself.
                if(commonEntity==null||commonEntity.getData()==null){
                    return;
                }
                if(getView()!=null) {
                    getView().loadGoodsCommentSuccess(commonEntity.getData().getData());
                }
            }

            // Failures are dropped without a toast or a view call, so the view gets no callback at
            // all when this request fails.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
