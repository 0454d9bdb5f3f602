/*
 * Loads the paged goods list for AllGoodsActivity. LoadData stores the key and search text and
 * starts a BPageController bound to the view's list. The controller calls onRequest for each page,
 * which builds the API call from the stored key, search text and current sort fields. The sort
 * setters only change state; refreshData makes them take effect.
 */
package com.garnevio.ui.okshop.allgoods;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class AllGoodsPresenter extends BasePresenter<AllGoodsView> implements BPageController.OnRequest {

    private BPageController pageController;

    private String key;
    private String searchName;

    /**
     * These defaults match the activity's initial hot/DESC sort.
     */
    private String sortName = "hot_number";
    private String sortMethod = "DESC";

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortMethod() {
        return sortMethod;
    }

    public void setSortMethod(String sortMethod) {
        this.sortMethod = sortMethod;
    }

    public void LoadData(String key,String searchName) {

        this.key = key;
        this.searchName = searchName;
        // refreshData uses this controller, so it must not run before LoadData.
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setType(0);
        pageController.setRequest(this);
        pageController.refresh();
    }

    public void refreshData(){
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        // Requests ten items per page, reading the sort values at request time.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopAllGoodsByType(key, searchName, sortName,sortMethod,page,10),observer);
    }
}
