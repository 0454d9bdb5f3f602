/*
 * Loads a shop's header info and pages through its goods for ShopMainView. LoadData builds a new
 * BPageController on the view's recycler view and refreshes it. The controller calls onRequest
 * back with a page number and its own observer, and each call requests 10 goods of
 * businessManagementId. setBusinessManagementId therefore has to run before LoadData. loadShopInfo
 * fetches the shop info with a loading dialog, passes the data to the view and shows the error
 * message as a toast if the request fails.
 */
package com.garnevio.ui.okshop.shop;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.shop.data.ShopInfoBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ShopMainPresenter extends BasePresenter<ShopMainView> implements BPageController.OnRequest {

    private BPageController pageController;

    private String businessManagementId;//店铺id

    public String getBusinessManagementId() {
        return businessManagementId;
    }

    public void setBusinessManagementId(String businessManagementId) {
        this.businessManagementId = businessManagementId;
    }

    // 刷新商品列表
    public void LoadData() {
        // Each call replaces the previous controller with a new one bound to the same recycler
        // view. getView() must be non-null at this point.
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setType(0);
        pageController.setRequest(this);
        pageController.refresh();
    }

    @Override
    public void onRequest(int page,Observer observer) {
        // The page number comes from the controller, and the page size is fixed at 10. mContext
        // must be an XBaseActivity.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).getNewShopShopGoodsList(businessManagementId,page,10), observer);
    }

    public void loadShopInfo(String id){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopShopInfo(id), new Observer<CommonEntity<ShopInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ShopInfoBean> shopInfoBeanCommonEntity) {

                // Data is passed to the view only while it is still attached; the bean itself may
                // still be null, and loadShopInfoSuccess checks for that.
                if (getView() != null){
                    getView().loadShopInfoSuccess(shopInfoBeanCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
