/*
 * Fetches the first page of group-buy goods, six per page, from ShopApi through BaseApi.request.
 * Only onNext does any work: it hands the whole response to the view. Errors, error codes and
 * completion are ignored, so after a failed request the fragment keeps whatever list it already
 * shows. The Disposable from onSubscribe is not kept.
 */
package com.garnevio.login.ui.main.home.groupwork.Groupworkearn;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean;

import io.reactivex.disposables.Disposable;

public class GroupWorkEarnFragmentPresenter extends BasePresenter<GroupWorkEarnFragmentView> {
    //拼团列表（第1页，6条）
    public void getGroupWorkEarnList(){
        BaseApi.request(
                BaseApi.createApi(ShopApi.class).getGroupWorkList(1,6),
                new HttpObserver<CommonEntity<PageEntity<GroupWorkGoodsListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<PageEntity<GroupWorkGoodsListBean>> commonEntity) {
                        // The view may already be detached when the response arrives; in that case
                        // the result is dropped.
                        if(getView() != null){
                            getView().loadGroupWorkEarnListSuccess(commonEntity);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onErrorCode(Throwable e) {

                    }
                }
        );
    }
}
