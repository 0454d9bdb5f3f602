/*
 * Drives the shop screen's network work. getBussiseInfo fetches the shop for a user id and hands
 * it to the view. A BPageController bound to the view's list calls back onRequest to fetch goods
 * page by page. init has to run before loadGoods, because loadGoods uses the controller that init
 * builds.
 */
package com.garnevio.ui.my.shop.UserShopwindow;

import com.aliyun.common.utils.StringUtils;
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

public class ShopwindowPresenter extends BasePresenter<ShopwindowView> implements BPageController.OnRequest {

    public void init() {
        // The controller takes the view's XRecyclerView and, for each page it needs, calls
        // onRequest with a page number and an observer.
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
    }

    private BPageController pageController;


    public void loadGoods() {
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        // No request is sent while the view has no shop id; each page asks for 10 goods.
        if (!StringUtils.isEmpty(getView().getShopId())) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopShopGoodsList(getView().getShopId(), page, 10), observer);
        }
    }


    //获取店铺信息
    public void getBussiseInfo(String id) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getUserShopInfo(id),
                new Observer<CommonEntity<ShopInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<ShopInfoBean> shopInfoBeanCommonEntity) {
                        // An unsuccessful reply is ignored, and so is a reply that arrives after
                        // the view has detached.
                        if (shopInfoBeanCommonEntity.isSuccess()) {
                            if (getView() != null) {
                                getView().setShopInfo(shopInfoBeanCommonEntity.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only toasts the exception message and does not notify
                        // the view.
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
