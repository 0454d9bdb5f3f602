/*
 * Presenter for the cart screen. It runs the cart requests (loading the cart, deleting goods,
 * changing a quantity, changing a spec and fetching a goods' specs) and reports each success to
 * BuyCarMainView. It also drives a paged list through BPageController. LoadData builds the
 * controller on the view's recycler view and registers this presenter as its OnRequest source,
 * which then asks for pages through onRequest. The cart requests share one pattern. Each has an
 * Observer that skips the view when it is gone or the response is null and shows errors as a
 * toast. Each also creates a loading dialog and passes it to BaseApi.request with that observer.
 */
package com.garnevio.ui.okshop.buycar;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.garnevio.ui.okshop.buycar.data.BuyCarAllBean;
import com.garnevio.ui.okshop.buycar.data.BuyCarGoodsBean;
import com.garnevio.ui.okshop.buycar.data.BuyCarSpecChangeEvent;
import com.garnevio.ui.okshop.buycar.data.DeleteBuyCarToNetWork;
import com.garnevio.ui.okshop.buycar.data.UpdateBuyCarNumToNetWork;
import com.garnevio.ui.okshop.buycar.data.UpdateBuyCarSpecToNetWork;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class BuyCarMainPresenter extends BasePresenter<BuyCarMainView> implements BPageController.OnRequest {

    /**
     * Set only by LoadData. Until LoadData runs there is no controller, and nothing can call
     * onRequest.
     */
    private BPageController pageController;

    /**
     * Each call builds a new controller on the view's current recycler view, so the view must be
     * attached. Type and request source are set before refresh, so the controller is fully
     * configured when loading starts.
     */
    public void LoadData(){

        pageController=new BPageController(getView().getRecyclerView());
        pageController.setType(1);
        pageController.setRequest(this);

        pageController.refresh();

    }

    @Override
    public void onRequest(int page, Observer observer) {
        // Asks for goods sorted by "hot_number" in descending order, 10 per page, with empty
        // strings for the first two filters. The page number comes from the controller. mContext
        // must be an XBaseActivity, or the cast throws.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).getNewShopAllGoodsByType("",
                        "", "hot_number","DESC",
                        page,10), observer);
    }

    /**
     * 加载购物车的数据
     */
    public void loadBuyCarData(){

        Observer<CommonEntity<List<BuyCarAllBean>>> observer = new Observer<CommonEntity<List<BuyCarAllBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<BuyCarAllBean>> value) {
                // Skips the callback when the view went away while the request ran. A null
                // response is also ignored without any message.
                if (getView()==null){
                    return;
                }
                if (value!=null){
                    getView().loadBuyCarListSuccess(value.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only failures reach the user, as a toast showing the exception message.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        // The load dialog is created here with an empty message and passed to BaseApi.request
        // alongside the observer.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopBuyCarList(),observer,
                CustomDialogUtil.showLoadDialog(mContext, ""));

    }

    /**
     * 删除购物车的数据
     */
    public void deleteBuyCarData(DeleteBuyCarToNetWork work){

        Observer<CommonEntity<Object>> observer = new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> value) {
                if (getView()==null){
                    return;
                }
                if (value!=null){

                    // The view receives no details and is only told that the delete finished.
                    getView().deleteBuyCarGoodsSuccess();

                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };

        // Same pattern as the load, except that the dialog shows the text "删除中".
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).NewShopBuyCarDeleteGoods(work),observer,
                CustomDialogUtil.showLoadDialog(mContext, "删除中"));

    }

    /**
     * 修改购物车商品的数量
     */
    public void updateBuyCarNum(UpdateBuyCarNumToNetWork work,BuyCarGoodsBean goodsBean,String num){

        // goodsBean and num are not part of the request. They are captured here and handed back to
        // changeBuyCarNumSuccess on success. On error the view is not called at all.
        Observer<CommonEntity<Object>> observer = new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> value) {
                if (getView()==null){
                    return;
                }
                if (value!=null){
                    getView().changeBuyCarNumSuccess(num,goodsBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };

        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).NewShopBuyCarNumChange(work),observer,
                CustomDialogUtil.showLoadDialog(mContext, ""));

    }

    /**
     * 修改购物车商品的specID
     */
    public void UpdateBuyCarSpec(UpdateBuyCarSpecToNetWork work){
        // A successful spec change only notifies the view; no new data comes back with it.
        Observer<CommonEntity<Object>> observer = new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> value) {
                if (getView()==null){
                    return;
                }
                if (value!=null){
                    getView().updateBuyCarSpecSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };

        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).NewShopBuyCarSpecChange(work),observer,
                CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * 查询商品的规格
     */
    public void getGoodsSpecList(String goodsId,BuyCarSpecChangeEvent buyCarSpecChangeEvent){

        // The spec event is not sent to the server. It travels with this request and is handed
        // back with the spec data, so the view receives both together.
        Observer<CommonEntity<NewShopGoodsSpecBean>> observer = new Observer<CommonEntity<NewShopGoodsSpecBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopGoodsSpecBean> value) {
                if (getView()==null){
                    return;
                }
                if (value!=null){
                    getView().loadGoodsSpecSuccess(value.getData(),buyCarSpecChangeEvent);
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopGoodsSpecList(goodsId),observer,
                CustomDialogUtil.showLoadDialog(mContext, ""));
    }


}
