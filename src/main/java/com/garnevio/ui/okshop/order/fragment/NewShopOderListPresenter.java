/*
 * Drives an order-list screen: LoadData builds a BPageController once on the view's recycler view,
 * registers this presenter as its request source and refreshes it. The controller then calls
 * onRequest with a page index and an Observer, and the presenter fetches that page using the
 * shared SearchUtils.oder_search term and the type field. The other six methods each send one
 * order or account request and pass the reply to the matching view callback. All six first check
 * that the view is still attached. Cancel, pay, confirm-receipt and delete also show a loading
 * dialog while the request is pending and report failures with a toast.
 */
package com.garnevio.ui.okshop.order.fragment;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.order.fragment.data.CancleOrderToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.SureGetToNetWork;
import com.garnevio.ui.okshop.sureorder.data.OrderPayToNetWork;
import com.garnevio.utils.SearchUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NewShopOderListPresenter extends BasePresenter<NewShopOrderListView> implements BPageController.OnRequest{

    /**
     * Created lazily on the first LoadData and kept afterwards, so later LoadData calls only
     * refresh the same controller instead of rebinding the recycler view.
     */
    private BPageController pageController;
    /**
     * Sent unchanged as the list filter on every page request, so it must be set before LoadData
     * for the first page to use it.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The first call needs getView() to be non-null, because the controller is bound to the view's
     * recycler view at that point. Each call restarts paging through refresh, which leads back
     * into onRequest.
     */
    public void LoadData(){
        if (pageController==null){
            pageController=new BPageController(getView().getRecyclerView());
            pageController.setType(0);
            pageController.setRequest(this);
        }
        pageController.refresh();
    }

    @Override
    public void onRequest(int index, Observer observer) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopOrderListData(SearchUtils.oder_search,type,index,10),observer);
    }

    /**
     * On reply, cancleOrderSuccess is called without inspecting the returned entity. A failure
     * shows the exception message as a toast.
     */
    public void cancleOrder(CancleOrderToNetWork cancleOrderToNetWork) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).NewShopOrderCancle(cancleOrderToNetWork), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> searchHotCampBeanCommonEntity) {
                if (getView()!=null){
                    getView().cancleOrderSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * The returned string is handed to setDoc_content as the document text. There is no loading
     * dialog, and errors are dropped silently, so the view is simply never updated on failure.
     */
    public void getagreement() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAnnouncement(5,7),new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String>financeModelCommonParserEntity) {
                if (getView()!=null){
                    getView().setDoc_content(financeModelCommonParserEntity.getData());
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
     * The original request object is passed back with the returned string so the view can tell
     * which order was paid. A null entity skips the callback, and failures use showError rather
     * than showToast.
     */
    public void payOrder(OrderPayToNetWork orderPayToNetWork) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).NewShopPayOrder(orderPayToNetWork), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                if (getView()!=null&&stringCommonEntity!=null){
                    getView().paySuccess(orderPayToNetWork,stringCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * Forwards the returned status string unchanged to checkPwdSuccess. Errors are ignored and no
     * dialog is shown.
     */
    public void checkHasPayPwd() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).checkHasPayPwd(),new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> orderDetailAddBeanCommonEntity) {
                if (getView()!=null){
                    getView().checkPwdSuccess(orderDetailAddBeanCommonEntity.getData());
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
     * sureGetSuccess fires only when both the view and the reply entity are non-null. A failure
     * shows the error message.
     */
    public void sureOderGet(SureGetToNetWork sureGetToNetWork) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).NewShopOrderSureGet(sureGetToNetWork), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                if (getView()!=null&&objectCommonEntity!=null){
                    getView().sureGetSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * Same shape as sureOderGet: the loading dialog runs while pending, deleteSuccess fires on a
     * non-null reply, and failures show the message.
     */
    public void deleteOrder(OrderDeleteToNetWork orderDeleteToNetWork) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).NewShopOrderDelete(orderDeleteToNetWork), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                if (getView()!=null&&objectCommonEntity!=null){
                    getView().deleteSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
