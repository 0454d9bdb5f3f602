/*
 * Drives the shop home list for ShopView: it seeds the top section, loads the product section from
 * the hot endpoint and handles pull-to-refresh as the refresh layout's delegate. init must run
 * first, because it registers the delegate and places the top placeholder before the first load.
 * Every request goes through BaseApi, and results are written into the view's list adapter by
 * section index. Section 0 is the top module and section 1 is the product list.
 */
package com.garnevio.ui.fragment.shop;

import android.util.Log;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.GuideShopEntity;
import com.garnevio.entity.ShopTopEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ShopPresenter extends XBasePresenter<ShopView> implements BGARefreshLayout.BGARefreshLayoutDelegate{

    private BPageController pageController;

    public void init(){
        // Registers this presenter with the list's refresh layout, so a pull-to-refresh calls
        // onBGARefreshLayoutBeginRefreshing, which reloads through refresh.
        getView().getRecyclerView().setDelegate(this);
        List<Object> list = new ArrayList<>();
        list.add(new ShopTopEntity());
        // Section 0 gets exactly one ShopTopEntity, so exactly one top-module row is rendered
        // above the products.
        getView().getRecyclerView().getAdapter().setData(0, list);
        refresh();
        getIsBuy();
    }

    private void getIsBuy(){
        // Casts mContext to XBaseActivity, so this presenter only works when attached to such an
        // activity; otherwise the cast throws. A failed response or an error leaves the view's
        // stored status unchanged.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).isBuy(UserInfoUtil.getUserInfo().getUid()),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        if(entity.isSuccess()){
                            getView().setIsbuy(entity.getData());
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

    public void refresh(){
        // Reloads the product list into section 1, replacing it rather than appending, with fixed
        // query arguments and the current user's uid.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).hot("",
                "1", "10","1",
                UserInfoUtil.getUserInfo().getUid(),"2"),
                new Observer<CommonEntity<PageEntity<GuideShopEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<PageEntity<GuideShopEntity>> entity) {
                        // This success path ends the refresh indicator and scrolls back to
                        // the top; an error only ends the indicator.
                        getView().getRecyclerView().getAdapter().setData(1, entity.getData().getData());
                        getView().getRecyclerView().endRefreshing();
                        getView().getRecyclerView().scrollTo(0, 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the spinner but keeps whatever products section 1 already held.
                        getView().getRecyclerView().endRefreshing();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext on a normal finish, so a successful load resets the
                        // scroll position a second time.
                        getView().getRecyclerView().scrollTo(0, 0);

                    }
                });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refresh();
        Log.e("商城首页","刷新");
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        Log.e("商城首页","加载更多");
        // Returning false tells the refresh layout not to start loading more, so the list only
        // ever shows the one page that refresh requests.
        return false;
    }
}
