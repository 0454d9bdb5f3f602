/*
 * Drives a paged comment list and several one-off network calls for one goods item, reporting
 * results back to `NewShopAllEvaluteView`. `setGoodsId` must run before `LoadData`, because the
 * page controller calls back into `onRequest`, which reads `goodsId` for every page. `LoadData`
 * also needs an attached view, since it builds the controller from the view's recycler view.
 * Detail, spec, cart-count and add-to-cart results go to view callbacks. Like and unlike instead
 * change the passed comment bean in place and redraw the list.
 */
package com.garnevio.ui.okshop.allevalute;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.newcircle.CircleBiz;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.garnevio.ui.okshop.goodsinfo.data.AddGoodsToCarToNetWork;
import com.garnevio.ui.okshop.goodsinfo.data.BuyCarNumberBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsInfoBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NewShopAllEvalutePresenter extends BasePresenter<NewShopAllEvaluteView> implements BPageController.OnRequest {

    /**
     * Read by `onRequest` on every page load, so changing it between pages mixes comments of two
     * items in one list; null until `setGoodsId` is called.
     */
    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Null until `LoadData` runs, so `getPageController` returns null before that.
     */
    private BPageController pageController;
    /**
     * Each call builds a new controller, registers this presenter as its page source and calls
     * `refresh`, which leads the controller to call `onRequest` for the first page.
     */
    public void LoadData(){
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setType(0);
        pageController.setRequest(this);
        pageController.refresh();
    }

    public BPageController getPageController() {
        return pageController;
    }

    @Override
    public void onRequest(int i, Observer observer) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .getNewShopGoodsCommentList(goodsId,i,10),observer);
    }

    /**
     * Of the calls here, this is the only one that passes a loading dialog from `CustomDialogUtil`
     * as an extra argument to `BaseApi.request`.
     */
    public void getGoodsInfo(String goodsId){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .getNewShopGoodsDetailInfo(goodsId), new Observer<CommonEntity<NewShopGoodsInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopGoodsInfoBean> entity) {
                    // The response can arrive after the view has detached, so a null view or
                    // entity drops the result instead of throwing.
                    if(getView() == null || entity == null){
                        return;
                    }
                    getView().loadGoodsDetailInfoSuccess(entity.getData());
                }


            @Override
            public void onError(Throwable e) {
                // Failures only show the exception message as a toast; the view gets no callback.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,""));
    }

    /**
     * Same pattern as `getGoodsInfo` but without a loading dialog: a non-null entity's data goes
     * to `loadGoodsSpecSuccess`, and errors become toasts.
     */
    public void getGoodsSpecList(String goodsId){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .getNewShopGoodsSpecList(goodsId), new Observer<CommonEntity<NewShopGoodsSpecBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopGoodsSpecBean> entity) {
                if(getView() == null || entity == null){
                    return;
                }
                getView().loadGoodsSpecSuccess(entity.getData());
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

    /**
     * Fetches the cart count with no parameters and passes the entity's data to
     * `loadBuyCarNumberSuccess` when both view and entity exist.
     */
    public void getBuyCarNumber(){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .getBuyCarNumber(), new Observer<CommonEntity<BuyCarNumberBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<BuyCarNumberBean> entity) {
                if(getView() == null || entity == null){
                    return;
                }
                getView().loadBuyCarNumberSuccess(entity.getData());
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

    /**
     * Any non-null entity triggers `addGoodsToCarSuccess` without data; `entity.isSuccess()` is
     * not consulted here, unlike in the like calls.
     */
    public void addGoodsToCar(AddGoodsToCarToNetWork work){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .NewShopaddShopToCar(work), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                if(getView() == null || entity == null){
                    return;
                }
                getView().addGoodsToCarSuccess();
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

    /**
     * The server message is toasted whatever the outcome, and the bean changes only when
     * `isSuccess()` holds. Errors are swallowed, so a failed network call leaves the bean and the
     * list untouched.
     */
    public void fabulousApprove(final NewShopGoodsCommentBean bean){
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(Api.class).getNewShopFabulousApprove(bean.getId()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                XToastUtil.showToast(entity.getMsg());
                if(entity.isSuccess()){
                    // Called with "5" and two empty strings only after a successful like; the
                    // unlike path makes no such call.
                    CircleBiz.instance().finishTask("5","","");
                    bean.setHasFabulous(1);
                    // The count is stored as a string, so it is read through
                    // `getCommentFabulousNumInt` and written back as text, for example "7" becomes
                    // "8".
                    bean.setCommentFabulousNum(String.valueOf(bean.getCommentFabulousNumInt()+1));
                    if(getView() != null){
                        // Redraws the whole list so that the changed bean's like state and count
                        // show; skipped if the view has gone.
                        getView().getRecyclerView().getAdapter().notifyDataSetChanged();
                    }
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
    /**
     * 取消点赞
     */
    public void fabulousCancel(final NewShopGoodsCommentBean bean){
        // Mirrors `fabulousApprove`: the server message is toasted, and on success the bean is
        // marked unliked and its count is lowered by one, for example "8" becomes "7".
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(Api.class).getNewShopFabulousCancel(bean.getId()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                    XToastUtil.showToast(entity.getMsg());
                if(entity.isSuccess()){
                    bean.setHasFabulous(0);
                    bean.setCommentFabulousNum(String.valueOf(bean.getCommentFabulousNumInt()-1));
                    if(getView() != null){
                        getView().getRecyclerView().getAdapter().notifyDataSetChanged();
                    }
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
